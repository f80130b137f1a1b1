/*
 * Holds captcha character-type codes, where TYPE_DEFAULT carries code 1, read through getCode.
 */
package com.melrevan.foton.admin.domain.enums;

/**
 * 图片验证码字符类型（与 easy-captcha 的字符类型编号一致）。
 */
public enum CaptchaTypeEnum {

    /**
     * 字母数字混合
     */
    TYPE_DEFAULT(1);

    private final int code;

    CaptchaTypeEnum(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
