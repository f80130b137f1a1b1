/*
 * Message completion states, mapping 0 to unfinished and 1 to finished; Lombok's @Getter generates
 * getMsgStatus and getName for both fields.
 */
package com.melrevan.foton.admin.domain.enums;

import lombok.Getter;
import lombok.NoArgsConstructor;

@Getter
@NoArgsConstructor
public enum MsgStatusEnum {

    //未完成状态
    UNFINISH(0, "未完成"),
    //已完成状态
    FINISH(1, "已完成");

    private Integer msgStatus;
    private String name;

    MsgStatusEnum(Integer msgStatus, String name) {
        this.msgStatus = msgStatus;
        this.name = name;
    }
}
