/*
 * Declares a login gateway with no methods, so an implementation has nothing to provide.
 */
package com.melrevan.foton.admin.domain.gateway;

public interface LoginGateway {

}
