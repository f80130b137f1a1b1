/*
 * Builds its own fixture for each test with plain SQL, then exercises permission management,
 * data-permission assignment, and the row filtering and masking that a tenant user meets on
 * /role/page. Each row inserted through insert queues a DELETE by id in undo, which cleanUp runs;
 * rows without a known id are removed there by app, model or org instead. These include links,
 * permissions created through the API, saved rules and Redis hashes. Assignment saves reach Redis
 * asynchronously, so the tests poll with hashField or short sleep loops before reading. Names
 * carry the tag so that list filters see only this run's rows.
 */
package com.melrevan.foton.admin;

import static org.assertj.core.api.Assertions.assertThat;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;

/**
 * /permission and /permissionAssign, and the data permissions a tenant user meets on /role/page: one
 * application with one service (named as this program, so its Redis keys are the ones the SDK reads),
 * three resources, the model "role" with three fields and two data groups.
 */
class PermissionTest extends ApiTestSupport {

    /**
     * Prefix of the per-organisation rule hashes. The tests append the org id and ":row" or
     * ":col", for example KEY + org + ":row".
     */
    private static final String KEY = "foton:application:datapermission:orgId:foton-admin-tydic:role:";

    private final String tag = UUID.randomUUID().toString().substring(0, 8);

    /**
     * DELETE statements in the order the rows were inserted; cleanUp runs them in that same order.
     */
    private final List<String> undo = new ArrayList<>();

    /**
     * Fresh for each test: the application, its service, three resources (root with leaves a and
     * b), the role model, its code, name and description fields, and the top data group.
     */
    private long app, srv, root, leafA, leafB, model, code, name, desc, group;

    private static long id() {
        // A random id from 2^40 up to, but not including, 2^50. A clash with an existing row is
        // unlikely but not ruled out.
        return ThreadLocalRandom.current().nextLong(1L << 40, 1L << 50);
    }

    private void insert(String table, String sql, Object... args) {
        // The table name and the column list are concatenated into the SQL; only the values are
        // bound as parameters.
        jdbc.update("INSERT INTO " + table + " " + sql, args);
        // args[0] must be the row's id, because the undo statement deletes by it.
        undo.add("DELETE FROM " + table + " WHERE id = " + args[0]);
    }

    @BeforeEach
    void fixture() {
        // All ids are drawn before any insert because later rows point to earlier ones: resources
        // and models to srv, fields and groups to model.
        app = id(); srv = id(); root = id(); leafA = id(); leafB = id(); model = id(); code = id(); name = id(); desc = id(); group = id();
        insert("app_info", "(id, name, app_status) VALUES (?, ?, 1)", app, "app" + tag);
        // The service name is fixed rather than tagged, because the Redis keys the program writes
        // and reads contain it, as KEY does.
        insert("service_info", "(id, uid, name, chn_name) VALUES (?, ?, 'foton-admin-tydic', ?)", srv, "srv" + tag, "svc" + tag);
        // The link row is not keyed by an id of its own, so it is inserted directly and undone by
        // app_id.
        jdbc.update("INSERT INTO app_service_rel (app_id, srv_id) VALUES (?, ?)", app, srv);
        undo.add("DELETE FROM app_service_rel WHERE app_id = " + app);
        // parent_id 0 makes this the resource root. Leaves a and b hang under it with order_no 1
        // and 2.
        insert("service_resource", "(id, srv_id, parent_id, name, menu_type, order_no) VALUES (?, ?, 0, 'root', 0, 1)", root, srv);
        insert("service_resource", "(id, srv_id, parent_id, name, menu_type, order_no) VALUES (?, ?, ?, 'a', 0, 1)", leafA, srv, root);
        insert("service_resource", "(id, srv_id, parent_id, name, menu_type, order_no) VALUES (?, ?, ?, 'b', 0, 2)", leafB, srv, root);
        insert("service_model", "(id, srv_id, uid, model_name, model_note) VALUES (?, ?, ?, 'role', ?)", model, srv, "m" + tag, "角色" + tag);
        String meta = "(id, srv_model_id, row_type, field_name, field_note, data_type) VALUES (?, ?, ?, ?, ?, 'string')";
        // Two dim fields, code and name, and one ind field, description. queryServiceModelMetaDate
        // later filters on that row type.
        insert("service_model_meta_date", meta, code, model, "dim", "code", "编码");
        insert("service_model_meta_date", meta, name, model, "dim", "name", "名称");
        insert("service_model_meta_date", meta, desc, model, "ind", "description", "描述" + tag);
        insert("service_model_data_group", "(id, srv_model_id, parent_id, code, name) VALUES (?, ?, 0, 'g', ?)", group, model, "group" + tag);
        // A sub-group under the top group. Its id is not kept, but insert still queues its delete.
        insert("service_model_data_group", "(id, srv_model_id, parent_id, code, name) VALUES (?, ?, ?, 'g1', 'sub')", id(), model, group);
    }

