/*
 * Checks sign-in through /sso: the captcha, password and SMS logins, the token's life across later
 * logins and logouts, the operation log, and the refused inputs. Logins are sent with login and
 * passwordLogin from ApiTestSupport. Each token is then tried on /api/v1/app/basicinfo to see
 * whether it still opens that path. The Redis keys read and written here are the ones the server
 * checks codes against, so the tests set them before signing in.
 */
package com.melrevan.foton.admin;

import static org.assertj.core.api.Assertions.assertThat;

import com.beltario.spatiotemporal.web.core.constants.enums.ReturnEnum;
import com.alibaba.fastjson.JSONObject;
import com.melrevan.foton.admin.domain.enums.CommonEnum;
import com.melrevan.foton.common.sdk.service.IAuthenticationService;

import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Sign-in through /sso against the seeded system administrator (data.sql).
 */
class LoginTest extends ApiTestSupport {

    static final String PHONE = ADMIN_PHONE;

    static final String PASSWORD_MD5 = ADMIN_PASSWORD_MD5;

    /**
     * The service is called directly to check that the signed-in user also loads by name outside
     * the HTTP layer.
     */
    @Autowired
    private IAuthenticationService authenticationService;

    @Test
    void captchaIsAnImageWhoseTextIsInRedis() {
        JSONObject captcha = get("/sso/getGraphic", null);
        assertThat(captcha.getString("code")).isEqualTo(ReturnEnum.SUCCESS.getCode());
        assertThat(captcha.getJSONObject("data").getString("captchaImg")).startsWith("data:image/png;base64,");
        // The text is kept under the captcha key's prefix followed by the key from the answer.
        String key = "spatiotemporal:captcha:image:" + captcha.getJSONObject("data").getString("captchaKey");
        // Four lowercase letters or digits, stored with their quotes as a JSON string.
        assertThat(redis.opsForValue().get(key)).matches("\"[a-z0-9]{4}\"");
    }

    @Test
    void passwordLoginOpensGuardedPathsUntilNextLoginOrLogout() {
        // The count is taken before signing in, because earlier runs may already have logged
        // sign-ins.
        long logs = jdbc.queryForObject("SELECT count(*) FROM operation_log WHERE operation = '系统登录' AND operator_id = '1'", Long.class);

        JSONObject first = login(passwordLogin(PHONE, PASSWORD_MD5));
        assertThat(first.getString("code")).isEqualTo(ReturnEnum.SUCCESS.getCode());
        JSONObject data = first.getJSONObject("data");
        assertThat(data.getJSONObject("user").getString("userId")).isEqualTo("1");
        assertThat(data.getString("tenantId")).isEqualTo("0");
        // The administrator signs in to tenant "0", which is also the first tenant listed.
        assertThat(data.getJSONArray("tenantList").getJSONObject(0).getString("id")).isEqualTo("0");
        String token = data.getString("token");
        assertThat(get("/api/v1/app/basicinfo", token).getString("code")).isEqualTo(ReturnEnum.SUCCESS.getCode());
        // the signed-in user loads by name
        assertThat(authenticationService.loadUserByUsername(PHONE).getUsername()).isEqualTo(PHONE);

        // the sign-in is logged with its operation, user and status
        assertThat(jdbc.queryForObject("SELECT count(*) FROM operation_log WHERE operation = '系统登录' AND operator_id = '1' AND status = 'Success'", Long.class))
                .isEqualTo(logs + 1);
        // a call without arguments is logged with its operator and no params
        post("/menu/trees", null, token);
        // The newest log row for the no-argument queryTrees call must record operator 1 and a null
        // params.
        assertThat(jdbc.queryForMap("SELECT operator_id, params FROM operation_log WHERE method LIKE '%MenuController%.queryTrees()' ORDER BY id DESC LIMIT 1"))
                .containsEntry("operator_id", "1").containsEntry("params", null);

        String second = login(passwordLogin(PHONE, PASSWORD_MD5)).getJSONObject("data").getString("token");
        // A second sign-in makes the first token answer ERROR_OTHER_DEVICE, so only one token
        // stays valid per user.
        assertThat(get("/api/v1/app/basicinfo", token).getString("code")).isEqualTo(ReturnEnum.ERROR_OTHER_DEVICE.getCode());

        assertThat(get("/sso/logout", second).getString("code")).isEqualTo(ReturnEnum.SUCCESS.getCode());
        // After logout the second token answers ERROR_TOKEN_EXPIRED.
        assertThat(get("/api/v1/app/basicinfo", second).getString("code")).isEqualTo(ReturnEnum.ERROR_TOKEN_EXPIRED.getCode());

        // logout by user name, without a token
        String third = login(passwordLogin(PHONE, PASSWORD_MD5)).getJSONObject("data").getString("token");
        get("/sso/logout?user=" + PHONE, null);
        // Logging out by user name, with no token, also ends the third token.
        assertThat(get("/api/v1/app/basicinfo", third).getString("code")).isEqualTo(ReturnEnum.ERROR_TOKEN_EXPIRED.getCode());
    }

