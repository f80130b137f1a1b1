/*
 * Exercises the system-user, admin-user, account and user-management endpoints over HTTP, seeding
 * roles, tenants and member users with JdbcTemplate and checking the stored rows afterwards. A
 * GreenMail SMTP server is registered as a JUnit extension, and foton.mail.port is pointed at
 * 3025, so mail the application sends is captured and a generated password can be read back from
 * it. sys_user passwords are checked with BCrypt, and admin_user passwords are compared with
 * MD5Util output. Unique names, phones and mailboxes come from a random nine-digit suffix in each
 * test.
 */
package com.melrevan.foton.admin;

import static org.assertj.core.api.Assertions.assertThat;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.beltario.spatiotemporal.web.core.constants.enums.ReturnEnum;
import com.icegreen.greenmail.junit5.GreenMailExtension;
import com.icegreen.greenmail.util.ServerSetupTest;
import com.melrevan.foton.admin.domain.utils.MD5Util;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

import javax.mail.internet.MimeMessage;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.RegisterExtension;
import org.springframework.core.io.ByteArrayResource;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.security.crypto.bcrypt.BCryptPasswordEncoder;
import org.springframework.test.context.TestPropertySource;
import org.springframework.util.LinkedMultiValueMap;

/**
 * Users and accounts: system users (/user, sys_user), admin users (/user, admin_user, mail to GreenMail),
 * the signed-in account (/account) and user management (/user-management).
 */
@TestPropertySource(properties = "foton.mail.port=3025")
class UserAccountTest extends ApiTestSupport {

    /**
     * ServerSetupTest.SMTP listens on port 3025, the port the property above gives the
     * application's mail settings.
     */
    @RegisterExtension
    static GreenMailExtension mail = new GreenMailExtension(ServerSetupTest.SMTP);

    static final String OK = ReturnEnum.SUCCESS.getCode();

    /**
     * BCrypt hashes are salted, so a stored sys_user password is checked with matches(); comparing
     * it with a fresh encode() would not work.
     */
    static final BCryptPasswordEncoder BCRYPT = new BCryptPasswordEncoder();

    static String suffix() {
        // Gives values from 100000000 to 999999998. substring(1) drops the first digit, so "139" +
        // s.substring(1) is an eleven-digit phone; for example s = 123456789 gives 13923456789.
        return String.valueOf(ThreadLocalRandom.current().nextInt(100_000_000, 999_999_999));
    }

    /**
     * Alternating keys and values, as in json() of the tenant tests. An odd count or a non-String
     * key throws.
     */
    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    long role(String name) {
        long id = ThreadLocalRandom.current().nextLong(1L << 40, 1L << 50);
        // The code and name are both the given text, in tenant 0; systemUsers() expects these
        // names back in the user page's roles column.
        jdbc.update("INSERT INTO role (id, code, name, tenant_id, is_deleted) VALUES (?, ?, ?, 0, 0)", id, name, name);
        return id;
    }

    long tenant(String name) {
        long id = ThreadLocalRandom.current().nextLong(1L << 40, 1L << 50);
        // The tenant is inserted directly and enabled with is_enabled 0. adminUsers() searches for
        // it by the suffix in its name.
        jdbc.update("INSERT INTO admin_tenant (id, name, is_enabled, tenant_id, create_time) VALUES (?, ?, 0, 0, now())", id, name);
        return id;
    }

    long addUser(String token, String username, String password, List<String> roles) {
        // roles are role ids as strings. The new id is read back by username, because only the
        // code of the answer is checked.
        JSONObject r = post("/user/add", map("username", username, "password", password, "realName", "R" + username, "orgId", 7, "roles", roles), token);
        assertThat(r.getString("code")).isEqualTo(OK);
        return jdbc.queryForObject("SELECT id FROM sys_user WHERE username = ?", Long.class, username);
    }

