/*
 * Looks up a single area by the command's area id through the area gateway and returns it wrapped
 * in a result object.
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
public class AreaGetAreaByIdCmdExe {
    @Autowired
    private AreaGateway areaGateway;

    /**
     * Looks up an area by area_id. SUCCESS is returned even when nothing matches, with a null
     * area.
     */
    public ReturnVO<Area> execute(AreaCmd areaCmd){
        QueryWrapper<Area> qw =  new QueryWrapper<>();
        // Only area_id filters the query; every other field of the command is ignored.
        qw.eq("area_id",areaCmd.getAreaId());
        Area area = areaGateway.selectOne(qw);
        // The found area, or null, is returned as the result's data.
        return new ReturnVO<>(ReturnEnum.SUCCESS,area);
    }
}
