/*
 * Updates one stored column record's replacement character by loading the record by the command's
 * id, copying only replacedChar onto it, and writing it back by id.
 */
package com.melrevan.foton.admin.commond.col;

import com.melrevan.foton.admin.domain.gateway.AppDpColGateway;
import com.melrevan.foton.admin.domain.system.AppDpCol;
import com.melrevan.foton.admin.dto.AppDpColCmd;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class AppDpColCmdExe {

    @Resource
    private AppDpColGateway appDpColGateway;


    public void execute(AppDpColCmd col){
        AppDpCol odlCol = appDpColGateway.queryAppDpColById(col.getId());
        odlCol.setReplacedChar(col.getReplacedChar());
        appDpColGateway.updateAppDpColById(odlCol);
    }

}
