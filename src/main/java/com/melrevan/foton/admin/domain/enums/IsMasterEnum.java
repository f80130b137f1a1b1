/*
 * Role of a user within a tenant: 0 for an ordinary user and 1 for an administrator, the same
 * values as Constant.NOMASTER and ISMASTER.
 */
package com.melrevan.foton.admin.domain.enums;

/**
 * 〈用户类型枚举〉<br> 
 *
 * 
 */
public enum  IsMasterEnum {




    TENANT_USER(0,"普通用户"),TENANT_ADMIN(1,"管理员")

    ;

    private Integer masterType;
    private String name;

    IsMasterEnum(Integer masterType,String name){
        this.masterType = masterType;
        this.name = name;
    }

    public Integer getMasterType() {
        return masterType;
    }

    public String getName() {
        return name;
    }
}
