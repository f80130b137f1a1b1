/*
 * Logs the method, URI, response status and elapsed time of every handled request. preHandle
 * stamps a start time on the request, and afterCompletion reads it back.
 */
package com.melrevan.foton.common.sdk.intercept;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;
import org.springframework.web.servlet.HandlerInterceptor;

/**
 * 请求日志：记录请求方法、路径与耗时，不拦截请求。
 */
@Component
public class LogInterceptor implements HandlerInterceptor {

    private static final Logger log = LoggerFactory.getLogger(LogInterceptor.class);

    /**
     * Prefixed with the class name so the attribute cannot clash with other request attributes.
     */
    private static final String START_TIME = LogInterceptor.class.getName() + ".startTime";

    @Override
    public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler) {
        request.setAttribute(START_TIME, System.currentTimeMillis());
        return true;
    }

    @Override
    public void afterCompletion(HttpServletRequest request, HttpServletResponse response, Object handler, Exception ex) {
        Object start = request.getAttribute(START_TIME);
        // Logs -1 when no start time was stored, for example when preHandle never ran for this
        // request.
        long cost = start == null ? -1 : System.currentTimeMillis() - (Long) start;
        log.info("{} {} -> {} ({} ms)", request.getMethod(), request.getRequestURI(), response.getStatus(), cost);
    }
}