    @AfterEach
    void cleanUp() {
        // Runs every queued delete. Permissions and rules that were created through the API were
        // never seen by id, so they are then removed by app or model.
        undo.forEach(jdbc::update);
        jdbc.update("DELETE FROM perm_resource_rel WHERE app_id = ?", app);
        jdbc.update("DELETE FROM perm_info WHERE app_id = ?", app);
        jdbc.update("DELETE FROM app_dp_row WHERE srv_model_id = ?", model);
        jdbc.update("DELETE FROM app_dp_col WHERE srv_model_id = ?", model);
        // Data-group rules live under keys built from the model uid "m" + tag, not from an org id.
        redis.delete("foton:application:datapermission:datagroup:foton-admin-tydic:role:m" + tag + ":row");
        redis.delete("foton:application:datapermission:datagroup:foton-admin-tydic:role:m" + tag + ":col");
    }

    private static JSONObject json(Object... pairs) {
        JSONObject o = new JSONObject();
        for (int i = 0; i < pairs.length; i += 2) {
            // Keys and values alternate. An odd number of arguments throws on pairs[i + 1].
            o.put((String) pairs[i], pairs[i + 1]);
        }
        return o;
    }

    private static JSONArray resources(long... ids) {
        JSONArray list = new JSONArray();
        for (long id : ids) {
            // Each resource is sent as an object holding only its id.
            list.add(json("id", id));
        }
        return list;
    }

    private long permId(String permName) {
        // queryForObject fails unless exactly one perm_info row has this name.
        return jdbc.queryForObject("SELECT id FROM perm_info WHERE name = ?", Long.class, permName);
    }

    private static Set<Long> ids(JSONArray list) {
        return list.stream().map(o -> ((JSONObject) o).getLong("id")).collect(Collectors.toSet());
    }

