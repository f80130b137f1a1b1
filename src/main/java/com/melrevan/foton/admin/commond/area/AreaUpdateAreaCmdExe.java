/*
 * Applies a partial update to an existing area. The stored row is loaded by areaId, the non-empty
 * fields from the command are merged onto it, and the merged row is written back with the same id
 * condition.
 */
package com.melrevan.foton.admin.commond.area;

import com.beltario.spatiotemporal.web.core.constants.enums.ReturnEnum;
import com.beltario.spatiotemporal.web.core.domain.vo.ReturnVO;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.melrevan.foton.admin.domain.gateway.AreaGateway;
import com.melrevan.foton.admin.domain.system.Area;
import com.melrevan.foton.admin.dto.AreaCmd;

import java.util.Date;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class AreaUpdateAreaCmdExe {
    @Autowired
    private AreaGateway areaGateway;


    public ReturnVO<Boolean> execute(AreaCmd areaCmd){
        Area area = new Area();
        BeanUtils.copyProperties(areaCmd,area);
        // The area object is newly created, so only a missing areaId rejects the request here.
        if(null == area || null==area.getAreaId()){
            return new ReturnVO<>(ReturnEnum.ERROR_POST_PARAM);
        }
        QueryWrapper<Area> getOldQw = new QueryWrapper<>();
        getOldQw.eq("area_id", area.getAreaId());
        Area old = areaGateway.selectOne(getOldQw);
        if (null == old) {
            return new ReturnVO<>(ReturnEnum.ERROR_POST_PARAM);
        }
        // A new area code is checked for uniqueness only when it differs from the stored code.
        // Resubmitting the current code passes, while a code used by another row returns a
        // failure.
        if (StringUtils.isNotEmpty(area.getAreaCode())) {
            if(!StringUtils.equals(old.getAreaCode(), area.getAreaCode())){
                QueryWrapper<Area> qw = new QueryWrapper<>();
                qw.eq("area_code", area.getAreaCode());
                long i = areaGateway.selectCount(qw);
                if(i > 0){
                    return new ReturnVO<>(ReturnEnum.FAILED.getCode(),"区域已存在，请勿重复添加!");
                }
            }
            // The code is set even when it is unchanged, which leaves the stored value as it was.
            old.setAreaCode(area.getAreaCode());
        }
        // Parent code, name, order number and layer are overwritten only when provided, so empty
        // or null values keep the stored data.
        if (StringUtils.isNotEmpty(area.getParentCode())) {
            old.setParentCode(area.getParentCode());
        }
        if (StringUtils.isNotEmpty(area.getName())) {
            old.setName(area.getName());
        }

        // Status changes only for the values 0 and 1. A value such as 2 is ignored and the stored
        // status stays the same.
        if (null != area.getStatus() && (area.getStatus() == 1 || area.getStatus() == 0)) {
            old.setStatus(area.getStatus());
        }

        if (null != area.getOrderNum()) {
            old.setOrderNum(area.getOrderNum());
        }

        if (null != area.getLayer()) {
            old.setLayer(area.getLayer());
        }
        // Unlike the other fields, remark is always copied, so a request without a remark clears
        // it.
        old.setRemark(area.getRemark());
        old.setGmtModified(new Date());
        // The update reuses the lookup condition on area_id and reports success only when at least
        // one row changed.
        int updateFlag = areaGateway.update(old, getOldQw);

        return new ReturnVO<>(updateFlag > 0);

    }
}
