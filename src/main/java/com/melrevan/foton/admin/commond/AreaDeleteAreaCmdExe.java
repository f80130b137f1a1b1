/*
 * Deletes an administrative area by its id and reports whether any row was removed. A missing id
 * is answered with ERROR_POST_PARAM before the database is touched.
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
 * 行政区域-删除区域
 */
@Service
public class AreaDeleteAreaCmdExe {

    @Autowired
    private AreaGateway areaGateway;

    public ReturnVO<Boolean> execute(AreaCmd areaCmd){
        //校验参数
        Long areaId = areaCmd.getAreaId();
        if (null == areaId) {
            return new ReturnVO<Boolean>(ReturnEnum.ERROR_POST_PARAM);
        }
        QueryWrapper<Area> qw = new QueryWrapper<>();
        qw.eq("area_id",areaId);
        int deleteFlag = areaGateway.delete(qw);
        // The result is true only when at least one row matched area_id. Deleting an id that no
        // longer exists returns false rather than an error.
        return new ReturnVO<>(deleteFlag > 0);
    }

}
