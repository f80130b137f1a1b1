/*
 * Carries one tenant member: ids, role ids, contact details, org and role names, three flags and
 * two counts. It maps to no table.
 */
package com.melrevan.foton.admin.domain.system.dataobject;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

@Data
public class AdminMemberDO implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * A String here, unlike userId, tenantId and orgId, so it needs no string serializer.
     */
    private String id;

    @JsonSerialize(using = ToStringSerializer.class)
    private Long userId;

    @JsonSerialize(using = ToStringSerializer.class)
    private Long tenantId;

    @JsonSerialize(using = ToStringSerializer.class)
    private Long orgId;

    /**
     * The Long ids inside this list are not covered by the string serializer, so they reach JSON
     * as numbers.
     */
    private List<Long> roleIdList;

    private String code;

    private String realName;

    private String email;

    private String phone;

    private String naCode;

    private String orgName;

    private String roleNames;

    private Integer isEnabled;

    private Integer isConfirm;

    private Integer isMaster;

    private Long numberAddedCount;

    private Long numberAddibleaCount;
}
