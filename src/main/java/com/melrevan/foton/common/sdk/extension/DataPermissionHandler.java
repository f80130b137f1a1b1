/*
 * Single-method contract that applies data permissions to a query context.
 */
package com.melrevan.foton.common.sdk.extension;

public interface DataPermissionHandler {
    void applyPermissions(DataQueryContext context);
}
