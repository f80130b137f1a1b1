/*
 * Maps one service_model_data_group row that belongs to a data model through srvModelId and nests
 * under another group through parentId, with a uid, code and name. equals ignores the fields
 * inherited from CommonEntity.
 */
package com.melrevan.foton.admin.domain.system;

import com.beltario.spatiotemporal.web.core.domain.entity.CommonEntity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

import java.io.Serializable;
import java.util.List;

/**
 * 数据模型的数据分组（树）
 */
@TableName("service_model_data_group")
@Data
@EqualsAndHashCode(callSuper = false)
@ToString(callSuper = true)
public class ServiceModelDataGroup extends CommonEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    @JsonSerialize(using = ToStringSerializer.class)
    private Long srvModelId;

    @JsonSerialize(using = ToStringSerializer.class)
    private Long parentId;

    private String uid;

    private String code;

    private String name;

    /**
     * Not a column: MyBatis-Plus never reads or writes it, so it stays null unless set in code.
     * The same holds for children.
     */
    @TableField(exist = false)
    private String orgType;

    @TableField(exist = false)
    private List<ServiceModelDataGroup> children;
}
