/*
 * Looks up column records for one model meta id, scoped either to an organization or to a group,
 * and wraps the gateway result in a ReturnVO.
 */
package com.melrevan.foton.admin.commond.col;

import com.beltario.spatiotemporal.web.core.domain.vo.ReturnVO;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.melrevan.foton.admin.domain.gateway.AppDpColGateway;
import com.melrevan.foton.admin.domain.system.AppDpCol;
import com.melrevan.foton.admin.dto.AppDpColCmd;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class AppDpColDateBaseCmdExe {

    @Resource
    private AppDpColGateway appDpColGateway;

    public ReturnVO<AppDpCol> execute(AppDpColCmd col){
        QueryWrapper<AppDpCol> qw = new QueryWrapper<>();
        // An orgType of exactly 1 matches the command id against org_id; every other value matches
        // it against group_id instead.
        if (col.getOrgType()==1){
            qw.eq("org_id",col.getId());
        }else {
            qw.eq("group_id",col.getId());
        }
        qw.eq("model_meta_id",col.getModelMetaId());
        return new ReturnVO<>(appDpColGateway.queryAppDpCol(qw));
    }

}