    JSONObject upload(String path, String token) {
        LinkedMultiValueMap<String, Object> form = new LinkedMultiValueMap<>();
        // The part is named file; the override gives the bytes a filename, since ByteArrayResource
        // has none.
        form.add("file", new ByteArrayResource(new byte[] {1, 2, 3}) {
            @Override
            public String getFilename() {
                return "avatar.png";
            }
        });
        HttpHeaders headers = new HttpHeaders();
        headers.set("X-Token", token);
        return JSONObject.parseObject(http.postForObject(path, new HttpEntity<>(form, headers), String.class));
    }

    /** An admin user who is a confirmed, enabled member of tenant 0, signed in; answers its token. */
    String memberToken(long id, String phone, String password) {
        // The member id equals the user id, and the password is stored exactly as passed and sent
        // exactly as passed at sign-in, so account() passes an MD5 string. The sign-in answer is
        // not checked; a refusal surfaces as an exception or null token later.
        jdbc.update("INSERT INTO admin_user (id, user_name, password, phone, na_code, real_name, user_type, is_enabled, tenant_id, last_login_time, create_time) "
                + "VALUES (?, ?, ?, ?, '86', ?, 1, 0, 0, now(), now())", id, phone, password, phone, "成员" + phone);
        jdbc.update("INSERT INTO admin_member (id, user_id, tenant_id, real_name, phone, na_code, is_enabled, is_confirm, is_master, create_time) "
                + "VALUES (?, ?, 0, ?, ?, '86', 0, 1, 0, now())", id, id, "成员" + phone, phone);
        return login(passwordLogin(phone, password)).getJSONObject("data").getString("token");
    }

