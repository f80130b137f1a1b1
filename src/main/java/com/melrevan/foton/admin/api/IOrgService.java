package com.melrevan.foton.admin.api;

import com.baomidou.mybatisplus.extension.service.IService;
import com.melrevan.foton.admin.domain.system.Org;
import com.melrevan.foton.admin.dto.OrgCmd;
import com.beltario.spatiotemporal.web.core.domain.vo.ReturnVO;

import java.util.List;

/**
 * 描述：api服务接口
 *
 */
public interface IOrgService extends IService<Org> {
    /**
     * 功能描述: 新增主机构
     ***/
    void addOrg(Org org);

    /**
     * 获取子机构列表
     * @param orgCmd
     * @return
     */
    List<Org> querySubOrgs(OrgCmd orgCmd);

    /**
     * 获取树列表
     * @param orgCmd
     * @return
     */
    List<Org> queryTrees(OrgCmd orgCmd);

    /**
     * 验证机构名称是否重复
     * @param org
     * @return
     */
    Boolean queryRepetition(Org org);

    /**
     * 根据Id删除
     * @param orgCmd
     * @return
     */
    ReturnVO deleteSingle(OrgCmd orgCmd);

    /**
     * 批量删除,根据Ids
     * @param orgCmd
     * @return
     */
    ReturnVO delete(OrgCmd orgCmd);

    /**
     * 跟Id查询机构详情
     * @param orgCmd
     * @return
     */
    Org getByOne(OrgCmd orgCmd);

    /**
     * 修改机构信息
     * @param org
     */
    void updateByOne(Org org);

}
