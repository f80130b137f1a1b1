/*
 * Serializable command object that carries tenant data and query input: identity, admin member,
 * member capacity, branding URLs, chosen packages, contact details, status, paging and a sort
 * flag. Lombok's @Data generates the accessors, equals, hashCode and toString. Bean Validation
 * annotations limit capacity and name length, and they take effect only where a validator runs.
 * Long ids are written to JSON as strings.
 */
package com.melrevan.foton.admin.domain.system.dataobject;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.List;

import javax.validation.constraints.Max;
import javax.validation.constraints.Min;
import javax.validation.constraints.Size;

import lombok.Data;

/**
 * <p>
 * 系统管理-租户信息
 * </p>
 *
 */
@Data
public class TenantCmd implements Serializable {
    private static final long serialVersionUID = 1L;


    /**
     * ToStringSerializer writes the id as a JSON string such as "1234567890123456789", so clients
     * that parse JSON numbers as doubles keep every digit.
     */
    @JsonSerialize(using = ToStringSerializer.class)
    @ApiModelProperty(value = "id")
    private Long id;

    @ApiModelProperty(value = "选择租户id的密钥")
    private String secretKey;


    @JsonSerialize(using = ToStringSerializer.class)
    @ApiModelProperty(value = "租户管理员成员ID")
    private Long adminMemberId;


    /**
     * Null passes both checks. A present value must lie in 1..10000, so 0 and 10001 are both
     * rejected.
     */
    @ApiModelProperty(value = "成员容量个数")
    @Max(value = 10000, message = "成员数量个数最大10000个")
    @Min(value = 1, message = "成员容量个数必须大于或等于1")
    private Long memberCapacity;

    @ApiModelProperty(value = "租户url")
    private String url;

    @ApiModelProperty(value = "logo图像地址")
    private String logoUrl;

    @ApiModelProperty(value = "封面图像地址")
    private String coverUrl;


    /**
     * contentUsing applies the string serializer to each element rather than to the list, giving
     * ["1","2"].
     */
    @JsonSerialize(contentUsing = ToStringSerializer.class)
    @ApiModelProperty(value = "功能包选择")
    private List<Long> packageId;


    @ApiModelProperty(value = "租户名称")
    @Size(max = 64, message = "租户名称最多64位字符")
    private String name;

    @ApiModelProperty(value = "租户编码")
    private String code;

    @ApiModelProperty(value = "电话号码")
    private String telPhone;


    @ApiModelProperty(value = "邮箱")
    private String email;

    @ApiModelProperty(value = "租户名称")
    private String tenantName;

    @ApiModelProperty(value = "描述")
    private String description;

    /**
     * As its label states, 0 means enabled and 1 means disabled.
     */
    @ApiModelProperty(value = "可用状态（0：正常启用，1：停用）")
    private Integer isEnabled;


    /**
     * No bounds are declared on the paging values here.
     */
    @ApiModelProperty(value = "分页参数：当前页数")
    private Long current;
    @ApiModelProperty(value = "分页参数：每页显示条数")
    private Long size;

    @JsonSerialize(using = ToStringSerializer.class)
    @ApiModelProperty(value = "应用包id")
    private Long funPackageId;
    @JsonSerialize(contentUsing = ToStringSerializer.class)
    @ApiModelProperty(value = "区域id集合")
    private List<Long> areaIds;
    @JsonSerialize(contentUsing = ToStringSerializer.class)
    @ApiModelProperty(value = "地图id集合")
    private List<Long> mapIds;

    /**
     * As its label states, 0 sorts creation time in descending order and 1 in ascending order.
     */
    @ApiModelProperty(value = "创建时间排序字段 0 降序 1 升序")
    private Integer groupState;


}
