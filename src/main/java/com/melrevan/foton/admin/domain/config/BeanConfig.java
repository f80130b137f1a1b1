/*
 * Registers one BCryptPasswordEncoder as a Spring bean, so the components that inject it share a
 * single encoder for hashing and matching passwords.
 */
package com.melrevan.foton.admin.domain.config;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.security.crypto.bcrypt.BCryptPasswordEncoder;

/**
 * 〈bean配置〉
 *
 */
@Configuration
public class BeanConfig {
    /**
     * 加密工具
     *
     * @return 加密工具
     */
    @Bean
    public BCryptPasswordEncoder bCryptPasswordEncoder(){
        return new BCryptPasswordEncoder();
    }
}
