/*
 * Runs against the started application through the base class's HTTP helpers. It checks that the
 * basic-info endpoint answers with no token. It then checks that a guarded path refuses a missing
 * token, a string that is not a JWT, a token with no Redis entry, and a token whose Redis entry
 * holds another value. The filter cases are steered by deleting or overwriting the Redis key
 * spatiotemporal:username:filter-test, which the second test removes again at its end.
 */
package com.melrevan.foton.admin;

import static org.assertj.core.api.Assertions.assertThat;

import com.beltario.spatiotemporal.web.core.constants.enums.ReturnEnum;
import com.melrevan.foton.common.sdk.utils.JwtTokenUtils;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSONPath;

import java.util.Collections;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Value;

/**
 * The started program against the local PostgreSQL and Redis: basic info without a token, and the
 * token filter's refusals.
 */
class StartAndTokenFilterTest extends ApiTestSupport {

    /**
     * Read from the test's Spring environment, so the basic-info name check follows whatever the
     * configuration sets.
     */
    @Value("${foton.application.name}")
    private String appName;

    @Test
    void basicInfoAnswersWithoutToken() {
        // A null token is passed here, and the success code shows that this path answers without
        // one.
        JSONObject answer = get("/api/v1/app/basicinfo", null);
        assertThat(answer.getString("code")).isEqualTo(ReturnEnum.SUCCESS.getCode());
        assertThat(JSONPath.eval(answer, "$.data.appInfo.name")).isEqualTo(appName);
        // Only the first entry of each nested list is checked, so these assertions depend on the
        // order of the seeded function items, config items and data models.
        assertThat(JSONPath.eval(answer, "$.data.functionItems[0].children[0].content[0][0].permissionCode")).isEqualTo("sys:org:add");
        assertThat(JSONPath.eval(answer, "$.data.configItems[0].config[0].code")).isEqualTo("1");
        assertThat(JSONPath.eval(answer, "$.data.dataModelItems[0].dimFieldList[0].name")).isEqualTo("name");
    }

    @Test
    void guardedPathRefusesMissingUnknownAndReplacedTokens() {
        JSONObject noToken = get("/menu/trees", null);
        assertThat(noToken.getString("code")).isEqualTo(ReturnEnum.ERROR_NO_AUTHORITY.getCode());
        assertThat(noToken.getString("message")).isEqualTo(ReturnEnum.ERROR_NO_AUTHORITY.getMessage());

        // The token is signed locally for subject filter-test. Deleting that subject's Redis key
        // first means no stored session exists for it, and the filter answers ERROR_TOKEN_EXPIRED.
        String token = JwtTokenUtils.generateToken("filter-test", Collections.singletonMap("userId", "1"));
        redis.delete("spatiotemporal:username:filter-test");
        assertThat(get("/menu/trees", token).getString("code")).isEqualTo(ReturnEnum.ERROR_TOKEN_EXPIRED.getCode());
        // A string that is not a JWT at all gets the same expired code as an unknown session, not
        // the no-authority code.
        assertThat(get("/menu/trees", "not-a-jwt").getString("code")).isEqualTo(ReturnEnum.ERROR_TOKEN_EXPIRED.getCode());

        // a newer sign-in of the same user replaces the token
        redis.opsForValue().set("spatiotemporal:username:filter-test", "\"another-token\"");
        // The stored value is a JSON-quoted string that differs from the sent token, which yields
        // ERROR_OTHER_DEVICE. The key is deleted afterwards so the next run starts without it.
        assertThat(get("/menu/trees", token).getString("code")).isEqualTo(ReturnEnum.ERROR_OTHER_DEVICE.getCode());
        redis.delete("spatiotemporal:username:filter-test");
    }
}
