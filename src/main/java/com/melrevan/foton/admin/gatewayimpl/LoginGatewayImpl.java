/*
 * Spring component implementing the login gateway with no members beyond a logger, so it adds no
 * behaviour of its own.
 */
package com.melrevan.foton.admin.gatewayimpl;

import com.melrevan.foton.admin.domain.gateway.LoginGateway;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class LoginGatewayImpl implements LoginGateway {

    private static final Logger log = LoggerFactory.getLogger(LoginGatewayImpl.class);

}
