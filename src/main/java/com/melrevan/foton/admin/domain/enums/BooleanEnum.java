/*
 * Wraps the two boolean values as constants, and isFlag returns the primitive each one carries.
 */
package com.melrevan.foton.admin.domain.enums;

/**
 * 〈boolean枚举〉<br> 
 *
 *
 */

public enum BooleanEnum {


    TRUE(true),FALSE(false)
    ;

    private boolean flag;

    private BooleanEnum( boolean flag){
        this.flag = flag;
    }

    public boolean isFlag() {
        return flag;
    }

    private BooleanEnum(){
    }
}
