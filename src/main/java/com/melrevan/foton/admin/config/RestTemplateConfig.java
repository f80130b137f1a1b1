package com.melrevan.foton.admin.config;

import org.springframework.cloud.client.loadbalancer.LoadBalanced;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Primary;
import org.springframework.web.client.RestTemplate;

/**
 * Declares the RestTemplate that RestTemplateUtils uses (the primary one, plain URLs) and
 * restTemplateWithLB, which resolves service names through the load balancer.
 */
@Configuration
public class RestTemplateConfig {

    @Bean
    @Primary
    public RestTemplate restTemplate() {
        return new RestTemplate();
    }

    @Bean
    @LoadBalanced
    public RestTemplate restTemplateWithLB() {
        return new RestTemplate();
    }
}
