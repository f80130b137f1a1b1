package com.melrevan.foton.admin.api;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.service.IService;
import com.melrevan.foton.admin.domain.system.Area;
import com.melrevan.foton.admin.dto.AreaCmd;
import com.beltario.spatiotemporal.web.core.domain.vo.ReturnVO;

import java.util.List;

/**
 * Area service: adds AreaCmd-based tree, paging and CRUD on top of the generic MyBatis-Plus
 * IService methods. Add, get, update and delete wrap results in ReturnVO, while tree and page
 * return bare values.
 */
public interface IAreaService extends IService<Area> {

    /**
     * 获取树列表
     * @param areaCmd
     * @return
     */
    List<Area> queryTrees(AreaCmd areaCmd);

    /**
     * 获取分页
     * @param areaCmd
     * @return
     */
    IPage<Area> page(AreaCmd areaCmd);

    /**
     * 新增单位
     *
     * @param areaCmd 入参
     * @return ReturnVO<Boolean>
     */
    ReturnVO<Boolean> addArea(AreaCmd areaCmd);

    /**
     * 根据 id 获取单位
     *
     * @param areaCmd 入参
     * @return ReturnVO<Area>
     */
    ReturnVO<Area> getAreaById(AreaCmd areaCmd);

    /**
     * 编辑单位
     *
     * @param areaCmd 入参
     * @return ReturnVO<Boolean>
     */
    ReturnVO<Boolean> updateArea(AreaCmd areaCmd);

    /**
     * 删除单位
     *
     * @param areaCmd 入参
     * @return ReturnVO<Boolean>
     */
    ReturnVO<Boolean> deleteArea(AreaCmd areaCmd);
}
