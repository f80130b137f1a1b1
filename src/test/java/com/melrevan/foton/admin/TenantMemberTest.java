/*
 * Drives the function-package, tenant, message-box, member, permission and package-application
 * endpoints over HTTP, seeding users, permissions, roles and resources straight into the database
 * with JdbcTemplate. Packages, tenants, roles, permissions and resources get names ending in the
 * per-instance tag, and generated user and permission ids are recorded in two lists, so cleanUp
 * can delete by name suffix and by id after every test. The helpers chain: user() then signIn(),
 * perm() then pkg() then tenant(). accept() reads the single pending invitation, agrees to it and
 * switches into the tenant, returning a token bound to that tenant. Each test first signs in as
 * the seeded administrator through adminToken().
 */
package com.melrevan.foton.admin;

import static org.assertj.core.api.Assertions.assertThat;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.core.io.ByteArrayResource;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.util.LinkedMultiValueMap;

/**
 * Function packages, tenants, the message box (invitations) and members, signed in as the seeded
 * system administrator and then as the invited users.
 */
class TenantMemberTest extends ApiTestSupport {

    /**
     * JUnit builds a fresh instance for each test method by default, so each test gets its own
     * eight-character suffix from a random UUID. Names end with it so that the LIKE '%'+tag
     * deletes and the name filters of the page endpoints match only this test's rows.
     */
    private final String tag = UUID.randomUUID().toString().substring(0, 8);

    /**
     * Ids of admin_user rows made by user(). cleanUp removes their membership role links,
     * memberships and messages before the users themselves.
     */
    private final List<Long> users = new ArrayList<>();

    /**
     * Ids of perm_info rows made by perm(). cleanUp removes their resource links and role links
     * before the permission rows.
     */
    private final List<Long> perms = new ArrayList<>();

    /**
     * Runs after each test, including failed ones. Deletion order is per-user rows first, then
     * package logs, tenant links and package permission links found through the package-name
     * subquery, then packages, tenants and roles by suffix, then per-permission rows, and
     * resources last.
     */
    @AfterEach
    void cleanUp() {
        // This is SQL text, not a result. It is spliced into three IN clauses, so those link
        // deletes still find the packages by name before the fun_package rows themselves are
        // deleted.
        String pkgs = "SELECT id FROM fun_package WHERE name LIKE '%" + tag + "'";
        users.forEach(id -> {
            jdbc.update("DELETE FROM admin_member_role_rel WHERE member_id IN (SELECT id FROM admin_member WHERE user_id = ?)", id);
            jdbc.update("DELETE FROM admin_member WHERE user_id = ?", id);
            jdbc.update("DELETE FROM admin_message WHERE recipient_id = ?", id);
            jdbc.update("DELETE FROM admin_user WHERE id = ?", id);
        });
        jdbc.update("DELETE FROM tenant_package_log WHERE pkg_id IN (" + pkgs + ")");
        jdbc.update("DELETE FROM tenant_package_rel WHERE pkg_id IN (" + pkgs + ")");
        jdbc.update("DELETE FROM fun_package_perm_rel WHERE pkg_id IN (" + pkgs + ")");
        jdbc.update("DELETE FROM fun_package WHERE name LIKE ?", "%" + tag);
        jdbc.update("DELETE FROM admin_tenant WHERE name LIKE ?", "%" + tag);
        // Catches the roles inserted in members(), whose names are the review-role text plus the
        // tag.
        jdbc.update("DELETE FROM role WHERE name LIKE ?", "%" + tag);
        perms.forEach(id -> {
            jdbc.update("DELETE FROM perm_resource_rel WHERE per_id = ?", id);
            jdbc.update("DELETE FROM admin_role_perm_rel WHERE per_id = ?", id);
            jdbc.update("DELETE FROM perm_info WHERE id = ?", id);
        });
        // Covers the root, leaf and other resources that members() and
        // functionPackageApplication() insert with tagged names.
        jdbc.update("DELETE FROM service_resource WHERE name LIKE ?", "%" + tag);
    }

    /**
     * Fails unless code is the string "200", using the whole answer as the assertion description
     * so a refusal's message shows in the failure. It returns the answer so calls can chain into
     * data.
     */
    private static JSONObject ok(JSONObject answer) {
        assertThat(answer.getString("code")).as(answer.toJSONString()).isEqualTo("200");
        return answer;
    }