    @Test
    void addPageDetailsUpdateSwitchAndDeletePermissions() {
        String t = adminToken();
        // The app's resource tree has a single service node, whose children are leaves a and b.
        JSONArray tree = post("/permission/getResourceByApplyId", json("applyId", app), t).getJSONArray("data");
        assertThat(tree).hasSize(1);
        assertThat(ids(tree.getJSONObject(0).getJSONArray("children"))).containsExactlyInAnyOrder(leafA, leafB);
        assertThat(tree.getJSONObject(0).getString("srvName")).isEqualTo("foton-admin-tydic");

        // p1 selects leaf a fully and marks root as half-selected. p2 selects all three resources.
        JSONObject p1 = json("name", "p1" + tag, "applyId", app, "remark", "r", "selectedResourceList", resources(leafA), "halfResourceList", resources(root));
        assertThat(post("/permission/add", p1, t).getString("code")).isEqualTo("200");
        assertThat(post("/permission/add", json("name", "p2" + tag, "applyId", app, "selectedResourceList", resources(root, leafA, leafB),
                "halfResourceList", new JSONArray()), t).getString("code")).isEqualTo("200");
        long id1 = permId("p1" + tag), id2 = permId("p2" + tag);

        // Filtering by the tag alone matches both p1 and p2, so the total is 2. Each record
        // carries its application's name.
        JSONObject page = post("/permission/page", json("name", tag, "current", 1, "size", 10), t).getJSONObject("data");
        assertThat(page.getLong("total")).isEqualTo(2);
        assertThat(page.getJSONArray("records").getJSONObject(0).getString("applyName")).isEqualTo("app" + tag);
        // The name, app and isEnabled filters together with size 0 still return p1 in the records.
        assertThat(post("/permission/page", json("name", "p1" + tag, "applyId", app, "isEnabled", 0, "current", 1, "size", 0), t)
                .getJSONObject("data").getJSONArray("records")).hasSize(1);

        // details splits the saved links back into the selected and half lists and adds the
        // resource tree.
        JSONObject details = post("/permission/details", json("id", id1), t).getJSONObject("data");
        assertThat(ids(details.getJSONArray("selectedResourceList"))).containsExactly(leafA);
        assertThat(ids(details.getJSONArray("halfResourceList"))).containsExactly(root);
        assertThat(details.getJSONArray("trees")).hasSize(1);

        // The update replaces the selection as well as the name: afterwards only leaf b is
        // selected.
        JSONObject update = json("id", id1, "name", "p1x" + tag, "applyId", app, "remark", "r2", "selectedResourceList", resources(leafB), "halfResourceList", resources(root));
        assertThat(post("/permission/update", update, t).getString("code")).isEqualTo("200");
        details = post("/permission/details", json("id", id1), t).getJSONObject("data");
        assertThat(details.getString("name")).isEqualTo("p1x" + tag);
        assertThat(ids(details.getJSONArray("selectedResourceList"))).containsExactly(leafB);

        // The value of isEnabled is stored in is_enabled: 1, then back to 0 by the second call.
        assertThat(post("/permission/StartOrStop", json("id", id1, "isEnabled", 1), t).getString("code")).isEqualTo("200");
        assertThat(jdbc.queryForObject("SELECT is_enabled FROM perm_info WHERE id = ?", Integer.class, id1)).isEqualTo(1);
        post("/permission/StartOrStop", json("id", id1, "isEnabled", 0), t);
        assertThat(jdbc.queryForObject("SELECT is_enabled FROM perm_info WHERE id = ?", Integer.class, id1)).isEqualTo(0);

        // p1 sits in a function package of a tenant: its deletion is refused with the tenant's name
        long tenant = id(), pkg = id();
        // Ties p1 to a tenant through a package: fun_package_perm_rel links the package to the
        // permission, and tenant_package_rel links the tenant to the package.
        insert("admin_tenant", "(id, name) VALUES (?, ?)", tenant, "tenant" + tag);
        insert("fun_package_perm_rel", "(id, pkg_id, per_id) VALUES (?, ?, ?)", id(), pkg, id1);
        insert("tenant_package_rel", "(id, tenant_id, pkg_id) VALUES (?, ?, ?)", id(), tenant, pkg);
        // A refused delete still answers with data.tenantList naming the tenants that block it. p2
        // is linked to no tenant, so its list is empty and it is deleted.
        JSONObject refused = post("/permission/delete", json("id", id1), t);
        assertThat(refused.getJSONObject("data").getJSONArray("tenantList")).containsExactly("tenant" + tag);
        assertThat(post("/permission/delete", json("id", id2), t).getJSONObject("data").getJSONArray("tenantList")).isEmpty();
        // Only p1 is left with is_deleted = 0, and the app's permission listing agrees with that.
        assertThat(jdbc.queryForList("SELECT id FROM perm_info WHERE app_id = ? AND is_deleted = 0", Long.class, app)).containsExactly(id1);
        assertThat(get("/appInfo/getAppInfoPermission/" + app, t).getJSONArray("data").stream().map(o -> ((JSONObject) o).getLong("id"))).containsExactly(id1);
    }

