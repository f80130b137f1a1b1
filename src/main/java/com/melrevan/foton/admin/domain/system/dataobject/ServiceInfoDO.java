/*
 * Describes a published service for JSON and Swagger: its address, name, logo, version, developer,
 * contact, introduction and update record, plus font and colour settings, each stored as a type, a
 * value and a Long id that is serialized to JSON as a string.
 */
package com.melrevan.foton.admin.domain.system.dataobject;

import com.beltario.spatiotemporal.web.core.domain.entity.CommonEntity;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;

import io.swagger.annotations.ApiModelProperty;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.io.Serializable;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class ServiceInfoDO extends CommonEntity implements Serializable {

    //url
    @ApiModelProperty("url")
    private String url;

    //名称
    @ApiModelProperty("名称")
    private String name;

    //logo图像地址
    @ApiModelProperty("logo图像地址")
    private String logo;

    //版本号
    @ApiModelProperty("版本号")
    private String ver;

    //开发者/开发商
    @ApiModelProperty("开发者/开发商")
    private String developer;

    //联系方式
    @ApiModelProperty("联系方式")
    private String contact;

    //服务介绍描述
    @ApiModelProperty("服务介绍描述")
    private String introduction;

    @ApiModelProperty("更新记录")
    private String updateRecord;

    //字体Type
    @ApiModelProperty("字体Type")
    private String familyType;

    //字体
    @ApiModelProperty("字体")
    private String family;

    //字体Id
    @ApiModelProperty("字体ID")
    @JsonSerialize(using = ToStringSerializer.class)
    private Long familyId;

    //颜色Type
    @ApiModelProperty("颜色Type")
    private String coleType;

    //颜色
    @ApiModelProperty("颜色")
    private String cole;

    //颜色
    @ApiModelProperty("颜色")
    @JsonSerialize(using = ToStringSerializer.class)
    private Long coleId;

    /**
     * Kept apart from name, and nothing in this class keeps the two in step.
     */
    @ApiModelProperty("服务名")
    private String chnName;

}
