/*
 * Deletes the area rows matching a given areaId and reports whether at least one row was removed.
 */
package com.melrevan.foton.admin.commond.area;

import com.beltario.spatiotemporal.web.core.constants.enums.ReturnEnum;
import com.beltario.spatiotemporal.web.core.domain.vo.ReturnVO;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.melrevan.foton.admin.domain.gateway.AreaGateway;
import com.melrevan.foton.admin.domain.system.Area;
import com.melrevan.foton.admin.dto.AreaCmd;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class AreaDeleteAreaCmdExe {
    @Autowired
    private AreaGateway areaGateway;

    public ReturnVO<Boolean> execute(AreaCmd areaCmd){
        Long areaId = areaCmd.getAreaId();
        // Without an areaId, a parameter error is returned and nothing is deleted.
        if(null == areaId){
            return new ReturnVO<>(ReturnEnum.ERROR_POST_PARAM);
        }
        QueryWrapper<Area> qw = new QueryWrapper<>();
        qw.eq("area_id", areaId);
        int deleteFlag = areaGateway.delete(qw);
        // The result is true only when the delete affected one or more rows.
        return  new ReturnVO(deleteFlag > 0);
    }

}
