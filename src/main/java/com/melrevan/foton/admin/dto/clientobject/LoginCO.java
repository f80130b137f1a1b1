/*
 * Response object filled after a login and written to JSON. It bundles the session token, tenant
 * and user data, a password-change ticket, business domains, resources, role codes and menus.
 * Lombok @Data supplies the accessors. The two Long ids are written as JSON strings by
 * ToStringSerializer, which keeps 64-bit values exact for JavaScript clients.
 */
package com.melrevan.foton.admin.dto.clientobject;

import com.melrevan.foton.admin.domain.system.Menu;
import com.melrevan.foton.admin.domain.system.ServiceResource;
import com.melrevan.foton.admin.domain.system.Tenant;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

import java.util.List;

/**
 * 登录返回数据
 */
@Data
@EqualsAndHashCode(callSuper = false)
@ToString(callSuper = true)
@ApiModel(description="登录返回")
public class LoginCO  {

    /**
     * Token string for the session; unlike tenantId and userId it needs no custom serializer.
     */
    @ApiModelProperty(value = "当前token")
    private String token;

    /**
     * 租户列表
     */
    @ApiModelProperty(value = "租户列表")
    private List<Tenant> tenantList;

    /**
     * 用户信息
     */
    @ApiModelProperty(value = "用户信息")
    private SimpleUserVO user;

    /**
     * 修改密码的票据
     */
    @ApiModelProperty(value = "修改密码的票据")
    private String ticket;

    /**
     * 租户id
     */
    @ApiModelProperty(value = "租户id")
    @JsonSerialize(using= ToStringSerializer.class)
    private Long tenantId;

    /**
     * 当前用户id
     */
    @ApiModelProperty(value = "当前用户id")
    @JsonSerialize(using= ToStringSerializer.class)
    private Long userId;


    /**
     * 作用域
     */
    @ApiModelProperty(value = "作用域-应用")
    private List<BussDomainCO> bussDomainList;

    /**
     * 超管对应的资源
     */
    @ApiModelProperty(value = "超管对应的资源")
    private List<ServiceResource> resourceList;

    /**
     * Role codes as plain strings.
     */
    @ApiModelProperty(value = "角色编码")
    private List<String> roles;

    /**
     * Menu tree returned to the client, held as a List of Menu entries.
     */
    @ApiModelProperty(value = "菜单树")
    private List<Menu> menus;

}
