/*
 * Holds menu ids to delete, as text rather than Longs.
 */
package com.melrevan.foton.admin.dto.clientobject;

import java.util.List;

import lombok.Data;

/**
 * 待删除的菜单ID
 */
@Data
public class MenuIds {

    private List<String> ids;
}
