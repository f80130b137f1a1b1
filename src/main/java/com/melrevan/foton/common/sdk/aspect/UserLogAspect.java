/*
 * Records a user audit entry for each call to a method annotated with @UserLog, saving an
 * OperationLog through IOperationLogService. around times the call, and from its finally block
 * saveOperationLog fills in the entry. Besides timing and status, the entry stores the first
 * argument as fastjson text with its password value masked by chgPwd. The operator is read from
 * the returned data.user object when the method is named login, and otherwise from
 * AuthorityUtils.getCurrentUser(). The client IP comes from the HttpServletRequest bound to the
 * current thread, so advised calls must run inside a web request.
 */
package com.melrevan.foton.common.sdk.aspect;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.melrevan.foton.common.sdk.utils.AuthorityUtils;
import com.beltario.spatiotemporal.web.core.annotation.DisableSysLog;
import com.beltario.spatiotemporal.web.core.annotation.UserLog;
import com.beltario.spatiotemporal.web.core.domain.entity.admin.OperationLog;
import com.beltario.spatiotemporal.web.core.domain.entity.admin.User;
import com.beltario.spatiotemporal.web.core.service.IOperationLogService;
import com.beltario.spatiotemporal.web.core.utils.IPAddressUtils;

import java.lang.reflect.Method;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.StringUtils;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.reflect.MethodSignature;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.stereotype.Component;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * 用户操作审计日志
 */

@Aspect
@Component
@ConditionalOnMissingBean(annotation = DisableSysLog.class)
public class UserLogAspect {

    @Autowired
    private IOperationLogService logService;

    /**
     * 切入点
     */
    @Pointcut("@annotation(com.beltario.spatiotemporal.web.core.annotation.UserLog)")
    public void logPointCut() {
    }

    /**
     * 切面
     */
    @Around("logPointCut()")
    public Object around(ProceedingJoinPoint point) throws Throwable {
        long beginTime = System.currentTimeMillis();
        Object result = null;
        Exception ex = null;
        try {
            // 执行方法
            result = point.proceed();

        } catch (Exception e) {
            ex = e;
            // The exception is rethrown unchanged, and the finally block still writes the log
            // first.
            throw e;
        } finally {
            // 计算耗时
            long time = System.currentTimeMillis() - beginTime;
            // Empty text means no exception was caught, and any non-empty string later marks the
            // entry Fail.
            StringBuffer sb = new StringBuffer();
            if (ex != null) {
                sb.append(ex.toString()).append(" \n");
            }
            // 保存日志
            saveOperationLog(point, result, time, sb.toString());
        }

        return result;
    }

    private void saveOperationLog(ProceedingJoinPoint joinPoint, Object result, long time, String errorMsg) {
        MethodSignature signature = (MethodSignature) joinPoint.getSignature();
        Method method = signature.getMethod();
        OperationLog log = new OperationLog();
        // 注解上的描述
        UserLog userLog = method.getAnnotation(UserLog.class);
        if (userLog != null) {
            log.setOperation(userLog.value());
        }
        // 请求的方法信息
        String className = joinPoint.getTarget().getClass().getName();
        String methodName = signature.getName();
        log.setMethod(className + "." + methodName + "()");

        // 请求参数
        Object[] args = joinPoint.getArgs();
        // Any failure while serialising parameters or resolving the operator is swallowed, so the
        // entry is still saved with whichever fields were set before the failure.
        try {
            // Only the first argument is recorded; a method with no parameters logs no params.
            if (args.length > 0) {
                String params = JSON.toJSONString(args[0]);
                params = chgPwd(params);
                log.setParams(params);
            }
            // 操作人信息
            if (methodName.equals("login")) {
                // The login result is converted to JSON and parsed back, and it must hold
                // data.user. If data or user is absent, the lookup throws and the catch below
                // leaves the operator fields unset.
                JSONObject jsonObj = (JSONObject) JSONObject.parse(JSON.toJSONString(result));
                JSONObject jsonData = (JSONObject) jsonObj.get("data");
                JSONObject jsonUser = (JSONObject) jsonData.get("user");
                String userId = jsonUser.getString("userId");
                String userName = jsonUser.getString("username");

                // A user object without a userId records operator -1 with a placeholder name
                // instead of a null id.
                if (StringUtils.isBlank(userId)) {
                    log.setOperatorId("-1");
                    log.setOperatorName("获取用户信息为空");
                } else {
                    log.setOperatorId(userId);
                    log.setOperatorName(userName);
                }
            } else {
                // 获取当前操作人信息的步骤
                User currUser = (User) AuthorityUtils.getCurrentUser();
                if (null == currUser) {
                    log.setOperatorId("-1"); // 默认为-1
                    log.setOperatorName("获取用户信息为空");
                } else {
                    log.setOperatorId(currUser.getId().toString());
                    log.setOperatorName(currUser.getUsername());
                }
            }
        } catch (Exception e) {
            // 异常不进行处理
        } catch (Throwable e) {
        }
        // getRequestAttributes() returns null on a thread with no bound request, so this chain
        // would throw outside the try block above, and the log would not be saved.
        HttpServletRequest request = ((ServletRequestAttributes) RequestContextHolder
                .getRequestAttributes()).getRequest();
        log.setLogIp(IPAddressUtils.getClientIP(request));

        // The duration is narrowed to int through its text, so a value beyond the int range makes
        // parseInt throw.
        log.setResponseTime(Integer.parseInt(Long.toString(time)));
        log.setStatus("Success");
        if (StringUtils.isNotEmpty(errorMsg)) {
            log.setErrorMsg(errorMsg);
            log.setStatus("Fail");
        }
        logService.save(log);
    }

    /**
     * 日志中保证密码的安全性
     */
    private String chgPwd(String param) {
        String data = param;
        if (null != param) {
            // Only the first "password":" key is masked: the text from it up to the next comma
            // (or up to the final closing brace when no comma follows) becomes the key plus six
            // asterisks, and String.replace swaps every identical copy of that text.
            int index = data.indexOf("\"password\":\"");
            if (index >= 0) {
                // For {"password":"abc","n":1}, index is 1 and endIndex is 17, so pwd is
                // "password":"abc" and the result is {"password":"******,"n":1}.
                int endIndex = param.indexOf(",", index);
                if (endIndex < 0) {
                    endIndex = param.length() - 1;
                }
                String pwd = param.substring(index, endIndex);
                data = param.replace(pwd, "\"password\":\"" + "******");
            }
        }
        return data;
    }
}
