/*
 * Applies a partial update to an existing administrative area. The stored row is loaded by
 * area_id, and only the supplied fields are copied onto it. The merged row is then written back
 * under the same area_id condition. A changed area code is first checked against the other rows so
 * that codes stay distinct.
 */
package com.melrevan.foton.admin.commond;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.melrevan.foton.admin.domain.gateway.AreaGateway;
import com.melrevan.foton.admin.domain.system.Area;
import com.melrevan.foton.admin.dto.AreaCmd;
import com.beltario.spatiotemporal.web.core.constants.enums.ReturnEnum;
import com.beltario.spatiotemporal.web.core.domain.vo.ReturnVO;

import java.util.Date;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
* 行政区域-更新区域数据
*/
@Service
public class AreaUpdateAreaCmdExe {

    @Autowired
    private AreaGateway areaGateway;

    public ReturnVO<Boolean> execute(AreaCmd areaCmd) {
        Area area = new Area();
        BeanUtils.copyProperties(areaCmd, area);
        if ((null == area) || (null == area.getAreaId())) {
            return new ReturnVO<>(ReturnEnum.ERROR_POST_PARAM);
        }
        QueryWrapper<Area> getOldQw = new QueryWrapper<>();
        getOldQw.eq("area_id",area.getAreaId());
        // A missing row yields a plain false rather than an error code.
        Area old = areaGateway.selectOne(getOldQw);
        if (null == old) {
            return new ReturnVO<>(false);
        }
        if (StringUtils.isNotEmpty(area.getAreaCode())) {
            // The uniqueness query runs only when the code actually changes. Resubmitting the
            // current code would otherwise count the row itself and be refused as a duplicate.
            if (!StringUtils.equals(old.getAreaCode(), area.getAreaCode())) {
                QueryWrapper<Area> qw = new QueryWrapper<>();
                qw.eq("area_code",area.getAreaCode());
                if (areaGateway.selectCount(qw) > 0) {
                    return new ReturnVO<>(ReturnEnum.FAILED.getCode(), "区域已存在，请勿重复添加!");
                }
            }
            old.setAreaCode(area.getAreaCode());
        }
        // Parent code, name, order and layer follow one rule: an empty or null value in the
        // command leaves the stored value unchanged.
        if (StringUtils.isNotEmpty(area.getParentCode())) {
            old.setParentCode(area.getParentCode());
        }
        if (StringUtils.isNotEmpty(area.getName())) {
            old.setName(area.getName());
        }
        // Status is taken only when it is 0 or 1. Any other value, for example 2, is ignored and
        // the stored status is kept.
        if (null != area.getStatus() && (area.getStatus() == 1 || area.getStatus() == 0)) {
            old.setStatus(area.getStatus());
        }
        if (null != area.getOrderNum()) {
            old.setOrderNum(area.getOrderNum());
        }
        if (null != area.getLayer()) {
            old.setLayer(area.getLayer());
        }
        // Unlike the fields above, remark is copied without a check, so the entity takes the
        // command's value even when that value is null or empty.
        old.setRemark(area.getRemark());
        old.setGmtModified(new Date());
        // Reusing getOldQw targets the row by the same area_id condition that found it above.
        int updateFlag = areaGateway.update(old, getOldQw);
        return new ReturnVO<>(updateFlag > 0);
    }

}
