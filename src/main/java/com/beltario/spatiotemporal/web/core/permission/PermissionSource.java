/*
 * Runtime-kept method annotation that names the permission resource an endpoint belongs to; all
 * three members must be given.
 */
package com.beltario.spatiotemporal.web.core.permission;

import com.beltario.spatiotemporal.web.core.constants.enums.PermissionType;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 接口对应的权限资源：编码、名称与类型（菜单或按钮）。
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface PermissionSource {
    /**
     * Several methods may share one code, as the appInfo endpoints do with different names.
     */
    String code();

    String name();

    PermissionType permType();
}
