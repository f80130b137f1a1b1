/*
 * Adds an administrative area. It copies the command onto a new Area, rejects a blank name,
 * refuses an area code that already exists, stamps both timestamps and inserts the row through
 * AreaGateway. Validation failures come back as a ReturnVO carrying an error code. An insert that
 * writes no row raises a BaseBusinessException with code 602 instead.
 */
package com.melrevan.foton.admin.commond;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.melrevan.foton.admin.domain.gateway.AreaGateway;
import com.melrevan.foton.admin.domain.system.Area;
import com.melrevan.foton.admin.dto.AreaCmd;
import com.beltario.spatiotemporal.web.core.constants.enums.ReturnEnum;
import com.beltario.spatiotemporal.web.core.domain.vo.ReturnVO;
import com.beltario.spatiotemporal.web.core.exception.BaseBusinessException;

import java.util.Date;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
* 行政区域-新增区域
*/
@Service
public class AreaAddCmdExe {

    @Autowired
    private AreaGateway areaGateway;

    public ReturnVO<Boolean> execute(AreaCmd areaCmd) {
        Area area = new Area();
        // BeanUtils copies the matching properties of the command, so the checks below run against
        // the same values the caller sent.
        BeanUtils.copyProperties(areaCmd, area);
        if ((null == area) || (StringUtils.isEmpty(area.getName()))) {
            return new ReturnVO(ReturnEnum.ERROR_POST_PARAM);
        }
        //验证区域编码
        QueryWrapper<Area> qw = new QueryWrapper<>();
        qw.eq("area_code", area.getAreaCode());
        // selectCount counts every row holding this area_code, and any count above zero stops the
        // add before anything is written.
        if (areaGateway.selectCount(qw) > 0) {
            return new ReturnVO<>(ReturnEnum.FAILED.getCode(), "区域已存在，请勿重复添加!");
        }
        // One Date instance feeds both fields, so a newly added area has identical gmtCreate and
        // gmtModified.
        Date date = new Date();
        //新增区域
        area.setGmtCreate(date);
        area.setGmtModified(date);
        int insertFlag = areaGateway.insert(area);
        // insert returns the affected row count. A count of 0 becomes an exception rather than a
        // failed ReturnVO.
        if (insertFlag < 1) {
            throw new BaseBusinessException("602", "无法写入数据库，新增区域信息失败。");
        } else if (insertFlag > 0) {
            return new ReturnVO<>(ReturnEnum.SUCCESS);
        } else  {
            return new ReturnVO<>(ReturnEnum.FAILED.getCode(), "区域信息新增失败");
        }
    }

}
