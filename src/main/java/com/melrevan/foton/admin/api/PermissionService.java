/*
 * Declares the permission operations: paging, adding, reading and updating permission definitions,
 * listing service resources, and handling row and column permissions and column desensitization
 * for assignments. All methods take a command object instead of bare ids. Results come back as
 * pages, lists, client objects or a ReturnVO, and several writes return nothing.
 */
package com.melrevan.foton.admin.api;

import com.beltario.spatiotemporal.web.core.domain.vo.ReturnVO;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.melrevan.foton.admin.domain.system.AppDpCol;
import com.melrevan.foton.admin.domain.system.ServiceModelMetaDate;
import com.melrevan.foton.admin.domain.system.ServiceResource;
import com.melrevan.foton.admin.domain.system.dataobject.PermissionAssignmentDO;
import com.melrevan.foton.admin.domain.system.dataobject.PermissionDO;
import com.melrevan.foton.admin.dto.AppDpColCmd;
import com.melrevan.foton.admin.dto.AppPermAssingnCmd;
import com.melrevan.foton.admin.dto.PermissionAssignmentCmd;
import com.melrevan.foton.admin.dto.PermissionCmd;
import com.melrevan.foton.admin.dto.clientobject.PermModelCO;
import com.melrevan.foton.admin.dto.clientobject.PermissionCO;
import com.melrevan.foton.admin.dto.clientobject.PermissionDataModelCO;

import java.util.List;

/**
 * 权限API
 */
public interface PermissionService {

    /**
     * Not an IService; page, add, details and update all take a PermissionCmd.
     */
    IPage<PermissionDO> page(PermissionCmd permissionCmd);

    /**
     * Returns a plain list, not a page, though it takes the same command type as page.
     */
    List<ServiceResource> getResourceByApplyId(PermissionCmd permissionCmd);

    /**
     * Returns nothing, so a failure can reach the caller only as an exception.
     */
    void add(PermissionCmd permissionCmd);

    /**
     * Returns the PermissionCO client object, the same type opera returns, rather than the
     * PermissionDO rows that page yields.
     */
    PermissionCO details(PermissionCmd permissionCmd);

    void update(PermissionCmd permissionCmd);

    /**
     * 删除权限之前判断此权限是否被角色权限原始表所引用
     */
    PermissionCO opera(PermissionCmd permissionCmd);


    /**
     * Paged like page, but its rows are PermissionAssignmentDO built from a
     * PermissionAssignmentCmd.
     */
    IPage<PermissionAssignmentDO> queryPermissionAssignment(PermissionAssignmentCmd permissionCmd);

    List<PermModelCO> queryPermissionGroupTree(PermissionAssignmentCmd permissionAssignmentCmd);

    /**
     * Returns one PermissionDataModelCO for the assignment rather than separate row and column
     * results.
     */
    PermissionDataModelCO queryRowColumnPermissions(PermissionAssignmentCmd permissionAssignmentCmd);

    /**
     * The only method here taking AppPermAssingnCmd; its neighbours take PermissionAssignmentCmd.
     */
    void updateDistributionDataModel(AppPermAssingnCmd permissionAssignmentCmd);

    /**
     * Deleting desensitization takes PermissionAssignmentCmd, while the insert and query below use
     * AppDpColCmd.
     */
    void deleteRevokeDataDesensitization(PermissionAssignmentCmd permissionAssignmentCmd);

    List<ServiceModelMetaDate> queryServiceModelMetaDate(PermissionAssignmentCmd permissionAssignmentCmd);

    /**
     * Returns nothing, while queryDataDesensitization returns its AppDpCol inside a ReturnVO.
     */
    void insertRevokeDataDesensitization( AppDpColCmd appDpColl);

    ReturnVO<AppDpCol> queryDataDesensitization(AppDpColCmd appDpColl);
}
