/*
 * Adds the injected LogInterceptor to Spring MVC so that it handles every request path.
 */
package com.melrevan.foton.common.sdk.config;

import com.melrevan.foton.common.sdk.intercept.LogInterceptor;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Configuration;
import org.springframework.web.servlet.config.annotation.InterceptorRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

@Configuration
public class MessageConvertersConfig implements WebMvcConfigurer
{
    @Autowired
    private LogInterceptor logInterceptor;

    @Override
    public void addInterceptors(InterceptorRegistry registry)
    {
        registry.addInterceptor(logInterceptor).addPathPatterns("/**").order(-99);
    }
}
