/*
 * Inserts a new area after checking its name and its code's uniqueness, stamping both timestamps
 * with the same time.
 */
package com.melrevan.foton.admin.commond.area;

import com.beltario.spatiotemporal.web.core.constants.enums.ReturnEnum;
import com.beltario.spatiotemporal.web.core.domain.vo.ReturnVO;
import com.beltario.spatiotemporal.web.core.exception.BaseBusinessException;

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
public class AreaAddCmdExe {
    @Autowired
    private AreaGateway areaGateway;

    public ReturnVO<Boolean> execute(AreaCmd areaCmd){
        Area area = new Area();
        BeanUtils.copyProperties(areaCmd,area);
        // The area was just created, so only the empty-name check can reject the request here.
        if(null == area || StringUtils.isEmpty(area.getName())){
            return new ReturnVO<>(ReturnEnum.ERROR_POST_PARAM);
        }
        QueryWrapper<Area> qw = new QueryWrapper<>();
        // Uniqueness is checked on area_code alone; a count above zero returns a failure message
        // instead of inserting.
        qw.eq("area_code", area.getAreaCode());
        long i = areaGateway.selectCount(qw);
        if(i > 0){
            return new ReturnVO<>(ReturnEnum.FAILED.getCode(),"区域已存在，请勿重复添加!");
        }
        // One Date instance sets both gmtCreate and gmtModified, so a new row shows equal creation
        // and modification times.
        Date date = new Date();
        area.setGmtCreate(date);
        area.setGmtModified(date);
        int insertFlag = areaGateway.insert(area);
        // An insert count below 1 raises a 602 business error; any positive count returns success.
        if (insertFlag < 1) {
            throw new BaseBusinessException("602", "无法写入数据库，新增区域信息失败。");
        } else if (insertFlag > 0) {
            return  new ReturnVO<>(ReturnEnum.SUCCESS);
        }else{
            return new ReturnVO<>(ReturnEnum.FAILED.getCode(),"区域信息新增失败");
        }
    }
}
