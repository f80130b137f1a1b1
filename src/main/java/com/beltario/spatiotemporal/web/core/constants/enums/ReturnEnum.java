/*
 * Fixed pairs of string response code and user-facing message, read through getters when building
 * ReturnVO bodies or BaseBusinessException.
 */
package com.beltario.spatiotemporal.web.core.constants.enums;

/**
 * 接口返回码。SUCCESS、FAILED、ERROR_POST_PARAM 与 CommonEnum 的 200/500/400 一致；
 * SUCCESS_CUSTOM 沿用成功码，只换提示语。
 */
public enum ReturnEnum {
    SUCCESS("200", "success"),
    /**
     * Shares code 200 with SUCCESS, so only the message tells the two apart.
     */
    SUCCESS_CUSTOM("200", "删除成功"),
    FAILED("500", "访问异常,请稍后重试"),
    ERROR_POST_PARAM("400", "访问参数异常"),
    /**
     * Codes 401 to 403 cover session and access failures; codes from 1001 up are
     * business-specific.
     */
    ERROR_TOKEN_EXPIRED("401", "登录已过期，请重新登录"),
    ERROR_OTHER_DEVICE("402", "账号已在其他设备登录"),
    ERROR_NO_AUTHORITY("403", "没有访问权限"),
    ERROR_USER_NULL("1001", "用户信息为空"),
    ERROR_EXIST_USERNAME("1002", "用户名已存在"),
    ERROR_ACCOUNT_OR_PASSWORD("1003", "账号或密码错误"),
    ERROR_USER_NOT_EXIST("1004", "用户不存在"),
    ERROR_USER_NOT_ENABLED("1005", "用户未启用"),
    ERROR_CRON("1006", "操作失败");

    /**
     * Kept as a string, so it is copied into ReturnVO.code unchanged.
     */
    private final String code;

    private final String message;

    ReturnEnum(String code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
