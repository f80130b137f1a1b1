/*
 * Checks the /idm endpoints, which sign a user in through an identity server and link that
 * identity to a local admin_user. The tests prepare rows directly over JDBC: idmUser adds an
 * identity user, adminUser adds a local user, and smsCode writes the SMS code into Redis. They
 * then post or get with no token. The identity server knows the codes code-zhangwei and code-lina;
 * the ids these map to are checked against rows that sync writes to admin_idm_user. Phones and ids
 * are random, so tests do not collide.
 */
package com.melrevan.foton.admin;

import static org.assertj.core.api.Assertions.assertThat;

import com.alibaba.fastjson.JSONObject;
import com.beltario.spatiotemporal.web.core.constants.enums.ReturnEnum;
import com.melrevan.foton.admin.domain.enums.CommonEnum;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

import org.junit.jupiter.api.Test;

/**
 * /idm against the identity server stand-in (stubs/idm, started by scripts/services.sh; its data in
 * idm.json: code-zhangwei is idm-1001, code-lina is idm-1002). SMS codes are written to Redis.
 */
class IdmTest extends ApiTestSupport {

    /**
     * The success code of the shared return enum.
     */
    static final String SUCCESS = ReturnEnum.SUCCESS.getCode();

    @Test
    void syncStoresTheIdentityServerUsers() {
        // Both users are removed first, so only a sync can make them appear again.
        jdbc.update("DELETE FROM admin_idm_user WHERE user_id IN ('idm-1001', 'idm-1002')");
        assertThat(post("/idm/syncUserInfo?flag=true", null, null).getString("code")).isEqualTo(SUCCESS);
        assertThat(jdbc.queryForList("SELECT name FROM admin_idm_user WHERE user_id IN ('idm-1001', 'idm-1002')", String.class))
                .containsExactlyInAnyOrder("张伟", "李娜");
    }

    @Test
    void postExchangesACodeForTheIdmUserId() {
        // POST answers only the identity user id, while GET (below) answers a sign-in.
        assertThat(post("/idm/getUserIdByCode?code=code-zhangwei", null, null).getString("data")).isEqualTo("idm-1001");
    }

    @Test
    void loginInfoEntryWithTheSmsCodeThenUserInfo() {
        String phone = randomPhone();
        String idmUser = idmUser();
        // The entry carries 246810, but Redis holds 135790 first, so the first call must fail the
        // code check.
        Map<String, Object> entry = entry(idmUser, phone, "246810");
        smsCode(phone, "135790");
        assertThat(post("/idm/loginInfoEntry", entry, null).getString("code")).isEqualTo(CommonEnum.LOGIN_PHONE_VERIFY_CODE_ERROR.getCode());

        // The code is written again before each new entry call, so the call finds a matching code
        // whatever the earlier call did with the key.
        smsCode(phone, "246810");
        JSONObject answer = post("/idm/loginInfoEntry", entry, null);
        assertThat(answer.getString("code")).isEqualTo(SUCCESS);
        String id = answer.getJSONObject("data").getString("id");
        // A new admin_user row gets the phone as user_name and the identity id as idm_account. Its
        // real_name is copied from the identity user's name, "IDM " + id, as idmUser wrote it.
        assertThat(jdbc.queryForMap("SELECT user_name, idm_account, real_name FROM admin_user WHERE id = " + id))
                .containsEntry("user_name", phone).containsEntry("idm_account", idmUser).containsEntry("real_name", "IDM " + idmUser);

        Map<String, Object> info = new HashMap<>();
        info.put("id", id);
        info.put("name", "王芳");
        info.put("mail", "wf@example.com");
        // userInfoEntry updates the same row by id; the name and mail land in real_name and
        // mail_box.
        assertThat(post("/idm/userInfoEntry", info, null).getString("code")).isEqualTo(SUCCESS);
        assertThat(jdbc.queryForMap("SELECT real_name, mail_box FROM admin_user WHERE id = " + id))
                .containsEntry("real_name", "王芳").containsEntry("mail_box", "wf@example.com");
    }