    /**
     * Builds an object from alternating key/value arguments. An odd count throws
     * ArrayIndexOutOfBoundsException at the last key, and a key that is not a String throws
     * ClassCastException.
     */
    private static JSONObject json(Object... pairs) {
        JSONObject o = new JSONObject();
        for (int i = 0; i < pairs.length; i += 2) {
            o.put((String) pairs[i], pairs[i + 1]);
        }
        return o;
    }

    private static String phone() {
        // nextInt(90000000) gives 0..89999999, so the suffix is always eight digits from 10000000
        // to 99999999. For example, 5 gives 13910000005, an eleven-digit number.
        return "139" + (10000000 + ThreadLocalRandom.current().nextInt(90000000));
    }

    /** A signed-up visitor (admin_user) with password 123456. */
    private long user(String realName) {
        // Drawn from [2^40, 2^50), far above small literal ids such as 0, 1 or 7 used elsewhere in
        // these tests.
        long id = ThreadLocalRandom.current().nextLong(1L << 40, 1L << 50);
        String p = phone();
        // The phone doubles as user_name, and the password is the administrator's MD5 value, so
        // signIn() can reuse ADMIN_PASSWORD_MD5. user_type starts at 2; messageBox() later sees it
        // become 0 once an invitation is accepted.
        jdbc.update("INSERT INTO admin_user (id, user_name, password, phone, na_code, real_name, user_type, is_enabled, last_login_time, create_time, update_time) "
                + "VALUES (?, ?, ?, ?, '86', ?, 2, 0, now(), now(), now())", id, p, ADMIN_PASSWORD_MD5, p, realName);
        users.add(id);
        return id;
    }

    private String signIn(long userId) {
        // Reads back the random phone this user was given, since sign-in goes by phone. ok() makes
        // a refused sign-in fail here instead of in a later call.
        String p = jdbc.queryForObject("SELECT phone FROM admin_user WHERE id = ?", String.class, userId);
        return ok(login(passwordLogin(p, ADMIN_PASSWORD_MD5))).getJSONObject("data").getString("token");
    }

    private long perm() {
        long id = ThreadLocalRandom.current().nextLong(1L << 40, 1L << 50);
        // app_id 7 matches the app id used in the perm_resource_rel rows and in the detailPerm
        // call of members().
        jdbc.update("INSERT INTO perm_info (id, app_id, name, is_enabled, tenant_id, is_deleted) VALUES (?, 7, ?, 0, 0, 0)", id, "perm" + tag);
        perms.add(id);
        return id;
    }

    private long pkg(String name, String t, Long... permIds) {
        // The add answer is only checked for success. The id is then read by name with his_ver =
        // 1, which picks the first version; after an update a second version with the same name
        // can exist.
        ok(post("/funPackage/add", json("name", name + tag, "permIds", Arrays.asList(permIds)), t));
        return jdbc.queryForObject("SELECT id FROM fun_package WHERE name = ? AND his_ver = 1", Long.class, name + tag);
    }

    private long tenant(String name, long capacity, long admin, String t, Long... pkgIds) {
        // adminMemberId carries a user id, not a membership id. The url is name+tag+".example",
        // which tenants() later sends as tenantUrl to pick this tenant at sign-in.
        ok(post("/tenant/add", json("name", name + tag, "url", name + tag + ".example", "coverUrl", "/c.png", "memberCapacity", capacity,
                "packageId", Arrays.asList(pkgIds), "adminMemberId", admin), t));
        return jdbc.queryForObject("SELECT id FROM admin_tenant WHERE name = ?", Long.class, name + tag);
    }

    private long pendingMessage(String t) {
        // Pages only msgStatus 0 messages and insists on exactly one, so a caller must have a
        // single unanswered invitation; a second pending invitation fails the test here.
        JSONArray records = ok(post("/message/page", json("current", 1, "size", 10, "msgStatus", 0), t)).getJSONObject("data").getJSONArray("records");
        assertThat(records).hasSize(1);
        return records.getJSONObject(0).getLongValue("id");
    }

    /** The invited user accepts the one pending invitation and switches into the tenant. */
    private String accept(long userId, long tenantId) {
        // The visitor token from signIn() answers the invitation and is also sent as secretKey to
        // selectTenant. The token in that answer is the one callers use afterwards for the
        // tenant's member endpoints.
        String t = signIn(userId);
        ok(post("/message/isAgree", json("id", pendingMessage(t), "isAgree", 1), t));
        return ok(post("/tenant/selectTenant", json("id", tenantId, "secretKey", t), t)).getJSONObject("data").getString("token");
    }

