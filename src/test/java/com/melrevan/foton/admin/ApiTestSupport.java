/*
 * Shared base for the HTTP tests. It starts the whole program on a random port and gives
 * subclasses the REST client, Redis and JDBC templates. call is the one path for every request: it
 * always sends JSON, adds the X-Token header only when a token is given, and parses the answer
 * body as a JSON object. Sign-in works the way a client would do it: fetch a captcha, read its
 * expected text from Redis, then post the password login. adminToken therefore needs Redis and the
 * seeded administrator.
 */
package com.melrevan.foton.admin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * The started program on a random port, against the local PostgreSQL and Redis; calls go through
 * HTTP, signed in as the seeded system administrator (data.sql) where a token is passed.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
abstract class ApiTestSupport {

    static final String ADMIN_PHONE = "13800000000";

    /**
     * Goes into the password field exactly as given.
     */
    static final String ADMIN_PASSWORD_MD5 = "e14fcd72fc01736928c70c08a0328de5";

    @Autowired
    protected TestRestTemplate http;

    @Autowired
    protected StringRedisTemplate redis;

    @Autowired
    protected JdbcTemplate jdbc;

    protected JSONObject get(String path, String token) {
        return call(HttpMethod.GET, path, null, token);
    }

    protected JSONObject post(String path, Object body, String token) {
        return call(HttpMethod.POST, path, body, token);
    }

    protected JSONObject call(HttpMethod method, String path, Object body, String token) {
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON);
        if (token != null) {
            headers.set("X-Token", token);
        }
        // A String body is sent as is, so it must already be JSON. Any other object is serialized
        // by fastjson, and null sends no body.
        String json = body == null ? null : body instanceof String ? (String) body : JSON.toJSONString(body);
        // TestRestTemplate does not throw on error statuses, so an error body is parsed like any
        // other, and callers read its code field.
        return JSONObject.parseObject(http.exchange(path, method, new HttpEntity<>(json, headers), String.class).getBody());
    }

    /**
     * A password sign-in body with a fresh captcha whose text is read from Redis.
     */
    protected Map<String, Object> passwordLogin(String phone, String password) {
        // Needs no token; the answer's captchaKey names the Redis entry that holds the captcha
        // text.
        JSONObject captcha = get("/sso/getGraphic", null).getJSONObject("data");
        // The stored value is parsed as JSON before toString, so the text is read from the JSON
        // value, not from its raw form.
        String text = JSON.parse(redis.opsForValue().get("spatiotemporal:captcha:image:" + captcha.getString("captchaKey"))).toString();
        Map<String, Object> body = new HashMap<>();
        body.put("type", 1);
        body.put("phone", phone);
        body.put("naCode", "86");
        body.put("password", password);
        body.put("captchaKey", captcha.getString("captchaKey"));
        body.put("inputCode", text.toUpperCase());
        return body;
    }

    protected JSONObject login(Map<String, Object> body) {
        return post("/sso/login", body, null);
    }

    /**
     * Signs the system administrator in and answers the token.
     */
    protected String adminToken() {
        // Each call signs in again with a new captcha, so each call gets a new token.
        return login(passwordLogin(ADMIN_PHONE, ADMIN_PASSWORD_MD5)).getJSONObject("data").getString("token");
    }
}
