/*
 * Unchecked exception that carries a string response code alongside its message.
 */
package com.beltario.spatiotemporal.web.core.exception;

import com.beltario.spatiotemporal.web.core.constants.enums.ReturnEnum;

/**
 * 业务异常，带返回码；由全局异常处理转成 ReturnVO(code, message)。
 */
public class BaseBusinessException extends RuntimeException {

    private final String code;

    /**
     * Copies both values from the enum; for example, ERROR_TOKEN_EXPIRED gives code "401" with its
     * expiry text.
     */
    public BaseBusinessException(ReturnEnum returnEnum) {
        this(returnEnum.getCode(), returnEnum.getMessage());
    }

    public BaseBusinessException(String code, String message) {
        super(message);
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
