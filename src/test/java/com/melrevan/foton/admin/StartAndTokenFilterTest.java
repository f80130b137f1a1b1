package com.melrevan.foton.admin;

import static org.assertj.core.api.Assertions.assertThat;

import com.beltario.spatiotemporal.web.core.constants.enums.ReturnEnum;
import com.melrevan.foton.common.sdk.utils.JwtTokenUtils;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSONPath;

import java.util.Collections;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;

/**
 * The started program against the local PostgreSQL and Redis: basic info without a token, and the
 * token filter's refusals.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class StartAndTokenFilterTest {

    @Autowired
    private TestRestTemplate http;

    @Autowired
    private StringRedisTemplate redis;

    @Value("${foton.application.name}")
    private String appName;

    private JSONObject call(String path, String token) {
        HttpHeaders headers = new HttpHeaders();
        if (token != null) {
            headers.set("X-Token", token);
        }
        String body = http.exchange(path, HttpMethod.GET, new HttpEntity<>(headers), String.class).getBody();
        return JSONObject.parseObject(body);
    }

    @Test
    void basicInfoAnswersWithoutToken() {
        JSONObject answer = call("/api/v1/app/basicinfo", null);
        assertThat(answer.getString("code")).isEqualTo(ReturnEnum.SUCCESS.getCode());
        assertThat(JSONPath.eval(answer, "$.data.appInfo.name")).isEqualTo(appName);
        assertThat(JSONPath.eval(answer, "$.data.functionItems[0].children[0].content[0][0].permissionCode")).isEqualTo("sys:org:add");
        assertThat(JSONPath.eval(answer, "$.data.configItems[0].config[0].code")).isEqualTo("1");
        assertThat(JSONPath.eval(answer, "$.data.dataModelItems[0].dimFieldList[0].name")).isEqualTo("name");
    }

    @Test
    void guardedPathRefusesMissingUnknownAndReplacedTokens() {
        JSONObject noToken = call("/menu/trees", null);
        assertThat(noToken.getString("code")).isEqualTo(ReturnEnum.ERROR_NO_AUTHORITY.getCode());
        assertThat(noToken.getString("message")).isEqualTo(ReturnEnum.ERROR_NO_AUTHORITY.getMessage());

        String token = JwtTokenUtils.generateToken("filter-test", Collections.singletonMap("userId", "1"));
        redis.delete("spatiotemporal:username:filter-test");
        assertThat(call("/menu/trees", token).getString("code")).isEqualTo(ReturnEnum.ERROR_TOKEN_EXPIRED.getCode());
        assertThat(call("/menu/trees", "not-a-jwt").getString("code")).isEqualTo(ReturnEnum.ERROR_TOKEN_EXPIRED.getCode());

        // a newer sign-in of the same user replaces the token
        redis.opsForValue().set("spatiotemporal:username:filter-test", "\"another-token\"");
        assertThat(call("/menu/trees", token).getString("code")).isEqualTo(ReturnEnum.ERROR_OTHER_DEVICE.getCode());
        redis.delete("spatiotemporal:username:filter-test");
    }
}
