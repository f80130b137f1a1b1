/*
 * Login outcome codes: each of the four constants pairs a string code, "802" to "805", with a
 * user-facing Chinese message, read back through getCode and getMessage.
 */
package com.melrevan.foton.admin.domain.enums;

/**
 * @Description 登录 返回状态枚举
 */
public enum LoginEnum {

    LOGIN_802("802", "用户不存在"),
    LOGIN_803("803", "租户不存在"),
    LOGIN_804("804", "非该租户下用户"),
    LOGIN_805("805", "请修改密码");
    private String code;
    private String message;

    LoginEnum(String code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    LoginEnum() {
    }
}
