/*
 * Enablement states 0 enabled, 1 disabled, 2 forbidden and 3 deleted, each also holding its number
 * as a string; the first three match Constant.ISENABLE, ISNOENABLE and BiDDEN.
 */
package com.melrevan.foton.admin.domain.enums;

/**
 * 〈启用和禁用〉<br> 
 *
 *
 */
public enum  IsEnabledEnum {

    ENABLED(0,"0"),DISABLED(1,"1"),FORBID(2,"2"),DELETE(3,"3")





    ;

    private Integer status;
    private String statusStr;

    private IsEnabledEnum(Integer status,String statusStr){
        this.status = status;
        this.statusStr = statusStr;
    }

    /**
     * Both setters mutate a shared singleton constant, so the change is visible to every user of
     * that state across the application.
     */
    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setStatusStr(String statusStr) {
        this.statusStr = statusStr;
    }

    public Integer getStatus() {
        return status;
    }

    public String getStatusStr(){
        return statusStr;
    }

    private IsEnabledEnum(){
    }
}
