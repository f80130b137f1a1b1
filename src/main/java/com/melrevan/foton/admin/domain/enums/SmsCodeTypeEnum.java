/*
 * SMS verification purposes: each constant pairs a string key such as "verifyCodeLogin" or
 * "resetPassword" with a Chinese label.
 */
package com.melrevan.foton.admin.domain.enums;

public enum SmsCodeTypeEnum {
    VERIFY_CODE_LOGIN("verifyCodeLogin","验证码登录类型"),
    USER_REGIS_TYPE("userRegis","用户注册类型"),
    RESET_PASSWORD_TYPE("resetPassword","重置密码"),
    /**
     * The three UPDATE_PASSWORD constants carry phone-change keys starting with "updatePhone" and
     * phone-change labels, so match on getCodeType rather than on the constant name.
     */
    UPDATE_PASSWORD_BY_PHONE("updatePhoneByPhone","通过旧手机号修改手机号"),
    UPDATE_PASSWORD_BY_MAIL_BOX("updatePhoneByMailBox","通邮箱修改手机号"),
    UPDATE_PASSWORD("updatePhone","修改手机号"),
    IDM_INFO_ENTER("idmInfoEnter","idm信息录入");


    private String codeType;
    private String name;

    SmsCodeTypeEnum(String codeType, String name) {
        this.codeType = codeType;
        this.name = name;
    }

    public String getCodeType() {
        return codeType;
    }

    public String getName() {
        return name;
    }

    SmsCodeTypeEnum() {
    }
}
