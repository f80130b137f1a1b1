/*
 * Turns exceptions thrown from controllers into ReturnVO response bodies, with one handler for
 * each exception kind. Spring picks the handler whose declared type is closest to the thrown
 * exception. The catch-all Exception handler therefore only receives what the three specific
 * handlers do not match. Order(1) ranks this advice against any other controller advice beans.
 */
package com.melrevan.foton.admin.exception;

import com.beltario.spatiotemporal.web.core.constants.enums.ReturnEnum;
import com.beltario.spatiotemporal.web.core.domain.vo.ReturnVO;
import com.beltario.spatiotemporal.web.core.exception.BaseBusinessException;

import java.util.Objects;

import lombok.extern.slf4j.Slf4j;
import org.springframework.core.annotation.Order;
import org.springframework.validation.FieldError;
import org.springframework.web.bind.MethodArgumentNotValidException;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestControllerAdvice;
import org.springframework.web.multipart.MaxUploadSizeExceededException;

@Slf4j
@RestControllerAdvice
@Order(1)
public class ValidExceptionHandler {

    /**
     * JSR校验异常
     */
    @ExceptionHandler(MethodArgumentNotValidException.class)
    public ReturnVO handleValidException(MethodArgumentNotValidException e) {
        // Only the first field error is reported. If the binding result holds only object-level
        // errors, getFieldError returns null and requireNonNull throws NullPointerException.
        FieldError fieldError = Objects.requireNonNull(e.getBindingResult().getFieldError());
        String defaultMessage = fieldError.getDefaultMessage();
        return new ReturnVO(ReturnEnum.FAILED.getCode(), defaultMessage);
    }

    @ExceptionHandler(Exception.class)
    public ReturnVO<Void> exceptionHandler(Exception e) {
        // Logs the full stack trace, but the client only gets the generic failure message, never
        // the exception's own text.
        log.error(ReturnEnum.FAILED.getMessage(), e);
        return new ReturnVO<>(ReturnEnum.FAILED.getCode(), ReturnEnum.FAILED.getMessage());
    }

    /**
     * 拦截捕捉自定义异常 .class为拦截捕捉的异常类
     */
    @ResponseBody
    @ExceptionHandler(value = BaseBusinessException.class)
    public ReturnVO<Void> businessExceptionHandler(BaseBusinessException e) {
        log.error(e.getMessage(), e);
        return new ReturnVO<>(e.getCode(), e.getMessage());
    }

    /**
     * 捕获文件解析超大异常
     */
    @ExceptionHandler({MaxUploadSizeExceededException.class})
    public ReturnVO<Void> handlerMaxUploadFile(MaxUploadSizeExceededException ex){
        String msg = "文件上传大小不能超过10MB！";
        log.warn(msg);
        // The message is a fixed literal, and the warning is logged without the exception or its
        // stack trace.
        return new ReturnVO<>("400", msg);
    }

}
