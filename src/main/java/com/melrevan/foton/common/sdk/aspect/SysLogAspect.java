/*
 * Wraps methods carrying @SysLog so that, whether the call returns or throws, one ServiceLog entry
 * is saved with the class and method, the server IP, the elapsed milliseconds and a Success or
 * Fail status. around times the call and captures any Exception. Its finally block then hands the
 * join point, elapsed time and error text to saveSysLog, which builds the entity and passes it to
 * the injected IServiceLogService. The aspect is registered only when no bean annotated with
 * DisableSysLog exists.
 */
package com.melrevan.foton.common.sdk.aspect;

import com.beltario.spatiotemporal.web.core.annotation.DisableSysLog;
import com.beltario.spatiotemporal.web.core.annotation.SysLog;
import com.beltario.spatiotemporal.web.core.domain.entity.admin.ServiceLog;
import com.beltario.spatiotemporal.web.core.service.IServiceLogService;
import com.beltario.spatiotemporal.web.core.utils.IPAddressUtils;

import java.lang.reflect.Method;

import org.apache.commons.lang.StringUtils;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.reflect.MethodSignature;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.stereotype.Component;

@Aspect
@Component
@ConditionalOnMissingBean(annotation = DisableSysLog.class)
public class SysLogAspect {

    /**
     * 组件代码
     */
    private String compId;

    @Autowired
    private IServiceLogService service;

    /**
     * 切入点
     */
    @Pointcut("@annotation(com.beltario.spatiotemporal.web.core.annotation.SysLog)")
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
            // Rethrowing keeps the caller's exception, and the finally block still records the
            // failure before it propagates. A Throwable that is not an Exception skips this catch,
            // so it is logged with empty error text and status Success.
            throw e;
        } finally {
            // 计算耗时
            long time = System.currentTimeMillis() - beginTime;
            // On a normal return the error text stays empty, and saveSysLog treats any non-empty
            // text as a failure.
            StringBuffer sb = new StringBuffer();
            if (ex != null) {
                sb.append(ex.toString()).append(" \n");
            }
            //保存日志
            saveSysLog(point, result, time, sb.toString());
        }

        return result;
    }

    private void saveSysLog(ProceedingJoinPoint joinPoint, Object result, long time, String errorMsg) {
        MethodSignature signature = (MethodSignature) joinPoint.getSignature();
        Method method = signature.getMethod();

        ServiceLog log = new ServiceLog();
        SysLog syslog = method.getAnnotation(SysLog.class);
        if (syslog != null) {
            // 注解上的描述
            log.setService(syslog.value());
        }
        // 请求的方法名
        String className = joinPoint.getTarget().getClass().getName();
        String methodName = signature.getName();
        log.setModuleId(compId);
        log.setClassName(className);
        // The class name comes from the target object's runtime class, so a method list on
        // com.x.FooService is logged as com.x.FooService.list() with no parameter types.
        log.setMethod(className + "." + methodName + "()");
        log.setLogIp(IPAddressUtils.getServerIP());

        // The duration is turned into an int through its decimal text, and a value beyond the int
        // range would make parseInt throw NumberFormatException.
        log.setResponseTime(Integer.parseInt(Long.toString(time)));
        log.setStatus("Success");
        if (StringUtils.isNotEmpty(errorMsg)) {
            log.setErrorMsg(errorMsg);
            log.setStatus("Fail");
        }
        service.save(log);
    }
}
