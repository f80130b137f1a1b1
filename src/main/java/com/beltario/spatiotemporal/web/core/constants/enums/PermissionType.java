/*
 * Resource kinds that a PermissionSource entry can declare.
 */
package com.beltario.spatiotemporal.web.core.constants.enums;

/**
 * 权限资源类型。
 */
public enum PermissionType {
    MENU,
    BUTTON
}
