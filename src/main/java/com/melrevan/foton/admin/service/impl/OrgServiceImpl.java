/*
 * Serves organizations over OrgDao: most methods forward to executors, mostly unpacking one field
 * of the OrgCmd. querySubOrgs instead builds its own query and reads through OrgGateway. That
 * query picks the direct children of a parent, ordered by order_no. Nothing here opens a
 * transaction.
 */
package com.melrevan.foton.admin.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.melrevan.foton.admin.api.IOrgService;
import com.melrevan.foton.admin.commond.OrgAddOrgCmdExe;
import com.melrevan.foton.admin.commond.OrgDeleteCmdExe;
import com.melrevan.foton.admin.commond.OrgDeleteSingleCmdExe;
import com.melrevan.foton.admin.commond.OrgGetByOneCmdExe;
import com.melrevan.foton.admin.commond.OrgQueryRepetitionCmdExe;
import com.melrevan.foton.admin.commond.OrgQueryTreesCmdExe;
import com.melrevan.foton.admin.commond.OrgUpdateByOneCmdExe;
import com.melrevan.foton.admin.domain.gateway.OrgGateway;
import com.melrevan.foton.admin.domain.system.Org;
import com.melrevan.foton.admin.dto.OrgCmd;
import com.melrevan.foton.admin.gatewayimpl.rmdb.OrgDao;
import com.beltario.spatiotemporal.web.core.domain.vo.ReturnVO;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * 组织机构
 */
@Service
public class OrgServiceImpl extends ServiceImpl<OrgDao, Org> implements IOrgService {

    @Resource
    private OrgAddOrgCmdExe orgAddOrgCmdExe;

    @Resource
    private OrgQueryTreesCmdExe orgQueryTreesCmdExe;

    @Resource
    private OrgQueryRepetitionCmdExe orgQueryRepetitionCmdExe;

    @Resource
    private OrgDeleteSingleCmdExe orgDeleteSingleCmdExe;

    @Resource
    private OrgDeleteCmdExe orgDeleteCmdExe;

    @Resource
    private OrgGetByOneCmdExe orgGetByOneCmdExe;

    @Resource
    private OrgUpdateByOneCmdExe orgUpdateByOneCmdExe;

    @Resource
    private OrgGateway orgGateway;

    @Override
    public void addOrg(Org org) {
        orgAddOrgCmdExe.execute(org);
    }

    /**
     * 上级的直接下级；不给上级时为根机构（parent_id 为空）
     */
    @Override
    public List<Org> querySubOrgs(OrgCmd orgCmd) {
        // Columns are named as strings, not method references, so a renamed column must be changed
        // here by hand; a null orgCmd fails at getParentId.
        QueryWrapper<Org> wrapper = new QueryWrapper<>();
        // A null parent can't use eq, since SQL's parent_id = NULL matches no row, so IS NULL is
        // used instead.
        if (orgCmd.getParentId() == null) {
            wrapper.isNull("parent_id");
        } else {
            // For parentId 5 the query reads WHERE parent_id = 5 ORDER BY order_no ASC.
            wrapper.eq("parent_id", orgCmd.getParentId());
        }
        // Rows sharing an order_no come back in no guaranteed order.
        wrapper.orderByAsc("order_no");
        return orgGateway.selectList(wrapper);
    }

    @Override
    public List<Org> queryTrees(OrgCmd orgCmd) {
        // Only parentId is passed on; other OrgCmd fields are ignored, as in the id-based methods
        // below.
        return orgQueryTreesCmdExe.execute(orgCmd.getParentId());
    }

    @Override
    public Boolean queryRepetition(Org org) {
        return orgQueryRepetitionCmdExe.execute(org);
    }

    @Override
    public ReturnVO deleteSingle(OrgCmd orgCmd) {
        return orgDeleteSingleCmdExe.execute(orgCmd.getId());
    }

    @Override
    public ReturnVO delete(OrgCmd orgCmd) {
        return orgDeleteCmdExe.execute(orgCmd.getIds());
    }

    @Override
    public Org getByOne(OrgCmd orgCmd) {
        return orgGetByOneCmdExe.execute(orgCmd.getId());
    }

    @Override
    public void updateByOne(Org org) {
        orgUpdateByOneCmdExe.execute(org);
    }
}
