/*
 * Creates an image captcha for login: a random UUID becomes the captcha key, the lowercase captcha
 * text is stored in Redis under a prefixed key with an expiry, and the image goes back as Base64
 * with the key. A Redis failure aborts with a generic failure, while a font failure is only
 * logged.
 */
package com.melrevan.foton.admin.commond.login;

import com.beltario.spatiotemporal.web.core.constants.enums.ReturnEnum;
import com.beltario.spatiotemporal.web.core.exception.BaseBusinessException;

import com.melrevan.foton.admin.constants.AdConstant;
import com.melrevan.foton.admin.domain.enums.CaptchaTypeEnum;
import com.melrevan.foton.admin.dto.clientobject.CaptchaCO;
import com.melrevan.foton.common.sdk.utils.RedisDao;
import com.wf.captcha.SpecCaptcha;

import java.util.UUID;

import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class LoginGetGraphicCmdExe {

    private static final org.slf4j.Logger log = LoggerFactory.getLogger(LoginGetGraphicCmdExe.class);
    @Autowired
    private RedisDao redisDao;

    public CaptchaCO execute() {

        CaptchaCO captchaCO = new CaptchaCO();
        captchaCO.setCaptchaKey(UUID.randomUUID().toString());

        //图片验证码
        SpecCaptcha captcha = new SpecCaptcha(AdConstant.CAPTCHA_WIDTH, AdConstant.CAPTCHA_HEIGHT, AdConstant.CAPTCHA_LENGTH);
        //验证码类型(数字，字母，特殊字符)
        captcha.setCharType(CaptchaTypeEnum.TYPE_DEFAULT.getCode());
        //验证码文本 ，传小写，验证码不区分大小写
        String code = captcha.text().toLowerCase();
        // Without a stored entry the returned key would match no answer, so a failed write throws
        // instead of handing out an unusable captcha.
        try {
            //写入redis
            String redisKey = "spatiotemporal:captcha:image:" + captchaCO.getCaptchaKey();
            redisDao.put(redisKey, code, AdConstant.CAPTCHA_EXPIRE_TIME);
        } catch (Exception e) {
            log.error("getGraphic 请求reids失败 error:", e);
            throw new BaseBusinessException(ReturnEnum.FAILED);
        }
        // Font errors are swallowed so the image is still rendered and returned.
        try {
            //设置字体
            captcha.setFont(1);
        } catch (Exception e) {
            log.error("getGraphic 设置字体失败 error:", e);
        }
        //返回Base64图片
        captchaCO.setCaptchaImg(captcha.toBase64());
        return captchaCO;
    }

}
