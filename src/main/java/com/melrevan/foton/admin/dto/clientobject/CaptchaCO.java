/*
 * Holds a captcha key with its Base64 image, with Lombok's @Data generating accessors, equals and
 * toString.
 */
package com.melrevan.foton.admin.dto.clientobject;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class CaptchaCO {
    @ApiModelProperty(value = "验证码key")
    private String captchaKey;
    @ApiModelProperty(value = "验证码图片base64")
    private String captchaImg;
}
