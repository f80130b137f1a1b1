/*
 * Tests the service registry, application, resource and data-model endpoints against the running
 * program. The program registers itself by posting its own URL, and after that its resources,
 * models, enums and configs are found in the tables checked below. Each test starts with
 * adminToken and register, and register can be repeated because the program's service_info row is
 * found by uid afterwards. Applications get random names from unique, so runs do not collide. The
 * assertions combine HTTP answers with direct SQL counts and Redis reads, and the fixed numbers (7
 * resources, 3 of menu type 4, 2 fonts and so on) match what registering this program produces.
 */
package com.melrevan.foton.admin;

import static org.assertj.core.api.Assertions.assertThat;

import com.beltario.spatiotemporal.web.core.constants.enums.ReturnEnum;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.melrevan.foton.admin.domain.enums.CommonEnum;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.Test;
import org.springframework.boot.web.server.LocalServerPort;

/**
 * Service registry (this program registers itself by its own URL), applications, resources and the
 * data-model settings of a function package.
 */
class AppServiceTest extends ApiTestSupport {

    /**
     * The success code string, compared with the code field of each answer.
     */
    static final String OK = ReturnEnum.SUCCESS.getCode();

    @LocalServerPort
    int port;

    String url() {
        // The same string is posted at registration and later expected unchanged in
        // service_info.url.
        return "http://127.0.0.1:" + port + "/admin";
    }

    /** Registers (or refreshes) this program and answers its service id. */
    long register(String token) {
        assertThat(post("/serviceInfo/addServiceInfo", Map.of("url", url()), token).getString("code")).isEqualTo(OK);
        // Looked up by uid rather than by URL, so this works whether the row was created by this
        // call or earlier.
        return jdbc.queryForObject("SELECT id FROM service_info WHERE uid = 'foton-admin'", Long.class);
    }

    /** Adds an application linked to the service and answers its id. */
    long addApp(String token, String name, long srvId) {
        // listApp holds the ids of the services to link to the new application.
        assertThat(post("/appInfo/add", Map.of("name", name, "listApp", List.of(srvId)), token).getString("code")).isEqualTo(OK);
        // The names come from unique, so this name query finds exactly one row.
        return jdbc.queryForObject("SELECT id FROM app_info WHERE name = ?", Long.class, name);
    }

    static String unique(String prefix) {
        // The first 8 characters of a UUID come before its first hyphen, so the suffix is 8 hex
        // digits.
        return prefix + UUID.randomUUID().toString().substring(0, 8);
    }

    long count(String sql, Object... args) {
        // Also used to fetch a single id, since queryForObject with Long.class reads any one-row
        // numeric column.
        return jdbc.queryForObject(sql, Long.class, args);
    }

    @Test
    void registerThisProgramThenListGetUpdateAndChangeState() {
        String token = adminToken();
        long srvId = register(token);
        // The name is stored as "foton-admin-tydic" although the request sent only the URL, and
        // the status is 0 right after registration.
        assertThat(jdbc.queryForMap("SELECT name, url, srv_status FROM service_info WHERE id = ?", srvId))
                .containsEntry("name", "foton-admin-tydic").containsEntry("url", url()).containsEntry("srv_status", 0);
        assertThat(count("SELECT count(*) FROM service_resource WHERE srv_id = ?", srvId)).isEqualTo(7);
        assertThat(count("SELECT count(*) FROM service_resource WHERE srv_id = ? AND menu_type = 4", srvId)).isEqualTo(3);
        // Here count fetches an id rather than a count.
        long modelId = count("SELECT id FROM service_model WHERE srv_id = ? AND model_name = 'org'", srvId);
        assertThat(count("SELECT count(*) FROM service_model_meta_date WHERE srv_model_id = ? AND row_type = 'dim'", modelId)).isEqualTo(2);
        assertThat(count("SELECT count(*) FROM service_model_meta_date WHERE srv_model_id = ? AND row_type = 'ind'", modelId)).isEqualTo(1);
        assertThat(count("SELECT count(*) FROM service_model_data_group WHERE srv_model_id = ?", modelId)).isEqualTo(2);
        assertThat(count("SELECT count(*) FROM service_model_enum WHERE srv_id = ?", srvId)).isEqualTo(2);
        // Counts only top-level configs (parent_id 0).
        assertThat(count("SELECT count(*) FROM service_config WHERE srv_id = ? AND parent_id = 0", srvId)).isEqualTo(3);

        JSONArray list = post("/serviceInfo/queryServiceInfoList", Map.of("name", "基础管理"), token).getJSONObject("data").getJSONArray("records");
        // The name filter may match other services too, so the test only needs srvId to be among
        // the records.
        assertThat(list.stream().map(o -> ((JSONObject) o).getLong("id"))).contains(srvId);

        JSONArray fonts = post("/serviceInfo/queryServiceInfoDict", Map.of("id", srvId, "type", "font_family"), token).getJSONArray("data");
        JSONArray colors = post("/serviceInfo/queryServiceInfoDict", Map.of("id", srvId, "type", "color_theme"), token).getJSONArray("data");
        assertThat(fonts).hasSize(2);
        // The second font and the first color are picked, and the later checks expect their labels
        // 宋体 and 蓝色.
        long fontId = fonts.getJSONObject(1).getLong("id");
        long colorId = colors.getJSONObject(0).getLong("id");
        assertThat(post("/serviceInfo/updateServiceInfoById", Map.of("id", srvId, "chnName", "基础管理平台", "familyId", fontId, "coleId", colorId), token)
                .getString("code")).isEqualTo(OK);
        JSONObject info = get("/serviceInfo/queryServiceInfoById/" + srvId, token).getJSONObject("data");
        assertThat(info.getString("family")).isEqualTo("宋体");
        assertThat(info.getString("cole")).isEqualTo("蓝色");
        // The update also writes the service's config into this Redis hash under its name, holding
        // the chosen font and color values.
        assertThat((String) redis.opsForHash().get("foton:application:config", "foton-admin-tydic")).contains("SimSun", "#1890ff");

        assertThat(post("/serviceInfo/updateServiceInfoStateById", Map.of("id", srvId, "srvStatus", 1), token).getString("code")).isEqualTo(OK);
        assertThat(count("SELECT srv_status FROM service_info WHERE id = ?", srvId)).isEqualTo(1);
        // Toggling back to 0 leaves the shared row as registration left it, for the other tests.
        assertThat(post("/serviceInfo/updateServiceInfoStateById", Map.of("id", srvId, "srvStatus", 0), token).getString("code")).isEqualTo(OK);
        assertThat(count("SELECT srv_status FROM service_info WHERE id = ?", srvId)).isEqualTo(0);
    }

