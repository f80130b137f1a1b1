package com.melrevan.foton.admin.gatewayimpl.rmdb;

import com.baomidou.mybatisplus.annotation.InterceptorIgnore;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.melrevan.foton.admin.domain.system.AdminIdmUser;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * IDM用户Mapper接口
 */
public interface AdminIdmUserDao extends BaseMapper<AdminIdmUser>
{
    /**
     * Bound as "list", which is the collection name the mapped statement must iterate. The table has
     * no tenant column, and the tenant interceptor's SQL parser cannot read ON CONFLICT: it skips it.
     */
    @InterceptorIgnore(tenantLine = "true")
    public void insertBatch(@Param("list") List<AdminIdmUser> adminIdmUserList);
}
