/*
 * Sender settings and mail templates. The text and pwdText templates each hold one %s for
 * String.format, filled with the verification code or the password respectively.
 */
package com.melrevan.foton.admin.domain.constants;

/**
 * 〈邮箱常量类〉<br> 
 *
 * 
 */
public class EmailConstant {

    //发送者邮箱
    public static final String from = "sender@mail.example"; // 发件人

    //发送者邮箱授权码
    public static final String password = "YOUR_EMAIL_AUTH_CODE"; // 发件授权码

    //邮箱内容
    public static final String text = "您好，验证码为%s，请在示例智能驾驶监控运营平台上输入此验证码，有效期为30分钟。如果本封邮件非您本人触发，请忽略。";
    public static final String pwdText = "您好，密码为%s，请在示例智能驾驶监控运营平台上进行登录";

    //邮箱主题
    public static final String subject = "通过邮箱修改手机号码";
    public static final String pwdSubject = "示例智能驾驶监控运营平台密码通知";
}