    private long member(long tenantId, long userId) {
        // queryForObject throws unless exactly one membership row matches the tenant and user.
        return jdbc.queryForObject("SELECT id FROM admin_member WHERE tenant_id = ? AND user_id = ?", Long.class, tenantId, userId);
    }

    @Test
    void functionPackages() {
        String t = adminToken();
        // Two permissions, so one package can hold both and another only the second.
        long p1 = perm(), p2 = perm();
        long base = pkg("base", t, p1, p2);
        pkg("extra", t, p2);
        // Filtering by the bare tag matches both packages, since both names end with it.
        JSONObject page = ok(post("/funPackage/page", json("current", 1, "size", 10, "name", tag), t)).getJSONObject("data");
        assertThat(page.getLongValue("total")).isEqualTo(2);
        JSONObject one = ok(post("/funPackage/getFunPackage", json("id", base), t)).getJSONObject("data");
        assertThat(one.getString("ver")).endsWith(".1");
        // permList entries come back as strings, hence the p1 + "" form of the expected ids.
        assertThat(one.getJSONArray("permList")).containsExactlyInAnyOrder(p1 + "", p2 + "");

        // Passing the package's own id as parentId makes an update. The page below still lists one
        // current record for the name, now with ver ending .2, and the id used afterwards is read
        // from that record.
        ok(post("/funPackage/update", json("id", base, "parentId", base, "name", "base" + tag, "permIds", Arrays.asList(p1)), t));
        JSONArray current = ok(post("/funPackage/page", json("current", 1, "size", 10, "name", "base" + tag), t)).getJSONObject("data").getJSONArray("records");
        assertThat(current).hasSize(1);
        assertThat(current.getJSONObject(0).getString("ver")).endsWith(".2");
        long v2 = current.getJSONObject(0).getLongValue("id");
        assertThat(ok(post("/funPackage/getFunPackage", json("id", v2), t)).getJSONObject("data").getJSONArray("permList")).containsExactly(p1 + "");

        // Only v2 is given isEnabled 1, so filtering the tag page on 1 counts one of the two
        // tagged packages.
        ok(post("/funPackage/updateFunPackageStatus", json("id", v2, "isEnabled", 1), t));
        assertThat(ok(post("/funPackage/page", json("current", 1, "size", 10, "name", tag, "isEnabled", 1), t)).getJSONObject("data").getLongValue("total")).isEqualTo(1);

        // After v2 is deleted, the first record on the tag page is the extra package.
        ok(post("/funPackage/deleteFunPackage", json("id", v2), t));
        assertThat(ok(post("/funPackage/page", json("current", 1, "size", 10, "name", tag), t)).getJSONObject("data").getJSONArray("records")
                .getJSONObject(0).getString("name")).isEqualTo("extra" + tag);
    }

