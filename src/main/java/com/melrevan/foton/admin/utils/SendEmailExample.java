/*
 * Spring component whose static methods send plain-text mail over SMTP, reading server settings
 * from a static Environment that Spring stores when it creates the bean. The two public methods
 * only supply the subject and body, and both use one private send routine.
 */
package com.melrevan.foton.admin.utils;

import java.util.Date;
import java.util.Properties;

import javax.mail.Message;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.EnvironmentAware;
import org.springframework.core.env.Environment;
import org.springframework.stereotype.Component;

/**
 * 发送邮件：验证码与初始密码。服务器、端口、发件人与密码取自 foton.mail.*（Spring 启动时记下配置）。
 * 发送失败只记日志，不抛出，调用方的事务不受影响。
 */
@Component
public class SendEmailExample implements EnvironmentAware {

    private static final Logger log = LoggerFactory.getLogger(SendEmailExample.class);

    /**
     * Static so that the static send methods can reach it. It stays null until Spring has created
     * this bean, and a send before then fails inside the try block and is only logged.
     */
    private static Environment environment;

    @Override
    public void setEnvironment(Environment env) {
        environment = env;
    }

    /**
     * 发送邮箱验证码
     */
    public static void sendEmailCode(String mailBox, String code) {
        send(mailBox, "邮箱验证码", "您的邮箱验证码为：" + code);
    }

    /**
     * 发送登录密码
     */
    public static void sendEmailPassword(String mailBox, String password) {
        send(mailBox, "账号密码", "您的账号已创建，登录密码为：" + password);
    }

    private static void send(String to, String subject, String text) {
        try {
            String sender = environment.getProperty("foton.mail.sender");
            String password = environment.getProperty("foton.mail.password");
            // SMTP authentication is turned on only when a non-empty password is configured, and
            // the same flag chooses the Transport.send overload below.
            boolean auth = StringUtils.isNotEmpty(password);
            Properties prop = new Properties();
            prop.put("mail.transport.protocol", "smtp");
            // Properties is a Hashtable, so a missing host or port property, which gives a null
            // value, throws here and ends up in the log instead of in a sent message.
            prop.put("mail.smtp.host", environment.getProperty("foton.mail.host"));
            prop.put("mail.smtp.port", environment.getProperty("foton.mail.port"));
            prop.put("mail.smtp.auth", String.valueOf(auth));
            prop.put("mail.smtp.starttls.enable", environment.getProperty("foton.mail.starttls", "false"));
            Session session = Session.getInstance(prop);
            MimeMessage message = new MimeMessage(session);
            message.setFrom(new InternetAddress(sender));
            // InternetAddress.parse accepts a comma-separated list, so one call can address
            // several recipients.
            message.setRecipients(Message.RecipientType.TO, InternetAddress.parse(to));
            message.setSubject(subject, "UTF-8");
            message.setText(text, "UTF-8");
            message.setSentDate(new Date());
            if (auth) {
                Transport.send(message, sender, password);
            } else {
                Transport.send(message);
            }
        } catch (Exception e) {
            log.error("邮件发送失败：{}", to, e);
        }
    }
}