    @Test
    void applicationsWithServicesPermissionsAndMenus() {
        String token = adminToken();
        long srvId = register(token);
        String name = unique("应用");
        long appId = addApp(token, name, srvId);
        // A second application on the same service, used for the update and delete steps.
        long other = addApp(token, unique("应用"), srvId);

        JSONObject page = post("/appInfo/page", Map.of("name", name), token).getJSONObject("data");
        assertThat(page.getJSONArray("records").getJSONObject(0).getJSONArray("config")).containsExactly("基础管理平台");
        JSONObject app = get("/appInfo/getAppInfo/" + appId, token).getJSONObject("data");
        assertThat(app.getString("name")).isEqualTo(name);
        assertThat(app.getJSONArray("config").getJSONObject(0).getLong("id")).isEqualTo(srvId);

        // links given to an application that has none, then status released
        jdbc.update("DELETE FROM app_service_rel WHERE app_id = ?", other);
        // The update gives an application with no links exactly one new link, shown by the count
        // of 1.
        assertThat(post("/appInfo/update", Map.of("id", other, "listApp", List.of(srvId)), token).getString("code")).isEqualTo(OK);
        assertThat(count("SELECT count(*) FROM app_service_rel WHERE app_id = ?", other)).isEqualTo(1);
        assertThat(post("/appInfo/updateAppStatus", Map.of("id", appId, "appStatus", 1), token).getString("code")).isEqualTo(OK);
        // Setting status 1 also records release_time.
        assertThat(count("SELECT count(*) FROM app_info WHERE id = ? AND app_status = 1 AND release_time IS NOT NULL", appId)).isEqualTo(1);

        JSONArray services = post("/appInfo/getConfigurationService", Map.of(), token).getJSONArray("data");
        assertThat(services.stream().map(o -> ((JSONObject) o).getLong("id"))).contains(srvId);

        JSONArray menus = get("/appInfo/getMenuInformation/" + srvId, token).getJSONArray("data");
        assertThat(menus.stream().map(o -> ((JSONObject) o).getString("name"))).containsExactlyInAnyOrder("系统管理", "字典管理");
        // With no id given, getMenuInfo answers 6 entries.
        assertThat(get("/appInfo/getMenuInfo", token).getJSONArray("data")).hasSize(6);

        // The three menu_type 4 resources become the permission's resources, which gives the 3
        // rows in perm_resource_rel.
        List<Long> res = jdbc.queryForList("SELECT id FROM service_resource WHERE srv_id = ? AND menu_type = 4", Long.class, srvId);
        assertThat(post("/appInfo/addPermissions", Map.of("appId", appId, "srvId", srvId, "permName", "p-" + name, "appInfo", res), token)
                .getString("code")).isEqualTo(OK);
        JSONArray perms = get("/appInfo/getAppInfoPermission/" + appId, token).getJSONArray("data");
        assertThat(perms.getJSONObject(0).getString("name")).isEqualTo("p-" + name);
        assertThat(count("SELECT count(*) FROM perm_resource_rel WHERE app_id = ?", appId)).isEqualTo(3);

        // Deletion is a GET request. other has no permissions, so it is removed, unlike the
        // application in refusals.
        assertThat(get("/appInfo/deleteById/" + other, token).getString("code")).isEqualTo(OK);
        assertThat(count("SELECT count(*) FROM app_info WHERE id = ?", other)).isZero();
    }

