/*
 * Maps one role row with a code, name, description, enabled flag and version. code and name are
 * checked as non-blank whenever the object goes through Bean Validation.
 */
package com.melrevan.foton.admin.domain.system;

import com.beltario.spatiotemporal.web.core.domain.entity.CommonEntity;

import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

import java.io.Serializable;

import javax.validation.constraints.NotBlank;

@TableName("role")
@Data
@EqualsAndHashCode(callSuper = false)
@ToString(callSuper = true)
public class Role extends CommonEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * NotBlank rejects null, empty and whitespace-only values.
     */
    @NotBlank(message = "角色编码不能为空")
    private String code;

    @NotBlank(message = "角色名称不能为空")
    private String name;

    private String description;

    private Integer isEnabled;

    private Long version;
}