    @Test
    void smsLoginTakesTheCodeStoredUnderItsKey() {
        // The SMS code for login sits under its own key prefix, followed by 86 and the phone.
        String key = "foton:smscode:verifyCodeLogin:86" + PHONE;
        Map<String, Object> body = new HashMap<>();
        // Type 2 selects SMS login; it sends no password.
        body.put("type", 2);
        body.put("phone", PHONE);
        body.put("naCode", "86");
        body.put("inputCode", "123456");

        redis.opsForValue().set(key, "\"654321\"");
        // Redis holds 654321 while 123456 is sent, so the code check fails.
        assertThat(login(body).getString("code")).isEqualTo(CommonEnum.LOGIN_PHONE_VERIFY_CODE_ERROR.getCode());

        redis.opsForValue().set(key, "\"123456\"");
        JSONObject answer = login(body);
        assertThat(answer.getString("code")).isEqualTo(ReturnEnum.SUCCESS.getCode());
        assertThat(answer.getJSONObject("data").getString("token")).isNotBlank();
    }

    @Test
    void refusals() {
        Map<String, Object> wrongCaptcha = passwordLogin(PHONE, PASSWORD_MD5);
        // The captcha text is replaced with "####", which is refused before the password is
        // checked.
        wrongCaptcha.put("inputCode", "####");
        assertThat(login(wrongCaptcha).getString("code")).isEqualTo(CommonEnum.LOGIN_PIC_VERIFY_CODE_IS_ERROR.getCode());
        assertThat(login(passwordLogin(PHONE, "wrong")).getString("code")).isEqualTo(CommonEnum.PASSWORD_IS_ERROR.getCode());
        // Two unknown numbers, with prefixes 139 and 199, both answer USER_ABSENT.
        assertThat(login(passwordLogin("13900000009", PASSWORD_MD5)).getString("code")).isEqualTo(CommonEnum.USER_ABSENT.getCode());
        assertThat(login(passwordLogin("19900000009", PASSWORD_MD5)).getString("code")).isEqualTo(CommonEnum.USER_ABSENT.getCode());
        // "12345" is too short for a phone, so it fails the format check.
        assertThat(login(passwordLogin("12345", PASSWORD_MD5)).getString("code")).isEqualTo(CommonEnum.PHONE_FORMAT_ERROR.getCode());

        Map<String, Object> otherType = passwordLogin(PHONE, PASSWORD_MD5);
        otherType.put("type", 3);
        JSONObject answer = login(otherType);
        assertThat(answer.getString("code")).isEqualTo(ReturnEnum.ERROR_POST_PARAM.getCode());
        // An unknown login type 3 answers ERROR_POST_PARAM with no data.
        assertThat(answer.getJSONObject("data")).isNull();
    }
}