    @Test
    void getSignsInABoundUserAndSendsAnUnboundOneToEntry() {
        // Existing links to both identities are cleared, so only the user inserted next is bound
        // to idm-1001.
        jdbc.update("UPDATE admin_user SET idm_account = NULL WHERE idm_account IN ('idm-1001', 'idm-1002')");
        long id = adminUser(randomPhone(), "idm-1001");
        JSONObject bound = get("/idm/getUserIdByCode?code=code-zhangwei", null);
        assertThat(bound.getString("code")).isEqualTo(SUCCESS);
        assertThat(bound.getJSONObject("data").getString("token")).isNotBlank();
        // A bound identity is signed in: the answer holds a token and the local user id, as a
        // string.
        assertThat(bound.getJSONObject("data").getJSONObject("user").getString("userId")).isEqualTo(String.valueOf(id));

        JSONObject unbound = get("/idm/getUserIdByCode?code=code-lina", null);
        assertThat(unbound.getString("code")).isEqualTo(CommonEnum.USER_ABSENT.getCode());
        // An unbound identity answers USER_ABSENT and hands back its identity id, so the caller
        // can go on to entry.
        assertThat(unbound.getJSONObject("data").getString("userId")).isEqualTo("idm-1002");
    }

    @Test
    void refusals() {
        String phone = randomPhone();
        adminUser(phone, idmUser());
        smsCode(phone, "112233");
        JSONObject boundToAnother = post("/idm/loginInfoEntry", entry(idmUser(), phone, "112233"), null);
        // The phone already belongs to a user bound to another identity, so it is refused as
        // already used.
        assertThat(boundToAnother.getString("message")).isEqualTo(CommonEnum.IDM_PHONE_IS_USED.getMessage());

        smsCode(phone, "112233");
        JSONObject noIdmUser = post("/idm/loginInfoEntry", entry("idm-none", phone, "112233"), null);
        // An identity id missing from admin_idm_user is refused as absent.
        assertThat(noIdmUser.getString("message")).isEqualTo(CommonEnum.IDM_PHONE_IS_ABSENT.getMessage());

        assertThat(post("/idm/getUserIdByCode?code=unknown", null, null).getString("code")).isEqualTo(CommonEnum.IDM_ERROR.getCode());
        assertThat(get("/idm/getUserIdByCode?code=unknown", null).getString("code")).isEqualTo(CommonEnum.IDM_ERROR.getCode());
        // A GET without a code answers the empty temporary token code.
        assertThat(get("/idm/getUserIdByCode", null).getString("code")).isEqualTo(CommonEnum.IDM_TEMPORARY_TOKEN_IS_NULL.getCode());
    }

    private static String randomPhone() {
        // "139" followed by eight zero-padded digits, for example 13900000042; that is eleven
        // digits.
        return String.format("139%08d", ThreadLocalRandom.current().nextInt(100_000_000));
    }

    /** A fresh user in admin_idm_user, as a sync would bring it. */
    private String idmUser() {
        String userId = "idm-t" + ThreadLocalRandom.current().nextInt(1_000_000_000);
        jdbc.update("INSERT INTO admin_idm_user (id, user_id, name, mail) VALUES (?, ?, ?, ?)",
                ThreadLocalRandom.current().nextLong(1L << 60), userId, "IDM " + userId, userId + "@example.com");
        return userId;
    }

    private long adminUser(String phone, String idmAccount) {
        long id = ThreadLocalRandom.current().nextLong(1L << 60);
        jdbc.update("INSERT INTO admin_user (id, user_name, password, phone, na_code, idm_account, last_login_time) "
                + "VALUES (?, ?, 'x', ?, '86', ?, now())", id, phone, phone, idmAccount);
        return id;
    }

    private void smsCode(String phone, String code) {
        // The key ends in the country code 86 followed by the phone. The value is stored with its
        // quotes, as a JSON string.
        redis.opsForValue().set("foton:smscode:idmInfoEnter:86" + phone, "\"" + code + "\"");
    }

    private static Map<String, Object> entry(String idmUser, String phone, String code) {
        Map<String, Object> body = new HashMap<>();
        body.put("userId", idmUser);
        body.put("phone", phone);
        // naCode 86 matches the country code inside the SMS key written by smsCode.
        body.put("naCode", "86");
        body.put("password", "e14fcd72fc01736928c70c08a0328de5");
        body.put("inputCode", code);
        return body;
    }
}
