/*
 * Serializable base carrying two request-time fields, an auto-fill flag that starts false and a
 * set of group node ids; both are marked TableField(exist = false), so MyBatis-Plus maps neither
 * to a table column.
 */
package com.melrevan.foton.common.sdk.domain.entity;

import com.baomidou.mybatisplus.annotation.TableField;

import java.io.Serializable;
import java.util.Set;

public class BaseAccess implements Serializable  {
    private static final long serialVersionUID = 5211386095455071367L;

    @TableField(exist = false)
    private Boolean autoFill = false;

    @TableField(exist = false)
    private Set<String> groupNodeIds;

    public Boolean getAutoFill() {
        return autoFill;
    }

    public Set<String> getGroupNodeIds() {
        return groupNodeIds;
    }
    public void setAutoFill(final Boolean autoFill) {
        this.autoFill = autoFill;
    }

    public void setGroupNodeIds(final Set<String> groupNodeIds) {
        this.groupNodeIds = groupNodeIds;
    }
}
