/*
 * Query object carrying a parent code, on top of the fields inherited from CommonCommand.
 */
package com.melrevan.foton.admin.dto;

import lombok.Data;

@Data
public class ATAAreaQry extends CommonCommand {

    public String parentCode;

}
