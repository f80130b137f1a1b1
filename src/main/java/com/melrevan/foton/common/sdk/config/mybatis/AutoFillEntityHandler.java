/*
 * Fills audit fields on entities while MyBatis-Plus writes them, reading the logged-in user from
 * SdkContext. On insert it sets creator, updater, both timestamps and tenantId, each only if still
 * null, so values already on the entity win. With no user, only the two timestamps are filled. On
 * update it overwrites updateUser and updateTime.
 */
package com.melrevan.foton.common.sdk.config.mybatis;

import com.beltario.spatiotemporal.web.core.domain.entity.admin.User;

import com.baomidou.mybatisplus.core.handlers.MetaObjectHandler;
import com.melrevan.foton.common.sdk.service.SdkContext;

import java.util.Date;
import java.util.Objects;

import org.apache.ibatis.reflection.MetaObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * 填充通用字段（创建人、创建时间、更新人、更新时间、租户）
 * 当用户是非登录用户的情况下，只填充创建时间和更新时间。
 *
 * */
@Component
public class AutoFillEntityHandler implements MetaObjectHandler {

    private static final Logger log = LoggerFactory.getLogger(AutoFillEntityHandler.class);
    /**
     * 新增的时候根据动态参数，自动填充实体的属性值
     *
     * @param metaObject
     * 动态参数
     *
     */
    @Override
    public void insertFill(MetaObject metaObject) {
        User currentUser = SdkContext.getCurrentUser();
        if(currentUser != null){
            // The member id becomes a String so both user fields hold text. A null id stays null
            // instead of becoming the text "null" through String.valueOf.
            String memberId = Objects.isNull(currentUser.getMemberId()) ? null : String.valueOf(currentUser.getMemberId());
            log.debug("start insert-filling entity... current user is [{}]", memberId);
            fillFieldIfNull("createUser", memberId, metaObject);
            // createTime and updateTime get separate Date objects, so they can differ by a
            // millisecond.
            fillFieldIfNull("createTime", new Date(), metaObject);
            fillFieldIfNull("updateUser", memberId, metaObject);
            fillFieldIfNull("updateTime", new Date(), metaObject);
            fillFieldIfNull("tenantId", currentUser.getTenantId(), metaObject);
        }else {
            //当无用户登录时填充时间信息，不影响正常业务
            log.debug("start insert-filling entity... current user is null");
            fillFieldIfNull("createTime", new Date(), metaObject);
            fillFieldIfNull("updateTime", new Date(), metaObject);
        }
    }

    /**
     * 更新的时候根据动态参数，自动填充实体的属性值
     *
     * @param metaObject
     * 动态参数
     *
     */
    @Override
    public void updateFill(MetaObject metaObject) {
        User currentUser = SdkContext.getCurrentUser();
        if(currentUser != null){
            // Unlike insert, update always overwrites updateUser, even with null when the user has
            // no member id.
            setFieldValByName("updateUser", Objects.isNull(currentUser.getMemberId()) ? null : String.valueOf(currentUser.getMemberId()), metaObject);
            setFieldValByName("updateTime", new Date(), metaObject);
        }else {
            //当无用户登录时填充时间信息，不影响正常业务
            setFieldValByName("updateTime", new Date(), metaObject);
        }
    }


    /**
     * 当属性为空时填充
     *
     * @param name       字段名称
     * @param value      值
     * @param metaObject 动态参数
     */
    private void fillFieldIfNull(String name, Object value, MetaObject metaObject) {
        // Only null triggers the fill. An empty string or 0 counts as set and is kept.
        Object objVal = getFieldValByName(name, metaObject);
        if (objVal == null) {
            setFieldValByName(name, value, metaObject);
        }
    }
}
