/*
 * Calls another service by its registered name through a load-balanced RestTemplate. The single
 * GET endpoint posts a fixed form to the producer's dictionary-tree endpoint and returns the
 * response body unchanged as a string.
 */
package com.melrevan.foton.admin;

import com.beltario.spatiotemporal.web.core.constants.enums.ReturnEnum;
import com.beltario.spatiotemporal.web.core.domain.vo.ReturnVO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.ResponseEntity;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.client.RestTemplate;

/**
 * 通过负载均衡的RestTemplate调用生产者服务的字典树接口
 **/
@RestController
@CrossOrigin
@RequestMapping("/lb")
@Api(tags = "负载演示")
public class LoadBalancedController {

	private static final Logger log = LoggerFactory.getLogger(LoadBalancedController.class);

	@Resource
	private RestTemplate restTemplateWithLB;

	@GetMapping("/dictTrees")
	@ApiOperation(value = "获取生产者字典树", notes = "无")
	public ReturnVO<String> dictTrees() {
		// The host part is a service name, not a network host, so this URL resolves only through
		// the load-balanced template.
		String url = "http://foton-admin-tydic/admin/dict/trees";
		// A form body: /dict/trees reads parentId as a request parameter.
		MultiValueMap< String, String > requestMap = new LinkedMultiValueMap<>();
		requestMap.add("parentId", "82");
		// Passing a MultiValueMap makes RestTemplate send the body form-encoded rather than as
		// JSON.
		ResponseEntity< String > forEntity = restTemplateWithLB.postForEntity(url, requestMap, String.class);
		// An empty producer response yields a null body, which is passed through as the data.
		String body = forEntity.getBody();
		log.debug("消费者获取生产者提供的数据：{}", body);
		return new ReturnVO<>(ReturnEnum.SUCCESS, body);
    }
}