    @Test
    void tenants() {
        String t = adminToken();
        long p1 = perm();
        long base = pkg("base", t, p1), extra = pkg("extra", t, p1);
        // wang has a null real name, which the candidate-admin check below expects to see replaced
        // by a visitor label.
        long zhang = user("张三" + tag), li = user("李四" + tag), wang = user(null);
        // A is given capacity 3 and package base; B gets package extra and li as admin.
        long a = tenant("A", 3, zhang, t, base);
        tenant("B", 5, li, t, extra);

        // The filter values isEnabled 2 and groupState 1 are sent as they are. The two tagged
        // tenants come back with A first.
        JSONArray rows = ok(post("/tenant/page", json("current", 1, "size", 10, "tenantName", tag, "isEnabled", 2, "groupState", 1), t))
                .getJSONObject("data").getJSONArray("records");
        assertThat(rows).hasSize(2);
        assertThat(rows.getJSONObject(0).getString("tenantName")).isEqualTo("A" + tag);
        // The matadateName field carries the real name of the tenant's admin user.
        assertThat(rows.getJSONObject(0).getString("matadateName")).isEqualTo("张三" + tag);

        JSONObject detail = ok(post("/tenant/getTenant", json("id", a), t)).getJSONObject("data");
        assertThat(detail.getString("adminMemberId")).isEqualTo(zhang + "");
        // The check allows a prefix before the stored cover path "/c.png".
        assertThat(detail.getString("loginFile")).endsWith("/c.png");
        assertThat(detail.getJSONArray("packageList").getJSONObject(0).getString("name")).isEqualTo("base" + tag);
        assertThat(detail.getJSONArray("list").getJSONObject(0).getString("packageName")).startsWith("base" + tag + "(");

        // packages not yet assigned, by name
        JSONArray free = ok(post("/tenant/tenantFunPackage", json("tenantId", a, "packageName", tag), t)).getJSONArray("data");
        // Only extra is not yet assigned to A, so one row returns, and its name has a '-' and more
        // text after the tag.
        assertThat(free).hasSize(1);
        assertThat(free.getJSONObject(0).getString("name")).startsWith("extra" + tag + "-");
        // candidate admins: a blank name shows as a visitor
        JSONArray candidates = ok(post("/tenant/obtainTenant", json(), t)).getJSONArray("data");
        // The expected visitor label is built from wang's stored phone, because user() generates
        // the phone at random.
        assertThat(candidates).extracting(o -> ((JSONObject) o).getString("realName")).contains("张三" + tag, "游客-" + jdbc.queryForObject("SELECT phone FROM admin_user WHERE id = ?", String.class, wang));

        // update: new admin, packages
        ok(post("/tenant/update", json("id", a, "name", "A" + tag, "url", "A" + tag + ".example", "memberCapacity", 4,
                "packageId", Arrays.asList(base, extra), "adminMemberId", wang), t));
        // The capacity rises from 3 to 4 through the update.
        assertThat(jdbc.queryForObject("SELECT member_capacity FROM admin_tenant WHERE id = ?", Long.class, a)).isEqualTo(4);
        // Naming wang as adminMemberId gives wang a master membership in A without any invitation
        // being answered first.
        assertThat(jdbc.queryForObject("SELECT count(*) FROM admin_member WHERE tenant_id = ? AND user_id = ? AND is_master = 1", Long.class, a, wang)).isEqualTo(1);
        // The assigned packages come back in the order base then extra.
        assertThat(ok(post("/tenant/selectFunPackage", json("id", a, "groupState", 1), t)).getJSONArray("data"))
                .extracting(o -> ((JSONObject) o).getString("packageName")).containsExactly("base" + tag, "extra" + tag);

        // A is enabled so the isEnabled 1 filter counts exactly one tagged tenant, then set back
        // to 0.
        ok(post("/tenant/enableOrDisableTenant", json("id", a, "isEnabled", 1), t));
        assertThat(ok(post("/tenant/page", json("current", 1, "size", 10, "tenantName", tag, "isEnabled", 1), t)).getJSONObject("data").getLongValue("total")).isEqualTo(1);
        ok(post("/tenant/enableOrDisableTenant", json("id", a, "isEnabled", 0), t));

        // the system administrator switches into the system tenant
        JSONObject switched = ok(post("/tenant/selectTenant", json("id", 0, "secretKey", t), t)).getJSONObject("data");
        // From here on, the tenant-0 token is used, and the delete and the upload run with it.
        t = switched.getString("token");
        assertThat(switched.getLongValue("tenantId")).isEqualTo(0);

        // The checks below show that a tenant delete also removes its package links and
        // memberships.
        ok(post("/tenant/delete", json("id", a), t));
        assertThat(jdbc.queryForObject("SELECT count(*) FROM admin_tenant WHERE id = ?", Long.class, a)).isZero();
        assertThat(jdbc.queryForObject("SELECT count(*) FROM tenant_package_rel WHERE tenant_id = ?", Long.class, a)).isZero();
        assertThat(jdbc.queryForObject("SELECT count(*) FROM admin_member WHERE tenant_id = ?", Long.class, a)).isZero();

        LinkedMultiValueMap<String, Object> form = new LinkedMultiValueMap<>();
        // A ByteArrayResource has no filename of its own, so the override supplies one and the
        // part is sent as a file named cover.png.
        form.add("multipartFile", new ByteArrayResource("cover".getBytes()) {
            @Override
            public String getFilename() {
                return "cover.png";
            }
        });
        HttpHeaders headers = new HttpHeaders();
        // The raw RestTemplate call bypasses the post helper, so the token goes in the X-Token
        // header by hand.
        headers.set("X-Token", t);
        JSONObject file = ok(JSONObject.parseObject(http.postForObject("/tenant/addFile", new HttpEntity<>(form, headers), String.class))).getJSONObject("data");
        assertThat(file.getString("name")).endsWith(".png");
        // The url ends with the returned name but is longer than it, so the name sits at the end
        // of a longer path.
        assertThat(file.getString("url")).endsWith(file.getString("name")).isNotEqualTo(file.getString("name"));

        // a user in two tenants signs in to the one that its address names
        long c = tenant("C", 5, li, t, base);
        // This confirms all of li's memberships, in B and the new C, so sign-in has two tenants to
        // choose between.
        jdbc.update("UPDATE admin_member SET is_confirm = 1 WHERE user_id = ?", li);
        Map<String, Object> toC = passwordLogin(jdbc.queryForObject("SELECT phone FROM admin_user WHERE id = ?", String.class, li), ADMIN_PASSWORD_MD5);
        // The value equals C's url from tenant(), which steers the sign-in to C instead of B.
        toC.put("tenantUrl", "C" + tag + ".example");
        assertThat(ok(login(toC)).getJSONObject("data").getLongValue("tenantId")).isEqualTo(c);
    }

