package com.melrevan.foton.admin.config;

import org.springframework.context.annotation.Configuration;

/**
 * Declares no beans and holds no settings; it only registers an empty configuration class.
 */
@Configuration
public class RestTemplateConfig {

}
