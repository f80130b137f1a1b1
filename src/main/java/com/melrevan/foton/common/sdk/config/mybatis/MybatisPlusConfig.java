/*
 * Registers the MyBatis-Plus interceptor bean and its inner interceptors. Unless
 * foton.data-permission.is-close is true, the tenant/data-permission interceptor is added first.
 * It is built from dpRedisTemplate, the application name, the ignore-table list, the is-master
 * flag and the handler factory. Pagination and optimistic locking follow.
 */
package com.melrevan.foton.common.sdk.config.mybatis;

import com.baomidou.mybatisplus.annotation.DbType;
import com.baomidou.mybatisplus.extension.plugins.MybatisPlusInterceptor;
import com.baomidou.mybatisplus.extension.plugins.inner.OptimisticLockerInnerInterceptor;
import com.baomidou.mybatisplus.extension.plugins.inner.PaginationInnerInterceptor;
import com.melrevan.foton.common.sdk.extension.DataPermissionHandlerFactory;
import com.melrevan.foton.common.sdk.intercept.TenantLineHandlerInterceptor;
import com.melrevan.foton.common.sdk.intercept.TenantLineInnerInterceptor;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.data.redis.core.RedisTemplate;

/**
 * @description: Mybatis 插件配置（数据权限、分页、乐观锁）
 */

@Configuration
public class MybatisPlusConfig {

    /**
     * The database dialect used for pagination SQL; it defaults to postgresql.
     */
    @Value("${mybatis-plus.pagination.db-type:postgresql}")
    private String dbType;

    @Resource(name="dpRedisTemplate")
    private RedisTemplate<String, Object> dpRedisTemplate;

    @Value("${foton.application.name}")
    private String appName;

    /**
     * A required property, bound as a list (for example comma-separated) and handed to
     * TenantLineHandlerInterceptor.
     */
    @Value("${foton.data-permission.tenant-ignore-table-names}")
    private List<String> ignoreTableNames;

    /**
     * 是否关闭数据权限，true（关闭），false（不关闭），默认不关闭
     */
    @Value("${foton.data-permission.is-close:false}")
    private boolean isClose;

    /**
     * 传给数据权限拦截器的is-master配置，默认false
     */
    @Value("${foton.data-permission.is-master:false}")
    private boolean isMaster;

    @Autowired
    private DataPermissionHandlerFactory dataPermissionHandlerFactory;


    @Bean
    public MybatisPlusInterceptor mybatisPlusInterceptor() {
        MybatisPlusInterceptor interceptor = new MybatisPlusInterceptor();
        //如果关闭了数据权限，则不添加数据过滤
        if(!this.isClose)
            interceptor.addInnerInterceptor(new TenantLineInnerInterceptor(new TenantLineHandlerInterceptor(ignoreTableNames,dpRedisTemplate, appName), appName, dpRedisTemplate,isMaster,dataPermissionHandlerFactory));
        // Inner interceptors run in the order added, so any data-permission rewrite happens before
        // pagination and optimistic locking see the statement.
        interceptor.addInnerInterceptor(new PaginationInnerInterceptor(DbType.getDbType(dbType)));
        interceptor.addInnerInterceptor(new OptimisticLockerInnerInterceptor());
        return interceptor;
    }

}