    @Test
    void messageBox() {
        String t = adminToken();
        long base = pkg("base", t, perm());
        long zhang = user("张三" + tag), li = user("李四" + tag);
        // Each tenant creation leaves one invitation for its admin user: zhang for A and li for B.
        long a = tenant("A", 3, zhang, t, base), b = tenant("B", 3, li, t, base);

        String zt = signIn(zhang);
        assertThat(ok(post("/message/messageCount", json(), zt)).getLongValue("data")).isEqualTo(1);
        JSONObject invitation = ok(post("/message/page", json("current", 1, "size", 10), zt)).getJSONObject("data").getJSONArray("records").getJSONObject(0);
        assertThat(invitation.getString("message")).contains("A" + tag);
        // Agreeing makes zhang a confirmed master of A, records zhang as A's user_id, and sets
        // zhang's user_type to 0, as the next checks show.
        ok(post("/message/isAgree", json("id", invitation.getLongValue("id"), "isAgree", 1), zt));
        assertThat(ok(post("/message/messageCount", json(), zt)).getLongValue("data")).isZero();
        assertThat(jdbc.queryForMap("SELECT is_master, is_confirm FROM admin_member WHERE id = ?", member(a, zhang)))
                .containsEntry("is_master", 1).containsEntry("is_confirm", 1);
        assertThat(jdbc.queryForObject("SELECT user_id FROM admin_tenant WHERE id = ?", Long.class, a)).isEqualTo(zhang);
        assertThat(jdbc.queryForObject("SELECT user_type FROM admin_user WHERE id = ?", Long.class, zhang)).isZero();
        // signing in again lands in the tenant
        assertThat(ok(login(passwordLogin(jdbc.queryForObject("SELECT phone FROM admin_user WHERE id = ?", String.class, zhang), ADMIN_PASSWORD_MD5)))
                .getJSONObject("data").getLongValue("tenantId")).isEqualTo(a);

        String lt = signIn(li);
        // isAgree 2 declines the invitation.
        ok(post("/message/isAgree", json("id", pendingMessage(lt), "isAgree", 2), lt));
        assertThat(jdbc.queryForObject("SELECT is_confirm FROM admin_member WHERE id = ?", Integer.class, member(b, li))).isEqualTo(2);
        // After li declines, B's user_id reads -1.
        assertThat(jdbc.queryForObject("SELECT user_id FROM admin_tenant WHERE id = ?", Long.class, b)).isEqualTo(-1);
    }