    @Test
    void resourcesOfServicesAndApplications() {
        String token = adminToken();
        long srvId = register(token);
        String name = unique("资源应用");
        long appId = addApp(token, name, srvId);

        // With current 1, size 0 and an id filter, the first record is still this service.
        JSONArray services = post("/resource/page", Map.of("current", 1, "size", 0, "id", srvId), token).getJSONObject("data").getJSONArray("records");
        assertThat(services.getJSONObject(0).getString("uid")).isEqualTo("foton-admin");
        JSONArray tree = post("/resource/details", Map.of("srvId", srvId), token).getJSONArray("data");
        JSONObject sys = tree.stream().map(o -> (JSONObject) o).filter(o -> "系统管理".equals(o.getString("name"))).findFirst().orElseThrow();
        assertThat(sys.getJSONArray("children")).hasSize(2);
        // 系统管理 has two children and the first has children of its own, so the tree is at least
        // three levels deep.
        assertThat(sys.getJSONArray("children").getJSONObject(0).getJSONArray("children")).isNotEmpty();

        JSONArray apps = post("/rsource-management/queryAppInfoResourceList", Map.of("name", name, "current", 1, "size", 10), token).getJSONObject("data").getJSONArray("records");
        assertThat(apps.stream().map(o -> ((JSONObject) o).getLong("id"))).contains(appId);
        JSONArray menus = post("/rsource-management/queryAppInfoResourceTreeInfo", Map.of("appId", appId), token).getJSONArray("data");
        assertThat(menus.stream().map(o -> ((JSONObject) o).getString("name"))).containsExactlyInAnyOrder("系统管理", "字典管理");
        // The page tree answers the two page resources, not the top menus.
        JSONArray pages = post("/rsource-management/queryAppResourcePageTreeInfo", Map.of("appId", appId), token).getJSONArray("data");
        assertThat(pages.stream().map(o -> ((JSONObject) o).getString("name"))).containsExactlyInAnyOrder("机构管理", "角色管理");
    }

