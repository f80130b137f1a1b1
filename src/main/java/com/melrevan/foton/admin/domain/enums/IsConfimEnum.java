/*
 * Confirmation states with integer codes, 0 pending, 1 agreed and 2 refused, each carrying a
 * Chinese label.
 */
package com.melrevan.foton.admin.domain.enums;

public enum  IsConfimEnum {

    TBC(0,"待确认"),AGREE(1,"同意"),REFUSE(2,"拒绝")



    ;

    private Integer status;
    private String name;

    private IsConfimEnum(Integer status,String name){
        this.status = status;
        this.name = name;
    }

    /**
     * Enum constants are singletons, so setting status or name here changes the value every caller
     * sees for that constant.
     */
    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getStatus() {
        return status;
    }

    public String getName(){
        return name;
    }

    private IsConfimEnum(){
    }
}
