/*
 * Carries only the id of the application whose resources are managed.
 */
package com.melrevan.foton.admin.dto;

import lombok.Data;

/**
 * 应用资源管理：应用 id
 */
@Data
public class AppRsourceCmd {

    private Long appId;
}