    @Test
    void systemUsers() {
        String token = adminToken();
        String s = suffix();
        long r1 = role("roleA" + s), r2 = role("roleB" + s);
        // The user gets both roles; the other user has none.
        long id = addUser(token, "u" + s, "pw1", Arrays.asList(String.valueOf(r1), String.valueOf(r2)));
        long other = addUser(token, "v" + s, "pw2", Collections.emptyList());

        // A page of 1000 rows lets the new user be found among rows from earlier runs; get()
        // throws if it is not on the page.
        JSONArray rows = post("/user/page", map("current", 1, "size", 1000), token).getJSONObject("data").getJSONArray("records");
        JSONObject row = rows.stream().map(o -> (JSONObject) o).filter(o -> o.getLongValue("id") == id).findFirst().get();
        // The row's roles field joins the role names with commas.
        assertThat(row.getString("roles").split(",")).containsExactlyInAnyOrder("roleA" + s, "roleB" + s);

        JSONObject user = post("/user/getUser?userId=" + id, null, token).getJSONObject("data");
        assertThat(user.getString("username")).isEqualTo("u" + s);
        // A single user lists its roles as id strings.
        assertThat(user.getJSONArray("roles")).containsExactlyInAnyOrder(String.valueOf(r1), String.valueOf(r2));

        // The update renames the user and keeps only r1, which replaces both user_role rows with
        // one.
        assertThat(post("/user/update", map("id", id, "username", "w" + s, "realName", "W", "orgId", 7, "roles", Collections.singletonList(String.valueOf(r1))), token)
                .getString("code")).isEqualTo(OK);
        assertThat(jdbc.queryForList("SELECT role_id FROM user_role WHERE user_id = ?", Long.class, id)).containsExactly(r1);
        // The update body has no password, and the original pw1 hash still matches.
        assertThat(BCRYPT.matches("pw1", jdbc.queryForObject("SELECT password FROM sys_user WHERE id = ?", String.class, id))).isTrue();

        // /user/updatePassword acts on the sys_user row whose id is the token's userId (the admin, 1)
        jdbc.update("INSERT INTO sys_user (id, username, password, tenant_id, is_deleted) VALUES (1, 'sysadmin', ?, 0, 0) "
                + "ON CONFLICT (id) DO UPDATE SET password = EXCLUDED.password", BCRYPT.encode("old" + s));
        // The upsert above gives row 1 a known BCrypt hash, so historyPassword can match it.
        assertThat(post("/user/updatePassword", map("historyPassword", "old" + s, "currentPassword", "new" + s), token).getString("code")).isEqualTo(OK);
        assertThat(BCRYPT.matches("new" + s, jdbc.queryForObject("SELECT password FROM sys_user WHERE id = 1", String.class))).isTrue();

        assertThat(post("/user/resetPassword", map("userId", id, "currentPassword", "reset" + s), token).getString("code")).isEqualTo(OK);
        assertThat(BCRYPT.matches("reset" + s, jdbc.queryForObject("SELECT password FROM sys_user WHERE id = ?", String.class, id))).isTrue();
        // An empty new password is refused, and the next check shows the earlier reset stayed in
        // place.
        assertThat(post("/user/resetPassword", map("userId", id, "currentPassword", ""), token).getString("code")).isNotEqualTo(OK);
        assertThat(BCRYPT.matches("reset" + s, jdbc.queryForObject("SELECT password FROM sys_user WHERE id = ?", String.class, id))).isTrue();

        assertThat(post("/user/delete?userId=" + id, null, token).getString("code")).isEqualTo(OK);
        assertThat(post("/user/delete?userId=" + other, null, token).getString("code")).isEqualTo(OK);
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM sys_user WHERE id IN (?, ?)", Long.class, id, other)).isZero();
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM user_role WHERE user_id = ?", Long.class, id)).isZero();

        long kept = addUser(token, "k" + s, "pw3", Collections.emptyList());
        assertThat(get("/user/synTenant", token).getString("code")).isEqualTo(OK);
        // The check expects two tenant_info rows for the user kept after the sync.
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM tenant_info WHERE user_id = ?", Long.class, kept)).isEqualTo(2L);

        // Without an id the call creates the extra-info row; the id read back next turns the
        // second call into an update of sex.
        assertThat(post("/user/saveExtUser", map("userId", kept, "sex", "女", "fullname", "扩展" + s, "mailbox", s + "@ext.test"), token).getString("code")).isEqualTo(OK);
        JSONObject ext = post("/user/getUserInfo?userId=" + kept, null, token).getJSONObject("data");
        assertThat(ext.getString("fullname")).isEqualTo("扩展" + s);
        assertThat(post("/user/saveExtUser", map("id", ext.getString("id"), "userId", kept, "sex", "男"), token).getString("code")).isEqualTo(OK);
        assertThat(post("/user/getUserInfo?userId=" + kept, null, token).getJSONObject("data").getString("sex")).isEqualTo("男");

        // The answer's data is a URL with the ftp scheme, ending in the uploaded file's extension.
        assertThat(upload("/user/upload", token).getString("data")).startsWith("ftp://").endsWith(".png");
    }

