/*
 * Recursive group tree in which childrenGroup nests DataGroup nodes to any depth. Unknown JSON
 * properties are ignored, and Lombok supplies accessors and constructors.
 */
package com.melrevan.foton.common.sdk.domain.vo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@JsonIgnoreProperties(ignoreUnknown = true)
@Data
@AllArgsConstructor
@NoArgsConstructor
public class DataGroup implements Serializable
{

    private String uid;

    private String code;

    private String name;

    private List<DataGroup> childrenGroup;

}
