/*
 * Serializable holder for a data model, with its names, scope, uid, and lists of DimField,
 * IndFieldList and DataGroup. Lombok generates accessors, equality and both constructors.
 */
package com.melrevan.foton.common.sdk.domain.vo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Unknown JSON keys are skipped instead of failing deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Data
@AllArgsConstructor
@NoArgsConstructor
public class DataModelItems implements Serializable,Comparable<DataModelItems>
{

    /**
     * The all-args constructor takes fields in declaration order, so reordering them changes its
     * signature.
     */
    private String name;

    private String chnName;

    private String dataScope;

    private String uid;

    private List<DimField> dimFieldList;

    private List<IndFieldList> indFieldList;

    private List<DataGroup> dataGroup;

    @Override
    public int compareTo(DataModelItems o) {
        return 0;
    }

}
