package com.melrevan.foton.common.sdk.service;

import java.util.Properties;

public interface TenantInterceptor {

    default void setProperties(Properties properties) {
        // NOP
    }

    /**
     * @return result
     * @throws Throwable throws Exception
     */
    Object intercept() throws Throwable;
}
