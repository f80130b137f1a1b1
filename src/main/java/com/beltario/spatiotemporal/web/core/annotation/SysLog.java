/*
 * Method-level marker kept at runtime so an aspect can find it by reflection; value holds the
 * operation text and is empty by default.
 */
package com.beltario.spatiotemporal.web.core.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标在方法上，由 SysLogAspect 记录日志；value 为操作描述。
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface SysLog {
    String value() default "";
}