    @Test
    void adminUsers() throws Exception {
        String token = adminToken();
        String s = suffix();
        long t1 = tenant("租户甲" + s), t2 = tenant("租户乙" + s);
        // The 139 and 137 prefixes keep the two phones apart while sharing the suffix digits.
        String phone1 = "139" + s.substring(1), phone2 = "137" + s.substring(1);
        // first is kept, and later given an id and a narrower tenant list for the update.
        Map<String, Object> first = map("userName", "张三" + s, "phone", phone1, "noCode", "86", "mailBox", "a" + s + "@mail.test", "tenantId", Arrays.asList(t1, t2));
        assertThat(post("/user/createUser", first, token).getString("code")).isEqualTo(OK);
        assertThat(post("/user/createUser", map("userName", "李四" + s, "phone", phone2, "noCode", "86", "mailBox", "b" + s + "@mail.test"), token)
                .getString("code")).isEqualTo(OK);
        // a name with a character above 128 that has no pinyin
        assertThat(post("/user/createUser", map("userName", "Zoë" + s, "phone", "136" + s.substring(1), "noCode", "86", "mailBox", "z" + s + "@mail.test",
                "tenantId", Arrays.asList(t1)), token).getString("code")).isEqualTo(OK);
        long id = jdbc.queryForObject("SELECT id FROM admin_user WHERE phone = ?", Long.class, phone1);
        // Each listed tenant gets an unconfirmed membership and a message for the new user.
        assertThat(jdbc.queryForList("SELECT tenant_id FROM admin_member WHERE user_id = ? AND is_confirm = 0", Long.class, id)).containsExactlyInAnyOrder(t1, t2);
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM admin_message WHERE recipient_id = ?", Long.class, id)).isEqualTo(2L);

        // Only the first user's mailbox is checked; exactly one mail reached it.
        MimeMessage[] received = mail.getReceivedMessagesForDomain("a" + s + "@mail.test");
        assertThat(received).hasSize(1);
        // The greedy (?s).* removes everything up to the last full-width colon, so for a body
        // ending "：abc" this leaves abc, the generated password.
        String password = received[0].getContent().toString().replaceAll("(?s).*：", "").trim();
        assertThat(jdbc.queryForObject("SELECT password FROM admin_user WHERE id = ?", String.class, id)).isEqualTo(MD5Util.encode(password));

        // The filters are the user name, the name of one of its tenants, and the values userType 3
        // and isEnabled 2 as sent; only the first user matches.
        JSONArray list = post("/user/queryUserList", map("userName", "张三" + s, "tenant", "租户乙" + s, "userType", 3, "isEnabled", 2), token)
                .getJSONObject("data").getJSONArray("records");
        assertThat(list).hasSize(1);
        assertThat(list.getJSONObject(0).getString("userName")).isEqualTo("张三" + s);

        JSONObject info = post("/user/queryUserInfo", map("id", id), token).getJSONObject("data");
        // The answer lists tenant ids as strings.
        assertThat(info.getJSONArray("tenantId")).containsExactlyInAnyOrder(String.valueOf(t1), String.valueOf(t2));

        first.put("id", id);
        first.put("tenantId", Collections.singletonList(t2));
        // With the tenant list narrowed to t2, the t1 membership is removed.
        assertThat(post("/user/updateUserInfo", first, token).getString("code")).isEqualTo(OK);
        assertThat(jdbc.queryForList("SELECT tenant_id FROM admin_member WHERE user_id = ?", Long.class, id)).containsExactly(t2);

        // Sending isEnabled 1 changes the memberships to is_enabled 2.
        assertThat(post("/user/deleteById", map("id", id, "isEnabled", 1), token).getString("code")).isEqualTo(OK);
        assertThat(jdbc.queryForObject("SELECT is_enabled FROM admin_member WHERE user_id = ?", Integer.class, id)).isEqualTo(2);
        // isDeleted 1 removes the user row and all its memberships.
        assertThat(post("/user/deleteById", map("id", id, "isDeleted", 1), token).getString("code")).isEqualTo(OK);
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM admin_user WHERE id = ?", Long.class, id)).isZero();
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM admin_member WHERE user_id = ?", Long.class, id)).isZero();

        // The search by suffix finds both tenants this test inserted, but not the one-off tenants
        // of other runs.
        JSONArray tenants = post("/user/queryTenantList", map("tenant", s), token).getJSONArray("data");
        assertThat(tenants.stream().map(o -> ((JSONObject) o).getString("name"))).containsExactlyInAnyOrder("租户甲" + s, "租户乙" + s);
    }