    @Test
    void members() {
        String t = adminToken();
        long bp = perm();
        long base = pkg("base", t, bp);
        // c, d and e have null names, so only the codes and names set by memberCmd identify them
        // in member searches.
        long master = user("主" + tag), c = user(null), d = user(null), e = user(null);
        // A's capacity of 3 is what the add of e runs into below.
        long a = tenant("A", 3, master, t, base);
        // an administrator whose name has a character above 128 without pinyin
        tenant("B", 3, user("阿依·古丽" + tag), t, base);
        // The master must accept first; only the tenant token returned here can add members.
        String mt = accept(master, a);
        long role = ThreadLocalRandom.current().nextLong(1L << 40, 1L << 50);
        // The role belongs to tenant A. Its name is what memberCmd looks up, so memberCmd only
        // works after this insert.
        jdbc.update("INSERT INTO role (id, code, name, tenant_id) VALUES (?, 'R', ?, ?)", role, "审核" + tag, a);

        // Each add sends an invitation, which c and d accept next; each then has exactly the one
        // pending message that pendingMessage requires.
        ok(post("/member/add", memberCmd(c, "C1", "成员一"), mt));
        ok(post("/member/add", memberCmd(d, "D1", "成员二"), mt));
        accept(c, a);
        accept(d, a);
        // With master, c and d, A is at its capacity of 3, which getCount later reports as 3 added
        // and 0 addible. The fourth add answers 100066 instead of 200.
        assertThat(post("/member/add", memberCmd(e, "E1", "成员三"), mt).getString("code")).isEqualTo("100066");

        // The name filter matches both members' real names, and the role filter keeps those
        // holding the review role, so the total is 2.
        JSONObject page = ok(post("/member/page", json("current", 1, "size", 10, "name", "成员", "role", role), mt)).getJSONObject("data");
        assertThat(page.getLongValue("total")).isEqualTo(2);
        assertThat(page.getJSONArray("records").getJSONObject(0).getString("roleNames")).isEqualTo("审核" + tag);
        // The name filter also matches the member code C1.
        assertThat(ok(post("/member/page", json("current", 1, "size", 10, "name", "C1"), mt)).getJSONObject("data").getLongValue("total")).isEqualTo(1);

        long mc = member(a, c);
        // Renames c's membership to code C2 and a new real name; the phone is unchanged in this
        // first update.
        ok(post("/member/update", memberCmd(c, "C2", "成员壹").fluentPut("id", mc), mt));
        // a new phone reaches the member's own user, whatever userId the body holds
        String newPhone = phone();
        ok(post("/member/update", memberCmd(c, "C2", "成员壹").fluentPut("id", mc).fluentPut("phone", newPhone).fluentPut("userId", null), mt));
        assertThat(jdbc.queryForObject("SELECT phone FROM admin_user WHERE id = ?", String.class, c)).isEqualTo(newPhone);
        assertThat(ok(post("/member/getNameById", json("id", mc), mt)).getString("data")).isEqualTo("成员壹");
        ok(post("/member/updateMemberStatus", json("id", mc, "isEnabled", 1), mt));
        assertThat(ok(post("/member/getUserByTenant", json("tenantId", a), mt)).getJSONArray("data")).hasSize(2);
        // A null body is passed; the counts come from the tenant bound to the master's token.
        JSONObject count = ok(post("/member/getCount", null, mt)).getJSONObject("data");
        assertThat(count.getLongValue("numberAddedCount")).isEqualTo(3);
        assertThat(count.getLongValue("numberAddibleaCount")).isZero();

        long p = perm();
        long root = ThreadLocalRandom.current().nextLong(1L << 40, 1L << 50);
        // The leaf resource has the root as parent_id; both resources have tagged names so cleanUp
        // finds them.
        jdbc.update("INSERT INTO service_resource (id, parent_id, name, order_no) VALUES (?, 0, ?, 1), (?, ?, ?, 2)", root, "root" + tag, root + 1, root, "leaf" + tag);
        // The root is linked with selected_status 0 and the leaf with 1.
        jdbc.update("INSERT INTO perm_resource_rel (per_id, app_id, srv_id, res_id, selected_status) VALUES (?, 7, 1, ?, 0), (?, 7, 1, ?, 1)", p, root, p, root + 1);
        // The tree has one root node whose first child is the leaf.
        JSONArray tree = ok(post("/member/detailPerm", json("appId", 7, "permId", p), mt)).getJSONArray("data");
        assertThat(tree).hasSize(1);
        assertThat(tree.getJSONObject(0).getJSONArray("children").getJSONObject(0).getString("name")).isEqualTo("leaf" + tag);

        // the permissions a member holds through its roles, and those of the master's tenant through its packages
        long rp = perm();
        // One random value serves as both row id and permission id, tying the new permission to
        // the role that memberCmd gave c.
        jdbc.update("INSERT INTO admin_role_perm_rel (id, role_id, per_id) VALUES (?, ?, ?)", rp, role, rp);
        // With isMaster 0, only rp, the permission held through the role, comes back; bp reaches
        // the tenant only through its package.
        JSONArray held = ok(post("/permission/page", json("current", 1, "size", 10, "memberId", mc, "isMaster", 0), mt)).getJSONObject("data").getJSONArray("records");
        assertThat(held).extracting(o -> ((JSONObject) o).getLongValue("id")).containsExactly(rp);
        // With isMaster 1 and the master's membership id, only bp, the permission in the tenant's
        // package, comes back.
        JSONArray owned = ok(post("/permission/page", json("current", 1, "size", 10, "memberId", member(a, master), "isMaster", 1), mt)).getJSONObject("data").getJSONArray("records");
        assertThat(owned).extracting(o -> ((JSONObject) o).getLongValue("id")).containsExactly(bp);

        // Deleting the membership also removes its role links, and getNameById then answers an
        // empty string.
        ok(post("/member/delete", json("id", mc), mt));
        assertThat(jdbc.queryForObject("SELECT count(*) FROM admin_member_role_rel WHERE member_id = ?", Long.class, mc)).isZero();
        assertThat(ok(post("/member/getNameById", json("id", mc), mt)).getString("data")).isEmpty();
    }

