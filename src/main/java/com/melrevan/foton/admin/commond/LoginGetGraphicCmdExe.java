/*
 * Builds an image captcha for login. A random UUID becomes the captcha key, the captcha text is
 * lowercased and written to Redis under a key derived from it, and the rendered image is returned
 * as Base64 together with that key. The Redis write happens before rendering, so a storage failure
 * aborts with a FAILED business error and no image is produced.
 */
package com.melrevan.foton.admin.commond;

import com.melrevan.foton.admin.dto.clientobject.CaptchaCO;
import com.melrevan.foton.admin.enums.CaptchaTypeEnum;
import com.melrevan.foton.common.sdk.utils.RedisDao;
import com.beltario.spatiotemporal.web.core.constants.enums.ReturnEnum;
import com.beltario.spatiotemporal.web.core.exception.BaseBusinessException;
import com.wf.captcha.SpecCaptcha;

import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class LoginGetGraphicCmdExe{

    private static final Logger log = LoggerFactory.getLogger(LoginGetGraphicCmdExe.class);

    @Autowired
    private RedisDao redisDao;

    public CaptchaCO execute(){

        CaptchaCO vo = new CaptchaCO();
        // A fresh random key per request gives each request's stored text its own Redis entry.
        vo.setCaptchaKey(UUID.randomUUID().toString());

        /**
         * 验证码生成
         */
        SpecCaptcha captcha = new SpecCaptcha(110, 36, 4);

        captcha.setCharType(CaptchaTypeEnum.TYPE_DEFAULT.getCode());


        // The text is lowercased before storing, so the stored value does not keep the displayed
        // letter case.
        String code = captcha.text().toLowerCase();

        try{
            String redisKey = "spatiotemporal:captcha:image:" + vo.getCaptchaKey();
            redisDao.put(redisKey, code, 10800L);
        } catch (Exception e){
            log.error("getGraphic 请求reids失败 error:" , e);
            throw new BaseBusinessException(ReturnEnum.FAILED);
        }
        // A font setup failure is only logged, so the captcha still renders with its default font
        // instead of failing the request.
        try{
            // 验证码字体
            captcha.setFont(1);
        }catch (Exception e){
            log.error("getGraphic 设置字体失败 error:" , e);
        }

        vo.setCaptchaImg(captcha.toBase64());
        return vo;
    }
}