    @Test
    void account() {
        String s = suffix();
        long id = ThreadLocalRandom.current().nextLong(1L << 40, 1L << 50);
        // The MD5 string itself is the stored password and the one sent at sign-in.
        String phone = "135" + s.substring(1), pwd = MD5Util.encode("p" + s);
        String token = memberToken(id, phone, pwd);

        // fullName is also written to admin_user.real_name, as the check below shows.
        assertThat(post("/account/updateUserInfo", map("mailBox", s + "@acc.test", "fullName", "王五" + s, "sex", "男"), token).getString("code")).isEqualTo(OK);
        JSONObject me = post("/account/getUserInfo", map(), token).getJSONObject("data");
        assertThat(me.getString("fullName")).isEqualTo("王五" + s);
        assertThat(me.getString("mailBox")).isEqualTo(s + "@acc.test");
        assertThat(me.getString("sex")).isEqualTo("男");
        assertThat(jdbc.queryForObject("SELECT real_name FROM admin_user WHERE id = ?", String.class, id)).isEqualTo("王五" + s);

        assertThat(upload("/account/uploadImg", token).getString("code")).isEqualTo(OK);
        // The avatar path is stored in user_info.head_img for this user id.
        assertThat(jdbc.queryForObject("SELECT head_img FROM user_info WHERE user_id = ?", String.class, id)).endsWith(".png");

        String newPwd = MD5Util.encode("n" + s);
        assertThat(post("/account/userUpdatePwd", map("oldPassword", pwd, "password", newPwd), token).getString("code")).isEqualTo(OK);
        assertThat(jdbc.queryForObject("SELECT password FROM admin_user WHERE id = ?", String.class, id)).isEqualTo(newPwd);
        // the log names the operator and masks the new password
        Map<String, Object> log = jdbc.queryForMap("SELECT operator_id, params FROM operation_log WHERE method LIKE '%.userUpdatePwd()' ORDER BY id DESC LIMIT 1");
        // The latest log row for this method is taken. operator_id holds the user id as text.
        assertThat(log).containsEntry("operator_id", String.valueOf(id));
        assertThat((String) log.get("params")).isNotNull().doesNotContain(newPwd);

        // the reset finds the user_info row by mail and writes the password of its sys_user
        String admin = adminToken();
        // Password reset works on sys_user, so a system user is created, and its mailbox is set
        // through saveExtUser.
        long userId = addUser(admin, "acc" + s, "pw", Collections.emptyList());
        post("/user/saveExtUser", map("userId", userId, "mailbox", s + "@reset.test", "fullname", "赵六" + s), admin);
        // The value is stored JSON-quoted, and the request sends the bare 4321.
        redis.opsForValue().set("foto-user-verification-code:" + s + "@reset.test", "\"4321\"");
        Map<String, Object> reset = map("phoneOrEmail", s + "@reset.test", "verificationCode", "4321", "confirmPassword", "reset" + s);
        assertThat(post("/account/verificationCode", reset, admin).getString("code")).isEqualTo(OK);
        // The same body is sent first to the code check, then to the reset.
        assertThat(post("/account/resetPassword", reset, admin).getString("code")).isEqualTo(OK);
        // The stored password is compared with confirmPassword exactly as sent.
        assertThat(jdbc.queryForObject("SELECT password FROM sys_user WHERE id = ?", String.class, userId)).isEqualTo("reset" + s);
    }

    @Test
    void userManagement() {
        String token = adminToken();
        long id = ThreadLocalRandom.current().nextLong(1L << 40, 1L << 50);
        String s = suffix();
        String phone = "138" + s.substring(1);
        // Only the seeded rows matter here; the returned token is not used.
        memberToken(id, phone, "x");
        JSONArray rows = post("/user-management/getUserManagementList", map("pageNumber", 1, "pageSize", 50), token).getJSONObject("data").getJSONArray("records");
        assertThat(rows.stream().map(o -> ((JSONObject) o).getString("phone"))).contains(phone);
        JSONObject info = post("/user-management/getUserInfo?id=" + id, null, token).getJSONObject("data");
        assertThat(info.getString("realName")).isEqualTo("成员" + phone);
        // The member sits in tenant 0, so the tenants field holds that tenant's name.
        assertThat(info.getString("tenants")).isEqualTo("系统租户");
    }

