/*
 * Request object for organization commands, carrying one organization's fields checked by Bean
 * Validation, a child list for trees and an id list for batch calls.
 */
package com.melrevan.foton.admin.dto;

import com.baomidou.mybatisplus.annotation.FieldStrategy;
import com.baomidou.mybatisplus.annotation.TableField;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;
import com.beltario.spatiotemporal.web.core.domain.entity.CommonEntity;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import javax.validation.constraints.Pattern;

import lombok.Data;

import org.hibernate.validator.constraints.Length;

/**
 *  机构表
 */
@Data
public class OrgCmd extends CommonEntity {
    private static final long serialVersionUID = -7340486792660683433L;

    /**
     * Written as a JSON string so clients that parse numbers as doubles keep every digit of large
     * ids.
     */
    @JsonSerialize(using = ToStringSerializer.class)
    @ApiModelProperty(value = "父级id")
    private Long parentId;

    @ApiModelProperty(value = "组织机构编码")
    private String code;

    /**
     * Name must be 4 to 50 characters of letters, digits, hyphen, underscore or Chinese
     * characters; e.g. "Dept_01" passes, "Dept 01" fails on the space.
     */
    @Length(min = 4, max = 50, message = "组织机构名称长度范围4~50")
    @Pattern(regexp = "^[-a-z0-9A-Z_\\u4e00-\\u9fa5]+$", message = "组织机构名称只能包含中文、英文字母大小写、阿拉伯数字，中横线、下横线")
    @ApiModelProperty(value = "组织机构名称")
    private String name;

    @ApiModelProperty(value = "组织机构种类")
    private String orgType;

    @ApiModelProperty(value = "所属区域(采用6位的中国行政区域编码)")
    private String areaCode;

    @ApiModelProperty(value = "显示排序")
    private int  orderNo;

    /**
     * The IGNORED update strategy writes this column even when null, so a null value clears the
     * stored text.
     */
    @Length(max = 500, message = "描述长度范围0~500")
    @TableField(updateStrategy = FieldStrategy.IGNORED)
    @ApiModelProperty(value = "描述")
    private String description;

    @ApiModelProperty(value = "子集")
    private transient List<OrgCmd> children;

    @ApiModelProperty(value = "id集合")
    @JsonSerialize(contentUsing = ToStringSerializer.class)
    private List<Long> ids;

}
