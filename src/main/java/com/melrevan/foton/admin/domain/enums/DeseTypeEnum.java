/*
 * Maps the dimension-column flag to integers, 1 for a dimension column and 2 otherwise, the same
 * values as Constant.DESE_TYPE and DESE_TYPE_IN.
 */
package com.melrevan.foton.admin.domain.enums;

/**
 * 〈唯独列〉<br> 
 *
 * 
 */

public enum  DeseTypeEnum {

    IS_DIMENSION_COL(1,"是纬度列"),NOT_DIMENSION_COL(2,"非唯独列")


    ;

    private Integer deseType;
    private String name;

    DeseTypeEnum(Integer deseType,String name){
        this.deseType = deseType;
        this.name = name;
    }

    public Integer getDeseType() {
        return deseType;
    }

    public String getName() {
        return name;
    }
}
