/*
 * Builds the one Spring Security filter chain for a token-based API: no sessions, no CSRF, no form
 * login, basic auth or logout, and every request is let through at this layer.
 */
package com.beltario.spatiotemporal.web.core.config.security;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.security.config.annotation.web.builders.HttpSecurity;
import org.springframework.security.config.http.SessionCreationPolicy;
import org.springframework.security.web.SecurityFilterChain;

/**
 * 无状态的安全链：token 由 JwtAuthenticationTokenFilter 校验，这里放行全部请求。
 */
@Configuration
public class WebSecurityConfig {

    @Bean
    public SecurityFilterChain securityFilterChain(HttpSecurity http) throws Exception {
        // With anonymous disabled, a request that no upstream filter authenticated leaves a null
        // authentication in the context, not an anonymous token.
        http.csrf().disable()
                .cors().and()
                .sessionManagement().sessionCreationPolicy(SessionCreationPolicy.STATELESS).and()
                .formLogin().disable()
                .httpBasic().disable()
                .logout().disable()
                .anonymous().disable()
                .authorizeHttpRequests(a -> a.anyRequest().permitAll());
        return http.build();
    }
}