    /** The assignment of organisation {@code org} with a row rule on code and masking of name (from index 0 to 4). */
    private JSONObject assignment(long org, String codeValue) {
        JSONArray rows = new JSONArray();
        // One row rule: field code, operator "in", value codeValue.
        rows.add(json("modelMetaId", code, "dictNumber", "in", "condValue", codeValue));
        JSONArray cols = new JSONArray();
        // name is masked with * from index 0 up to but not including index 4, so "keep" + tag is
        // answered as "****" + tag.
        cols.add(json("id", name, "rowType", "dim", "col", json("replacedChar", "*", "startInclude", 0, "endExclude", 4)));
        // code is listed as a column without any masking.
        cols.add(json("id", code, "rowType", "dim"));
        // orgType "1" addresses an organisation. The tests switch it to "2" to address a data
        // group under the same id.
        return json("orgId", org, "orgType", "1", "srvId", srv, "srvModelId", model, "appId", app, "rowMetadata", rows, "modelMetadata", cols);
    }

    /** The Redis hash, once the asynchronous write has put the field there. */
    private Object hashField(String key, String field) throws InterruptedException {
        // Polls every 100 ms, at most 100 times, which is about 10 s. After that it reads anyway
        // and may get null, which then fails the caller's assertion.
        for (int i = 0; i < 100 && !redis.opsForHash().hasKey(key, field); i++) {
            Thread.sleep(100);
        }
        return redis.opsForHash().get(key, field);
    }

