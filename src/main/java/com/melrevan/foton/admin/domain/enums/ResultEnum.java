/*
 * Result codes paired with messages: the HTTP-style "400", "405", "500" and "200" for request
 * outcomes, "1000" to "1004" for missing or unreadable tokens, "1100" for a missing user, and
 * "1200" to "1203" for template-packaging errors. Callers read each pair back through getCode and
 * getMessage.
 */
package com.melrevan.foton.admin.domain.enums;

/**
 * @Description 结果类型枚举
 */
public enum ResultEnum {

    ERROR_POST_PARAM("400", "访问参数异常"),
    ERROR_POST_METHOD("405", "访问方法异常"),
    FAILED("500", "访问异常,请稍后重试"),
    SUCCESS("200", "success"),
    TOKEN_IS_NULL("1000", "用户未登录"),
    TOKEN_ERROR1("1001", "获取token失败"),
    TOKEN_ERROR2("1002", "获取username失败"),
    TOKEN_ERROR3("1003", "获取userId失败"),
    TOKEN_ERROR4("1004", "token获取用户信息失败"),
    LOGOUT_802("1100", "用户不存在"),
    //封装返回模板比较符未配置
    PACKAGE_MODEL_DIC_EMPTY("1200", "比较符未配置"),
    //封装返回模板对应的元数据为空
    PACKAGE_MODEL_FEILD_EMPTY("1201", "模型对应的元数据为空"),
    //封装返回模板词典操作符为空
    PACKAGE_MODEL_ROW_OPERATOR("1202", "词典操作符为空"),
    //封装返回模板词典数据类型为空
    PACKAGE_MODEL_ROW_DATA("1203", "词典数据类型为空");
    private String code;
    private String message;

    ResultEnum(String code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    ResultEnum() {
    }
}
