/*
 * Maps an admin_message row: a message text for a recipient with an integer type, send status and
 * read status. It also points back to the record it came from. Equality uses only these fields,
 * not the inherited CommonEntity ones.
 */
package com.melrevan.foton.admin.domain.system;

import com.beltario.spatiotemporal.web.core.domain.entity.CommonEntity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

import java.io.Serializable;

@TableName("admin_message")
@Data
@EqualsAndHashCode(callSuper = false)
@ToString(callSuper = true)
public class AdminMessage extends CommonEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer type;

    private Integer msgStatus;

    private Integer readStatus;

    /**
     * Together with sourceId, identifies the originating record by table name and the id within
     * that table.
     */
    private String sourceTblName;

    @JsonSerialize(using = ToStringSerializer.class)
    private Long sourceId;

    private String message;

    /**
     * Serialized as a string in JSON, like sourceId, to keep 64-bit precision.
     */
    @JsonSerialize(using = ToStringSerializer.class)
    private Long recipientId;
}
