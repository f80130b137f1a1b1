/*
 * Looks up one administrative area by area_id and returns it inside a SUCCESS ReturnVO.
 */
package com.melrevan.foton.admin.commond;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.melrevan.foton.admin.domain.gateway.AreaGateway;
import com.melrevan.foton.admin.domain.system.Area;
import com.melrevan.foton.admin.dto.AreaCmd;
import com.beltario.spatiotemporal.web.core.constants.enums.ReturnEnum;
import com.beltario.spatiotemporal.web.core.domain.vo.ReturnVO;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 行政区域-根据Id获取区域数据
 */
@Service
public class AreaGetAreaByIdCmdExe {

    @Autowired
    private AreaGateway areaGateway;

    public ReturnVO<Area> execute(AreaCmd areaCmd){
        QueryWrapper<Area> qw = new QueryWrapper<>();
        qw.eq("area_id",areaCmd.getAreaId());
        // The status is SUCCESS even when no row matches. In that case selectOne yields null as
        // the payload, so callers must check the wrapped Area.
        return new ReturnVO<Area>(ReturnEnum.SUCCESS, areaGateway.selectOne(qw));
    }

}
