/*
 * Plug-in point that reports which data source types it serves and builds handlers for them.
 */
package com.melrevan.foton.common.sdk.extension;

public interface DataPermissionHandlerProvider {
    boolean supports(String dataSourceType);
    DataPermissionHandler createHandler();
}