    @Test
    void functionPackageApplication() {
        String t = adminToken();
        long p = perm();
        // One random id serves as the app and service id, with id+1 and id+2 as further resource
        // ids.
        long id = ThreadLocalRandom.current().nextLong(1L << 40, 1L << 50);
        jdbc.update("INSERT INTO app_info (id, name, is_deleted) VALUES (?, ?, 0)", id, "app" + tag);
        jdbc.update("INSERT INTO app_service_rel (app_id, srv_id) VALUES (?, ?)", id, id);
        // Three resources: root and other at the top, leaf under root, with order_no 1, 2 and 3.
        jdbc.update("INSERT INTO service_resource (id, srv_id, parent_id, name, order_no) VALUES (?, ?, 0, ?, 1), (?, ?, ?, ?, 2), (?, ?, 0, ?, 3)",
                id, id, "root" + tag, id + 1, id, id, "leaf" + tag, id + 2, id, "other" + tag);
        // Permission p links the root with selected_status 0 and the leaf with 1; other is not
        // linked.
        jdbc.update("INSERT INTO perm_resource_rel (per_id, app_id, srv_id, res_id, selected_status) VALUES (?, ?, ?, ?, 0), (?, ?, ?, ?, 1)", p, id, id, id, p, id, id, id + 1);
        long a = tenant("A", 3, user(null), t, pkg("base", t, p));
        // cleanUp does not touch app_info or app_service_rel, so this finally block removes them
        // even when an assertion fails.
        try {
            JSONObject trees = ok(post("/funPackageApp/fund-package", json("appId", id, "tenantId", a), t)).getJSONObject("data");
            // left holds the app's two top-level resources, root before other.
            assertThat(trees.getJSONArray("left")).extracting(o -> ((JSONObject) o).getString("name")).containsExactly("root" + tag, "other" + tag);
            // right holds the tree reachable through the tenant's package: the root with the leaf
            // as its child.
            JSONArray right = trees.getJSONArray("right");
            assertThat(right).hasSize(1);
            assertThat(right.getJSONObject(0).getJSONArray("children").getJSONObject(0).getString("name")).isEqualTo("leaf" + tag);
            // For tenant -1 the answer has only the left key.
            assertThat(ok(post("/funPackageApp/fund-package", json("appId", id, "tenantId", -1), t)).getJSONObject("data")).containsOnlyKeys("left");
        } finally {
            jdbc.update("DELETE FROM app_service_rel WHERE app_id = ?", id);
            jdbc.update("DELETE FROM app_info WHERE id = ?", id);
        }
    }

    private JSONObject memberCmd(long userId, String code, String name) {
        // The phone must match the user's stored one, so it is read from the database. The role
        // lookup finds the role that members() inserts, so this helper is only usable there.
        String p = jdbc.queryForObject("SELECT phone FROM admin_user WHERE id = ?", String.class, userId);
        long role = jdbc.queryForObject("SELECT id FROM role WHERE name = ?", Long.class, "审核" + tag);
        return json("userId", userId, "code", code, "realName", name, "phone", p, "naCode", "86", "email", "m" + code + "@ex.com",
                "orgId", 0, "roleIdList", Arrays.asList(role));
    }