    @Test
    void listTreeSaveReadMaskAndRevokeAssignments() throws Exception {
        String t = adminToken();
        long org = id();
        // The org's code is the bare tag and its parent is 0. This row is what lets the permission
        // tree below contain "org" + tag.
        insert("org", "(id, parent_id, code, name, tenant_id) VALUES (?, 0, ?, ?, 0)", org, tag, "org" + tag);

        // The single record names the fixture app, service and model. Their ids come back as
        // strings, hence String.valueOf.
        JSONArray list = post("/permissionAssign/queryPermissionList", json("name", "app" + tag, "current", 1, "size", 10), t)
                .getJSONObject("data").getJSONArray("records");
        assertThat(list).hasSize(1);
        assertThat(list.getJSONObject(0)).containsEntry("infoId", String.valueOf(app)).containsEntry("svrId", String.valueOf(srv))
                .containsEntry("modelId", String.valueOf(model)).containsEntry("modelName", "role");

        JSONArray trees = post("/permissionAssign/queryPermissionTree", json("modelId", model), t).getJSONArray("data");
        assertThat(trees.toJSONString()).contains("org" + tag);
        // The data groups come as the last entry of the tree reply, typed by the top group's name.
        // Its list holds the sub-group with orgType "2".
        JSONObject groups = trees.getJSONObject(trees.size() - 1);
        assertThat(groups.getString("type")).isEqualTo("group" + tag);
        assertThat(groups.getJSONArray("list").getJSONObject(0)).containsEntry("name", "sub").containsEntry("orgType", "2");

        assertThat(post("/permissionAssign/distributionDataModelAdd", assignment(org, "K" + tag), t).getString("code")).isEqualTo("200");
        // The saved row rule carries the operator "contain" for the "in" sent by assignment,
        // together with the value.
        assertThat(hashField(KEY + org + ":row", "code").toString()).contains("\"oper\":\"contain\"").contains("K" + tag);
        assertThat(hashField(KEY + org + ":col", "name").toString()).contains("\"replacedChar\":\"*\"").contains("\"endExclude\":4");
        // The saved rows are queued for deletion by org id, and the hashes are dropped so that
        // later steps start from empty keys.
        undo.add("DELETE FROM app_dp_row WHERE org_id = " + org);
        redis.delete(List.of(KEY + org + ":row", KEY + org + ":col"));

        JSONObject query = json("id", org, "orgType", 1, "srvModelId", model, "srvId", srv, "appId", app);
        JSONObject saved = post("/permissionAssign/queryRowColumnPermissions", query, t).getJSONObject("data");
        JSONObject row = saved.getJSONArray("rowMetadata").getJSONObject(0);
        // The read-back shows the operator as a display label and names the field by its note.
        // Only the condition value comes back exactly as it was sent.
        assertThat(row).containsEntry("condValue", "K" + tag).containsEntry("dictNumber", "等于").containsEntry("modelMetadataName", "编码");
        JSONObject nameMeta = saved.getJSONArray("modelMetadata").stream().map(o -> (JSONObject) o)
                .filter(o -> o.getLong("id") == name).findFirst().get();
        // A mask with a character and a range is reported with deseType partial_repla.
        assertThat(nameMeta.getJSONObject("col")).containsEntry("replacedChar", "*").containsEntry("deseType", "partial_repla");
        assertThat(saved.getJSONArray("rowOperatorList")).isNotEmpty();

        // Reads the mask of field name for this org. Its id is the app_dp_col row that the update
        // and revoke calls below address.
        JSONObject col = post("/permissionAssign/queryDataDesensitization", json("id", org, "orgType", 1, "modelMetaId", name), t).getJSONObject("data");
        assertThat(col).containsEntry("replacedChar", "*").containsEntry("startInclude", 0);
        long colId = col.getLong("id");
        assertThat(post("/permissionAssign/addDataDesensitization", json("id", colId, "replacedChar", "#"), t).getString("code")).isEqualTo("200");
        assertThat(jdbc.queryForObject("SELECT replaced_char FROM app_dp_col WHERE id = ?", String.class, colId)).isEqualTo("#");
        assertThat(post("/permissionAssign/revokeDataDesensitization", json("id", colId), t).getString("code")).isEqualTo("200");
        // Revoking deletes the app_dp_col row itself.
        assertThat(jdbc.queryForObject("SELECT count(*) FROM app_dp_col WHERE id = ?", Integer.class, colId)).isZero();

        // Filtering on rowType ind returns the description field and no dim field such as code.
        JSONArray ind = post("/permissionAssign/queryServiceModelMetaDate", json("rowType", "ind"), t).getJSONArray("data");
        assertThat(ind.toJSONString()).contains("描述" + tag).doesNotContain("\"fieldName\":\"code\"");

        // a data-group assignment under the same id leaves the organisation's rules alone
        redis.opsForHash().put(KEY + org + ":row", "code", "kept");
        try {
            // Same body as before, but with orgType "2", so the org's id is read as a group and
            // the rule is written under the model's group key.
            assertThat(post("/permissionAssign/distributionDataModelAdd", assignment(org, "G" + tag).fluentPut("orgType", "2"), t).getString("code")).isEqualTo("200");
            String groupRow = "foton:application:datapermission:datagroup:foton-admin-tydic:role:m" + tag + ":row";
            // Waits until the group hash holds the new value G + tag, so the check below runs
            // after the asynchronous write.
            for (int i = 0; i < 100 && !String.valueOf(redis.opsForHash().get(groupRow, "code")).contains("G" + tag); i++) {
                Thread.sleep(100);
            }
            // The marker put there before the group save is untouched.
            assertThat(redis.opsForHash().get(KEY + org + ":row", "code")).isEqualTo("kept");
        } finally {
            redis.delete(List.of(KEY + org + ":row", KEY + org + ":col"));
        }
    }

