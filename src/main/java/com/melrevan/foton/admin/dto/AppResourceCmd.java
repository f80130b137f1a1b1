/*
 * Carries only the id of the application being configured.
 */
package com.melrevan.foton.admin.dto;

import lombok.Data;

/**
 * 应用配置：应用 id
 */
@Data
public class AppResourceCmd {

    private Long appId;
}
