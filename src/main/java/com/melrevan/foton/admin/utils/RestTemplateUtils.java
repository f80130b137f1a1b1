/*
 * Posts a JSON body to a URL through a Spring-injected RestTemplate and parses the reply text into
 * a fastjson object, so callers get a JSONObject back rather than an exception.
 */
package com.melrevan.foton.admin.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.stereotype.Service;
import org.springframework.web.client.RestTemplate;

@Service
public class RestTemplateUtils {

	private static final Logger log = LoggerFactory.getLogger(RestTemplateUtils.class);

    @Autowired
    private RestTemplate restTemplate;

    /**
     * Callers never receive null: a null parse result and any failure in sending or parsing both
     * come back as an empty JSONObject.
     */
    public JSONObject sendPost(String url, JSONObject body){
        JSONObject jsonObject = new JSONObject();
        try {
            HttpHeaders headers = new HttpHeaders();
            headers.add("Content-Type", "application/json");
            // The fastjson JSONObject is itself a Map, so it serves directly as the request body.
            HttpEntity<Map<String, Object>> request = new HttpEntity<Map<String, Object>>(body, headers);
            String result = restTemplate.postForObject(url, request, String.class);
            jsonObject = JSON.parseObject(result);
            if(!Objects.isNull(jsonObject)){
                return jsonObject;
            }
            return new JSONObject();
        } catch (Exception e){
            log.error("restTemplate请求失败{};",e);
            return new JSONObject();
        }
    }
}
