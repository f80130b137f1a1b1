package com.beltario.spatiotemporal.web.core.config.security;

import lombok.Data;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * spatiotemporal.security.*：mode 为 disable 时不校验 token；permit-access 为无需 token 即可访问的路径（Ant 风格）。
 */
@Data
@Component
@ConfigurationProperties(prefix = "spatiotemporal.security")
public class SecurityProperties {

    private String mode;

    private String[] permitAccess;
}