    /** /role/page answered to a token, optionally through a gateway prefix. */
    private JSONArray roles(String token, String prefix) {
        // Builds the request by hand so that an X-Forwarded-Prefix header can be added. The body
        // filters by the tag with size 0.
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON);
        headers.set("X-Token", token);
        if (prefix != null) {
            headers.set("X-Forwarded-Prefix", prefix);
        }
        String body = json("roleName", tag, "size", 0).toJSONString();
        return JSONObject.parseObject(http.exchange("/role/page", HttpMethod.POST, new HttpEntity<>(body, headers), String.class).getBody())
                .getJSONObject("data").getJSONArray("records");
    }

    private static Set<String> field(JSONArray list, String key) {
        return list.stream().map(o -> ((JSONObject) o).getString(key)).collect(Collectors.toSet());
    }

    /** A tenant with a user, the user's member in organisation {@code org}; answers the user's phone. */
    private String tenantUser(long tenant, long org) {
        long user = id();
        // "137" followed by 8 random digits from 10000000 to 99999999 gives an 11-digit phone,
        // which also serves as the user name.
        String phone = "137" + (10000000 + ThreadLocalRandom.current().nextInt(90000000));
        insert("admin_tenant", "(id, name) VALUES (?, ?)", tenant, "t" + tenant);
        insert("org", "(id, parent_id, code, name, tenant_id) VALUES (?, 0, ?, ?, ?)", org, tag, "org" + tag, tenant);
        // The password column holds the same hash that the login sends. The user is tied to the
        // tenant and the org only through the admin_member row.
        insert("admin_user", "(id, user_name, password, phone, na_code, user_type, is_enabled, last_login_time) VALUES (?, ?, ?, ?, '86', 2, 0, now())",
                user, phone, ADMIN_PASSWORD_MD5, phone);
        insert("admin_member", "(id, user_id, tenant_id, org_id, phone, na_code, is_enabled, is_confirm, is_master) VALUES (?, ?, ?, ?, ?, '86', 0, 1, 1)",
                id(), user, tenant, org, phone);
        return phone;
    }

    @Test
    void tenantRowsRowRulesMaskingAndTheSystemAdmin() throws Exception {
        long a = id(), b = id(), orgA = id();
        // Logs in as the new user of tenant a, whose member row places that user in orgA.
        String token = login(passwordLogin(tenantUser(a, orgA), ADMIN_PASSWORD_MD5)).getJSONObject("data").getString("token");
        // Tenant b exists only to own a role that tenant a's user must not see.
        insert("admin_tenant", "(id, name) VALUES (?, ?)", b, "t" + b);
        String role = "(id, code, name, description, tenant_id) VALUES (?, ?, ?, 'd', ?)";
        insert("role", role, id(), "K" + tag, "keep" + tag, a);
        insert("role", role, id(), "D" + tag, "drop" + tag, a);
        insert("role", role, id(), "B" + tag, "other" + tag, b);
        // Rules saved through the API for orgA are removed by org id.
        undo.add("DELETE FROM app_dp_row WHERE org_id = " + orgA);
        undo.add("DELETE FROM app_dp_col WHERE org_id = " + orgA);

        // tenant A's user sees tenant A's roles only
        assertThat(field(roles(token, null), "name")).containsExactlyInAnyOrder("keep" + tag, "drop" + tag);

        // with a row rule (code in K...) and masking of name for the user's organisation
        assertThat(post("/permissionAssign/distributionDataModelAdd", assignment(orgA, "K" + tag), token).getString("code")).isEqualTo("200");
        // Waits for both hashes before querying, because the save writes them asynchronously and
        // the filtering reads from them.
        hashField(KEY + orgA + ":row", "code");
        hashField(KEY + orgA + ":col", "code");
        try {
            JSONArray kept = roles(token, null);
            // The row rule keeps only code K + tag. Because the tag follows four letters, masking
            // indexes 0 to 3 turns "keep" + tag into "****" + tag.
            assertThat(field(kept, "code")).containsExactly("K" + tag);
            assertThat(field(kept, "name")).containsExactly("****" + tag);

            // saved again without row rules, the user's rows are no longer filtered
            JSONObject noRows = assignment(orgA, "K" + tag).fluentPut("rowMetadata", new JSONArray());
            assertThat(post("/permissionAssign/distributionDataModelAdd", noRows, token).getString("code")).isEqualTo("200");
            // Saving without row rules removes the row hash; the loop waits until it is gone.
            for (int i = 0; i < 100 && redis.hasKey(KEY + orgA + ":row"); i++) {
                Thread.sleep(100);
            }
            assertThat(field(roles(token, null), "code")).containsExactlyInAnyOrder("K" + tag, "D" + tag);

            // the system administrator: its own tenant's rows, unless the application's configuration
            // for the calling gateway prefix says "visible" = 1; then all rows, neither filtered nor masked
            String admin = adminToken();
            // Without a prefix, the administrator sees none of this run's roles, which belong to
            // tenants a and b.
            assertThat(roles(admin, null)).isEmpty();
            // Sets current app 1 to the fixture app. That app's config hash holds a visible
            // setting of 1 under the tagged prefix.
            redis.opsForValue().set("foton:application:currentappid:1", String.valueOf(app));
            redis.opsForHash().put("foton:application:config:" + app, "/all" + tag, "[{\"cfgType\":\"visible\",\"value\":\"1\"}]");
            // With that prefix, all three roles of both tenants come back.
            assertThat(field(roles(admin, "/all" + tag), "name")).containsExactlyInAnyOrder("keep" + tag, "drop" + tag, "other" + tag);
        } finally {
            // Drops the rule hashes and the config keys even when an assertion fails, so no later
            // test runs with all rows visible.
            redis.delete(List.of(KEY + orgA + ":row", KEY + orgA + ":col", "foton:application:currentappid:1", "foton:application:config:" + app));
        }
    }

    @Test
    void refusals() {
        String t = adminToken();
        JSONObject p = json("name", "dup" + tag, "applyId", app, "selectedResourceList", resources(leafA), "halfResourceList", new JSONArray());
        assertThat(post("/permission/add", p, t).getString("code")).isEqualTo("200");
        // The same body again, with the name already taken, is refused.
        JSONObject again = post("/permission/add", p, t);
        assertThat(again.getString("code")).isNotEqualTo("200");
        // A body without any resource lists is refused.
        assertThat(post("/permission/add", json("name", "x" + tag, "applyId", app), t).getString("code")).isNotEqualTo("200");
        // details for a random id that matches no permission is refused.
        assertThat(post("/permission/details", json("id", id()), t).getString("code")).isNotEqualTo("200");
        // StartOrStop without isEnabled is refused.
        assertThat(post("/permission/StartOrStop", json("id", permId("dup" + tag)), t).getString("code")).isNotEqualTo("200");
        // queryPermissionList without current and size is refused.
        assertThat(post("/permissionAssign/queryPermissionList", json("name", "app" + tag), t).getString("code")).isNotEqualTo("200");
        // Revoking with no id is refused.
        assertThat(post("/permissionAssign/revokeDataDesensitization", json(), t).getString("code")).isNotEqualTo("200");

        // a tenant whose packages hold no permission of the application does not list it
        long tenant = id();
        // A fresh tenant holds no package yet, so its user gets an empty list for the fixture app.
        String token = login(passwordLogin(tenantUser(tenant, id()), ADMIN_PASSWORD_MD5)).getJSONObject("data").getString("token");
        JSONObject list = json("name", "app" + tag, "current", 1, "size", 10);
        assertThat(post("/permissionAssign/queryPermissionList", list, token).getJSONObject("data").getJSONArray("records")).isEmpty();
        // Once a package holding permission dup is linked to the tenant, the app is listed.
        long pkg = id();
        insert("fun_package_perm_rel", "(id, pkg_id, per_id) VALUES (?, ?, ?)", id(), pkg, permId("dup" + tag));
        insert("tenant_package_rel", "(id, tenant_id, pkg_id) VALUES (?, ?, ?)", id(), tenant, pkg);
        assertThat(post("/permissionAssign/queryPermissionList", list, token).getJSONObject("data").getJSONArray("records")).hasSize(1);
    }
}
