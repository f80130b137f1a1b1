/*
 * Generic response wrapper whose constructors all chain down to the code and message one, copying
 * both from a ReturnEnum when given one.
 */
package com.beltario.spatiotemporal.web.core.domain.vo;

import com.beltario.spatiotemporal.web.core.constants.enums.ReturnEnum;

import java.io.Serializable;

import lombok.Data;

/**
 * 接口统一返回体：code、message、data。没有给出状态的构造方法按 SUCCESS 处理。
 */
@Data
public class ReturnVO<T> implements Serializable {

    private String code;

    private String message;

    private T data;

    public ReturnVO() {
        this(ReturnEnum.SUCCESS);
    }

    public ReturnVO(ReturnEnum returnEnum) {
        this(returnEnum.getCode(), returnEnum.getMessage());
    }

    public ReturnVO(ReturnEnum returnEnum, T data) {
        this(returnEnum);
        this.data = data;
    }

    /**
     * Takes raw strings so that codes outside ReturnEnum, such as a BaseBusinessException's, can
     * be returned; data stays null.
     */
    public ReturnVO(String code, String message) {
        this.code = code;
        this.message = message;
    }

    public ReturnVO(T data) {
        this(ReturnEnum.SUCCESS, data);
    }
}
