/*
 * Declares the Spring Security user-lookup contract that the SDK's authentication service
 * implements.
 */
package com.melrevan.foton.common.sdk.service;

import org.springframework.security.core.userdetails.UserDetailsService;

public interface IAuthenticationService extends UserDetailsService {
}
