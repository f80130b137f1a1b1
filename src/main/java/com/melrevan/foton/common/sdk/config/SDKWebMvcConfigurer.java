/*
 * Plugs the injected log interceptor into Spring MVC's interceptor chain so that it applies to
 * every request path.
 */
package com.melrevan.foton.common.sdk.config;

import com.melrevan.foton.common.sdk.intercept.LogInterceptor;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Configuration;
import org.springframework.web.servlet.config.annotation.InterceptorRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

/**
 * Web MVC 拦截器配置
 */
@Configuration
public class SDKWebMvcConfigurer implements WebMvcConfigurer {

    /**
     * Spring injects this bean, and it is registered below as is.
     */
    @Autowired
    private LogInterceptor logInterceptor;

    /**
     * 拦截器配置
     * 注册日志拦截器，拦截所有请求
     *
     * @param registry
     */
    @Override
    public void addInterceptors(InterceptorRegistry registry) {
        registry.addInterceptor(logInterceptor).addPathPatterns("/**").order(-99);
    }

}
