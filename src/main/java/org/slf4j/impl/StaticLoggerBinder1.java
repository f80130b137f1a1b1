/*
 * Enum singleton implementing SLF4J's LoggerFactoryBinder: it hands out
 * FotonLoggerFactory.INSTANCE as the logger factory and reports that factory's class name.
 */
package org.slf4j.impl;

import com.melrevan.foton.common.sdk.log.FotonLoggerFactory;

import org.slf4j.ILoggerFactory;
import org.slf4j.spi.LoggerFactoryBinder;

public enum StaticLoggerBinder1 implements LoggerFactoryBinder {
    INSTANCE;
    public static String REQUESTED_API_VERSION = "1.6";
    /**
     * Computed once when the enum is initialized, so getLoggerFactoryClassStr returns the same
     * string on every call.
     */
    private static final String LOGGER_FACTORY_NAME = FotonLoggerFactory.class.getName();

    public static StaticLoggerBinder1 getSingleton() {
        return INSTANCE;
    }

    public ILoggerFactory getLoggerFactory() {
        return FotonLoggerFactory.INSTANCE;
    }

    public String getLoggerFactoryClassStr() {
        return LOGGER_FACTORY_NAME;
    }
}
