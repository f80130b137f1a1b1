package com.beltario.spatiotemporal.web.core.service;

import org.springframework.security.core.userdetails.UserDetailsService;

/**
 *  认证 service
 */
public interface AuthenticationService extends UserDetailsService {

}