    @Test
    void dataModelRowAndColumnSettingsOfAPackage() {
        String token = adminToken();
        long srvId = register(token);
        long appId = addApp(token, unique("模型应用"), srvId);
        // A random package id from 900000 to 999998. The test creates no package record for it.
        long packageId = 900000 + (long) (Math.random() * 99999);

        JSONArray tree = post("/app/config/getMenuTreeByPid?appId=" + appId, null, token).getJSONArray("data");
        assertThat(tree.stream().map(o -> ((JSONObject) o).getString("name"))).containsExactlyInAnyOrder("系统管理", "字典管理");

        Map<String, Object> pageBody = Map.of("packageId", packageId, "appId", appId, "current", 1, "size", 10);
        JSONObject model = post("/app/config/pageDataModel", pageBody, token).getJSONObject("data").getJSONArray("records").getJSONObject(0);
        assertThat(model.getString("modelName")).isEqualTo("org");
        // pamId is null before any save; after distributionDataModelAdd it is set, as the re-read
        // below shows.
        assertThat(model.getString("pamId")).isNull();
        // filtered by model name
        Map<String, Object> byName = Map.of("packageId", packageId, "appId", appId, "current", 1, "size", 10, "modelName", "rg");
        // modelName matches by substring, so "rg" finds org and "none" finds nothing.
        assertThat(post("/app/config/pageDataModel", byName, token).getJSONObject("data").getJSONArray("records")).hasSize(1);
        Map<String, Object> noName = Map.of("packageId", packageId, "appId", appId, "current", 1, "size", 10, "modelName", "none");
        assertThat(post("/app/config/pageDataModel", noName, token).getJSONObject("data").getJSONArray("records")).isEmpty();
        long modelId = model.getLong("id");
        JSONObject before = post("/app/config/distributionDataModelQuery", Map.of("modelId", modelId), token).getJSONObject("data");
        // The counts are 3 metadata fields, 2 for row selection and 8 row operators, all before
        // any settings are saved.
        assertThat(before.getJSONArray("allMetadata")).hasSize(3);
        assertThat(before.getJSONArray("rowSelectMetadata")).hasSize(2);
        assertThat(before.getJSONArray("rowOperatorList")).hasSize(8);

        long nameId = count("SELECT id FROM service_model_meta_date WHERE srv_model_id = ? AND field_name = 'name'", modelId);
        long codeId = count("SELECT id FROM service_model_meta_date WHERE srv_model_id = ? AND field_name = 'code'", modelId);
        // One row rule on name with operator id 90101 and value "a,b", and two column rules: code
        // masked from index 1 up to 3 with "*", and name with no masking. modelNote and fieldNote
        // name the Redis key and the hash fields.
        Map<String, Object> save = Map.of("packageId", packageId, "appId", appId, "modelId", modelId, "modelNote", "机构",
                "funDatamodelRowList", List.of(Map.of("modelMetaId", nameId, "dictOperatorId", 90101, "condValue", "a,b", "fieldNote", "机构名称")),
                "funDatamodelColList", List.of(Map.of("modelMetaId", codeId, "startInclude", 1, "endExclude", 3, "replacedChar", "*", "fieldNote", "机构编码"),
                        Map.of("modelMetaId", nameId, "fieldNote", "机构名称")));
        assertThat(post("/app/config/distributionDataModelAdd", save, token).getString("code")).isEqualTo(OK);

        // The key is datapackage:<packageId>:<appId>:<modelNote>: followed by row or col; hash
        // fields are the fieldNote values.
        String key = "datapackage:" + packageId + ":" + appId + ":机构:";
        // Operator 90101 shows up as "in", and condValue "a,b" is stored split into the array
        // ["a","b"].
        assertThat((String) redis.opsForHash().get(key + "row", "机构名称")).contains("\"in\"", "[\"a\",\"b\"]");
        assertThat((String) redis.opsForHash().get(key + "col", "机构编码")).contains("\"replacedChar\":\"*\"");

        // Reading the page again gives the pamId that the save created.
        long pamId = post("/app/config/pageDataModel", pageBody, token).getJSONObject("data").getJSONArray("records").getJSONObject(0).getLong("pamId");
        JSONObject after = post("/app/config/distributionDataModelQuery", Map.of("modelId", modelId, "pamId", pamId), token).getJSONObject("data");
        assertThat(after.getJSONArray("funDatamodelRowList").getJSONObject(0).getString("condValue")).isEqualTo("a,b");
        JSONObject code = after.getJSONArray("allMetadata").stream().map(o -> (JSONObject) o)
                .filter(o -> "code".equals(o.getString("fieldName"))).findFirst().orElseThrow();
        // The column settings come back merged into allMetadata on the code field.
        assertThat(code.getString("replacedChar")).isEqualTo("*");
        assertThat(code.getInteger("endExclude")).isEqualTo(3);
    }

    @Test
    void refusals() {
        String token = adminToken();
        long srvId = register(token);
        String name = unique("拒绝");
        // This first application is what makes the next add with the same name a duplicate.
        long appId = addApp(token, name, srvId);

        // the same application name again
        assertThat(post("/appInfo/add", Map.of("name", name, "listApp", List.of(srvId)), token).getString("message"))
                .isEqualTo(CommonEnum.APP_NAME_REPEAT.getMessage());
        // an application without services fails and leaves no row
        String bare = unique("无服务");
        // An empty listApp is refused with FAILED, and no app_info row is kept for it.
        assertThat(post("/appInfo/add", Map.of("name", bare, "listApp", List.of()), token).getString("code")).isEqualTo(ReturnEnum.FAILED.getCode());
        assertThat(count("SELECT count(*) FROM app_info WHERE name = ?", bare)).isZero();
        // registering a URL already registered
        assertThat(post("/serviceInfo/updateServiceUrlInfo", Map.of("url", url()), token).getString("code"))
                .isEqualTo(CommonEnum.SERVICE_IS_ALREADY_REGISTERED.getCode());
        // a service that an application uses is not deleted: the application names come back
        JSONObject del = post("/serviceInfo/updateServiceInfoStateById", Map.of("id", srvId, "isDeleted", 1), token);
        assertThat(del.getJSONArray("data")).contains(name);
        // The service row survives, so the shared registration stays in place for the other tests.
        assertThat(count("SELECT count(*) FROM service_info WHERE id = ?", srvId)).isEqualTo(1);
        // an application that has permissions is not deleted: the permission names come back
        List<Long> res = jdbc.queryForList("SELECT id FROM service_resource WHERE srv_id = ? AND menu_type = 0", Long.class, srvId);
        // The answer is not checked; it only gives the application a permission for the delete
        // below to refuse on.
        post("/appInfo/addPermissions", Map.of("appId", appId, "srvId", srvId, "permName", "p-" + name, "appInfo", res), token);
        assertThat(get("/appInfo/deleteById/" + appId, token).getJSONArray("data")).containsExactly("p-" + name);
        // The application row is still there after the refused delete.
        assertThat(count("SELECT count(*) FROM app_info WHERE id = ?", appId)).isEqualTo(1);
    }
}
