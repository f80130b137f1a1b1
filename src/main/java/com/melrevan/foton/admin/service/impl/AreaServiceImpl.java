/*
 * Serves administrative areas: it extends MyBatis-Plus ServiceImpl over AreaDao and forwards each
 * interface call to its own executor with the AreaCmd untouched. The calls cover a tree query,
 * paging, add, fetch by id, update and delete. Results come back exactly as the executors produce
 * them, the writes and the lookup already wrapped in ReturnVO. This class validates nothing and
 * opens no transaction.
 */
package com.melrevan.foton.admin.service.impl;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.beltario.spatiotemporal.web.core.domain.vo.ReturnVO;
import com.melrevan.foton.admin.api.IAreaService;
import com.melrevan.foton.admin.commond.AreaAddCmdExe;
import com.melrevan.foton.admin.commond.AreaDeleteAreaCmdExe;
import com.melrevan.foton.admin.commond.AreaGetAreaByIdCmdExe;
import com.melrevan.foton.admin.commond.AreaPageCmdExe;
import com.melrevan.foton.admin.commond.AreaQueryTreesCmdExe;
import com.melrevan.foton.admin.commond.AreaUpdateAreaCmdExe;
import com.melrevan.foton.admin.domain.system.Area;
import com.melrevan.foton.admin.dto.AreaCmd;
import com.melrevan.foton.admin.gatewayimpl.rmdb.AreaDao;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * 行政区域
 */
@Service
public class AreaServiceImpl extends ServiceImpl<AreaDao, Area> implements IAreaService {

    @Resource
    private AreaQueryTreesCmdExe areaQueryTreesCmdExe;

    @Resource
    private AreaPageCmdExe areaPageCmdExe;

    @Resource
    private AreaAddCmdExe areaAddCmdExe;

    @Resource
    private AreaGetAreaByIdCmdExe areaGetAreaByIdCmdExe;

    @Resource
    private AreaUpdateAreaCmdExe areaUpdateAreaCmdExe;

    @Resource
    private AreaDeleteAreaCmdExe areaDeleteAreaCmdExe;

    @Override
    public List<Area> queryTrees(AreaCmd areaCmd) {
        return areaQueryTreesCmdExe.execute(areaCmd);
    }

    /**
     * Shares its name with the page overloads inherited from MyBatis-Plus; which one runs depends
     * on the static type of the argument.
     */
    @Override
    public IPage<Area> page(AreaCmd areaCmd) {
        return areaPageCmdExe.execute(areaCmd);
    }

    @Override
    public ReturnVO<Boolean> addArea(AreaCmd areaCmd) {
        return areaAddCmdExe.execute(areaCmd);
    }

    /**
     * No null check on the command or its id happens here; the executor's ReturnVO is returned as
     * it stands.
     */
    @Override
    public ReturnVO<Area> getAreaById(AreaCmd areaCmd) {
        return areaGetAreaByIdCmdExe.execute(areaCmd);
    }

    @Override
    public ReturnVO<Boolean> updateArea(AreaCmd areaCmd) {
        return areaUpdateAreaCmdExe.execute(areaCmd);
    }

    @Override
    public ReturnVO<Boolean> deleteArea(AreaCmd areaCmd) {
        return areaDeleteAreaCmdExe.execute(areaCmd);
    }
}
