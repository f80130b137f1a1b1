/*
 * Pairs each outcome with a string code and a message. Callers read them through getCode and
 * getMessage. The codes are strings such as "200" or "1001", not numbers, so compare them with
 * equals.
 */
package com.melrevan.foton.admin.enums;

public enum ResultEnum {
    //登陆信息

    ERROR_POST_PARAM("400", "访问参数异常"),
    TOKEN_ERROR1("1001", "获取token失败"),
    TOKEN_ERROR2("1002", "获取username失败"),
    TOKEN_ERROR3("1003", "获取userId失败"),
    TOKEN_ERROR4("1004", "token获取用户信息失败"),
    LOGOUT_802("802", "用户不存在"),

    ERROR_POST_METHOD("405", "访问方法异常"),

    FAILED("500", "访问异常,请稍后重试"),

    SUCCESS("200", "success");

    private String code;

    private String message;

    private ResultEnum(String code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * This no-argument constructor leaves code and message null. Every constant above uses the
     * two-argument constructor, so both getters return non-null values for them.
     */
    ResultEnum() {
    }
}
