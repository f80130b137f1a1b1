/*
 * Clears the per-thread values held by ThreadLocalUtil before each matching service implementation
 * method runs, so leftovers from earlier work on the same thread are dropped.
 */
package com.melrevan.foton.common.sdk.aspect;

import com.melrevan.foton.common.sdk.utils.ThreadLocalUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.annotation.Pointcut;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * ThreadLocal清除切面
 *
 **/
@Aspect
@Component
public class ThreadLocalRemoveAspect
{
    private static final Logger log = LoggerFactory.getLogger(ThreadLocalRemoveAspect.class);

    /**
     * Matches every method of any class whose name ends in ServiceImpl under com.melrevan.foton.
     */
    @Pointcut("execution(* com.melrevan.foton..*ServiceImpl.*(..))")
    public void servicePointcut()
    {

    }

    /**
     * This runs on every matching call through a Spring bean, including one service calling
     * another, so values the outer method stored are gone when the inner one starts.
     */
    @Before(value = "servicePointcut()")
    public void beforeRemove(JoinPoint point)
    {
        ThreadLocalUtil.getInstance().clear();
    }

}