    @Test
    void refusals() {
        String t = adminToken();
        long base = pkg("base", t, perm());
        long zhang = user("张三" + tag), li = user(null);
        tenant("A", 3, zhang, t, base);

        // The name is already taken by base+tag.
        assertThat(post("/funPackage/add", json("name", "base" + tag, "permIds", Arrays.asList(perm())), t).getString("code")).isEqualTo("500");
        // The body has no permIds.
        assertThat(post("/funPackage/add", json("name", "x" + tag), t).getString("code")).isEqualTo("400");
        // An empty body fails the page request's validation.
        assertThat(post("/funPackage/page", json(), t).getString("code")).isEqualTo("400");
        // No package has id -5.
        assertThat(post("/funPackage/getFunPackage", json("id", -5), t).getString("code")).isEqualTo("100050");

        // cmd is changed in place by fluentPut, so each following call keeps the earlier fields
        // and changes one or two.
        JSONObject cmd = json("name", "A" + tag, "url", "new" + tag, "memberCapacity", 3, "packageId", Arrays.asList(base), "adminMemberId", li);
        // The name repeats tenant A's.
        assertThat(post("/tenant/add", cmd, t).getString("code")).isEqualTo("100028");
        // The name is new, but the url is A's.
        assertThat(post("/tenant/add", cmd.fluentPut("name", "C" + tag).fluentPut("url", "A" + tag + ".example"), t).getString("code")).isEqualTo("100029");
        // The url is new, but the admin id is negative.
        assertThat(post("/tenant/add", cmd.fluentPut("url", "C" + tag).fluentPut("adminMemberId", -7), t).getString("code")).isEqualTo("400");
        // The admin id is valid again, but the capacity is 0.
        assertThat(post("/tenant/add", cmd.fluentPut("adminMemberId", li).fluentPut("memberCapacity", 0), t).getString("code")).isEqualTo("500");
        // The capacity is valid again, but the package list is empty.
        assertThat(post("/tenant/add", cmd.fluentPut("memberCapacity", 3).fluentPut("packageId", new JSONArray()), t).getString("code")).isEqualTo("100030");
        // None of these attempts stored a tenant C.
        assertThat(jdbc.queryForObject("SELECT count(*) FROM admin_tenant WHERE name = ?", Long.class, "C" + tag)).isZero();

        // switching into a tenant needs a confirmed membership
        String zt = signIn(zhang);
        long a = jdbc.queryForObject("SELECT id FROM admin_tenant WHERE name = ?", Long.class, "A" + tag);
        // zhang was invited but has not accepted, so the switch is refused with 100064.
        assertThat(post("/tenant/selectTenant", json("id", a, "secretKey", zt), zt).getString("code")).isEqualTo("100064");
        // someone else's invitation, and an answer that is neither yes nor no
        long message = pendingMessage(zt);
        String lt = signIn(li);
        // li tries to answer zhang's message.
        assertThat(post("/message/isAgree", json("id", message, "isAgree", 1), lt).getString("code")).isEqualTo("400");
        // zhang's own message, but with isAgree 3.
        assertThat(post("/message/isAgree", json("id", message, "isAgree", 3), zt).getString("code")).isEqualTo("400");
        // The page request has no current or size.
        assertThat(post("/message/page", json(), zt).getString("code")).isEqualTo("400");
        // members: only a tenant master adds; bad phone or mail, unknown user, a member already confirmed
        JSONObject m = json("userId", li, "code", "L", "realName", "L", "phone", "13912345678", "naCode", "86", "email", "li@ex.com", "orgId", 0, "roleIdList", Arrays.asList(1));
        // zhang is not yet a master of A, since the invitation is unanswered.
        assertThat(post("/member/add", m, zt).getString("code")).isEqualTo("100065");
        String mt = accept(zhang, a);
        // The phone starts with 12.
        assertThat(post("/member/add", m.fluentPut("phone", "12345678901"), mt).getString("code")).isEqualTo("100002");
        // The phone is valid again, but the mail is malformed.
        assertThat(post("/member/add", m.fluentPut("phone", "13912345678").fluentPut("email", "bad"), mt).getString("code")).isEqualTo("100061");
        // The mail is valid again, but no user has id -9.
        assertThat(post("/member/add", m.fluentPut("email", "li@ex.com").fluentPut("userId", -9), mt).getString("code")).isEqualTo("100062");
        // The user is li again, with zhang's phone, which belongs to the confirmed master of A.
        assertThat(post("/member/add", m.fluentPut("userId", li).fluentPut("phone", jdbc.queryForObject("SELECT phone FROM admin_user WHERE id = ?", String.class, zhang)), mt)
                .getString("code")).isEqualTo("100060");
        // A null code fails validation before anything else.
        assertThat(post("/member/add", m.fluentPut("code", null), mt).getString("code")).isEqualTo("400");
    }
}
