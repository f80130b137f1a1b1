/*
 * Named enumeration whose entries sit in enumMap as a list of maps with string keys and untyped
 * values. Unknown JSON properties are ignored, and Lombok supplies accessors.
 */
package com.melrevan.foton.common.sdk.domain.vo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@JsonIgnoreProperties(ignoreUnknown = true)
@Data
@AllArgsConstructor
@NoArgsConstructor
public class DataEnumItems implements Serializable
{

    private String uid;

    private String name;

    private String chnName;

    private List<Map<String, Object>> enumMap;

}
