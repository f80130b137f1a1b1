/*
 * Fetches one dictionary row by the command's id and returns the gateway result unchanged, with no
 * check or error for a missing row.
 */
package com.melrevan.foton.admin.commond.dict;

import com.melrevan.foton.admin.domain.gateway.DictGateway;
import com.melrevan.foton.admin.domain.system.Dict;
import com.melrevan.foton.admin.dto.DictCmd;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class DictgetByIdCmdExe {

    @Resource
    private DictGateway dictGateway;

    public Dict execute(DictCmd cmd){
        Long id = cmd.getId();
        return dictGateway.selectDictById(id);
    }
}
