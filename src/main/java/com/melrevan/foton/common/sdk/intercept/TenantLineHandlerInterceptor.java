/*
 * Supplies MyBatis-Plus with the tenant column, the tables to leave alone and the current tenant
 * id. A NullValue stands for "no tenant condition": it is returned when no user, no tenant id or a
 * query-all user is found. The tenant line interceptor in this document then adds no condition.
 */
package com.melrevan.foton.common.sdk.intercept;

import com.beltario.spatiotemporal.web.core.domain.entity.admin.User;

import com.baomidou.mybatisplus.extension.plugins.handler.TenantLineHandler;
import com.melrevan.foton.common.sdk.service.SdkContext;

import java.util.List;

import net.sf.jsqlparser.expression.Expression;
import net.sf.jsqlparser.expression.LongValue;
import net.sf.jsqlparser.expression.NullValue;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.data.redis.core.RedisTemplate;

/**
 * 实现租户行拦截器
 * @Title: TenantLineHandlerInterceptor
 */
public class TenantLineHandlerInterceptor implements TenantLineHandler {
    
    private static final Logger log = LoggerFactory.getLogger(TenantLineHandlerInterceptor.class);
    
    private List<String> ignoreTableNames;
    
    private RedisTemplate<String, Object> dpRedisTemplate;
    
    private String appName;
    
    public TenantLineHandlerInterceptor(List<String> ignoreTableNames, RedisTemplate<String, Object> dpRedisTemplate, String appName) {
        this.ignoreTableNames = ignoreTableNames;
        this.dpRedisTemplate = dpRedisTemplate;
        this.appName = appName;
    }

    @Override
    public boolean ignoreTable(String tableName) {
        // Exact, case-sensitive match against the configured names, so "SYS_USER" does not match
        // "sys_user".
        return this.ignoreTableNames.contains(tableName);
    }

    @Override
    public String getTenantIdColumn() {
        return "tenant_id";
    }

    @Override
    public Expression getTenantId() {
        try {
            User currentUser = SdkContext.getCurrentUser();
            // A user without a tenant id gets no tenant filter at all, rather than an error.
            if(null == currentUser || null == currentUser.getTenantId()) {
                return new NullValue();
            }
            // 判断是否查询全部数据
            if(SdkContext.isQueryAll(currentUser)) {
                return new NullValue();
            }
            return new LongValue(currentUser.getTenantId());
        } catch (Exception e) {
            // Any failure while reading the user is wrapped, so the SQL rewrite fails instead of
            // running unfiltered.
            throw new RuntimeException("获取租户信息出现错误！", e);
        }
    }

}
