/*
 * Provider that matches only the exact, case-sensitive type "sql" and returns a new
 * SQLDataPermissionHandler on every call rather than the Spring bean of that class.
 */
package com.melrevan.foton.common.sdk.extension;

import org.springframework.stereotype.Component;

@Component
public class SQLDataPermissionHandlerProvider implements DataPermissionHandlerProvider {
    @Override
    public boolean supports(String dataSourceType) {
        return "sql".equals(dataSourceType);
    }

    @Override
    public DataPermissionHandler createHandler() {
        return new SQLDataPermissionHandler();
    }
}
