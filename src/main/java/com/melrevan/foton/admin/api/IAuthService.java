/*
 * Authentication contract: login returns a User; tokens can then be refreshed, resolved or logged
 * out.
 */
package com.melrevan.foton.admin.api;

import com.beltario.spatiotemporal.web.core.domain.entity.admin.User;

public interface IAuthService {

    User login(String username, String password);

    void logout(String token);

    User refresh(String oldToken);

    User getUserByToken(String token);
}
