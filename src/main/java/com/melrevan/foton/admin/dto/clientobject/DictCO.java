/*
 * Wraps the value-to-label map of one dictionary type; both constructors suit Jackson and direct
 * building.
 */
package com.melrevan.foton.admin.dto.clientobject;

import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 一个字典分类的字典项：value → label
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class DictCO {

    private Map<String, String> map;
}