    @Test
    void refusals() {
        String token = adminToken();
        String s = suffix();
        addUser(token, "d" + s, "pw", Collections.emptyList());
        // The username d+s already exists.
        assertThat(post("/user/add", map("username", "d" + s, "password", "x", "orgId", 7), token).getString("code")).isEqualTo("400");
        // A space and an exclamation mark in the username.
        assertThat(post("/user/add", map("username", "bad name!" + s, "password", "x", "orgId", 7), token).getString("code")).isEqualTo("400");
        // orgId 0 is refused, while the same body with orgId 7 succeeds next.
        assertThat(post("/user/add", map("username", "e" + s, "password", "x", "orgId", 0), token).getString("code")).isEqualTo("400");
        long e = addUser(token, "e" + s, "pw", Collections.emptyList());
        // Renaming e to the existing username d+s is refused with ERROR_EXIST_USERNAME.
        assertThat(post("/user/update", map("id", e, "username", "d" + s), token).getString("code")).isEqualTo(ReturnEnum.ERROR_EXIST_USERNAME.getCode());

        jdbc.update("INSERT INTO sys_user (id, username, password, tenant_id, is_deleted) VALUES (1, 'sysadmin', ?, 0, 0) "
                + "ON CONFLICT (id) DO UPDATE SET password = EXCLUDED.password", BCRYPT.encode("old" + s));
        // The old password does not match row 1's known hash, and the answer carries the server's
        // refusal message.
        JSONObject wrongOld = post("/user/updatePassword", map("historyPassword", "not" + s, "currentPassword", "n"), token);
        assertThat(wrongOld.getString("message")).isEqualTo("原密码错误");

        // admin users: duplicate phone or mail, malformed phone, edit while enabled, delete of a non-visitor
        String phone = "136" + s.substring(1);
        Map<String, Object> user = map("userName", "重复" + s, "phone", phone, "noCode", "86", "mailBox", "r" + s + "@mail.test");
        assertThat(post("/user/createUser", user, token).getString("code")).isEqualTo(OK);
        // The phone repeats the one just created.
        assertThat(post("/user/createUser", map("userName", "x", "phone", phone, "noCode", "86", "mailBox", "o" + s + "@mail.test"), token).getString("code")).isEqualTo("100063");
        // A new phone, but the mailbox repeats the first user's.
        assertThat(post("/user/createUser", map("userName", "x", "phone", "134" + s.substring(1), "noCode", "86", "mailBox", "r" + s + "@mail.test"), token).getString("code")).isEqualTo("100067");
        // A five-digit phone.
        assertThat(post("/user/createUser", map("userName", "x", "phone", "12345", "noCode", "86", "mailBox", "q" + s + "@mail.test"), token).getString("code")).isEqualTo("500");
        long id = jdbc.queryForObject("SELECT id FROM admin_user WHERE phone = ?", Long.class, phone);
        // Sets is_enabled 0; the answer is not checked. The update of the same user then answers
        // 100041.
        post("/user/deleteById", map("id", id, "isEnabled", 0), token);
        user.put("id", id);
        assertThat(post("/user/updateUserInfo", user, token).getString("code")).isEqualTo("100041");

        // account: wrong or same old password, wrong verification code; a member (not a visitor) is not deleted
        long member = ThreadLocalRandom.current().nextLong(1L << 40, 1L << 50);
        String memberToken = memberToken(member, "133" + s.substring(1), "pw" + s);
        // memberToken inserts user_type 1, not the visitor type, so the delete is refused.
        assertThat(post("/user/deleteById", map("id", member, "isDeleted", 1), token).getString("code")).isEqualTo("200001");
        // The old password is wrong.
        assertThat(post("/account/userUpdatePwd", map("oldPassword", "no", "password", "x"), memberToken).getString("code")).isEqualTo("100016");
        // The new password equals the old one.
        assertThat(post("/account/userUpdatePwd", map("oldPassword", "pw" + s, "password", "pw" + s), memberToken).getString("code")).isEqualTo("100013");
        redis.opsForValue().set("foto-user-verification-code:" + s + "@code.test", "\"1111\"");
        Map<String, Object> wrong = map("phoneOrEmail", s + "@code.test", "verificationCode", "2222", "confirmPassword", "x");
        // The stored code 1111 does not match 2222, and the code check and the reset both answer
        // 201.
        assertThat(post("/account/verificationCode", wrong, token).getString("code")).isEqualTo("201");
        assertThat(post("/account/resetPassword", wrong, token).getString("code")).isEqualTo("201");
    }
}
