/*
 * Declares organization management on top of MyBatis-Plus IService<Org>, which supplies generic
 * CRUD. It adds flat and tree list queries, id-based detail, child lookup and deletion, and a set
 * of levels.
 */
package com.melrevan.foton.admin.api;

import com.beltario.spatiotemporal.web.core.domain.vo.ReturnVO;

import com.baomidou.mybatisplus.extension.service.IService;
import com.melrevan.foton.admin.domain.system.AdminOrg;
import com.melrevan.foton.admin.domain.system.Org;
import com.melrevan.foton.admin.dto.AdminOrgDetailCmd;
import com.melrevan.foton.admin.dto.AdminOrgInfoCmd;
import com.melrevan.foton.admin.dto.AdminOrgListCmd;

import java.util.List;
import java.util.Set;

/**
 * <p>
 * 机构管理 服务类
 * </p>
 */
public interface IAdminOrgService extends IService<Org> {

    List<AdminOrg> queryOrgList(AdminOrgListCmd orgListCmd);

    List<AdminOrg> queryAllOrg();

    Boolean saveOrg(AdminOrgInfoCmd adminOrgInfoCmd);

    AdminOrgDetailCmd queryDetail(Long id);

    Boolean updateOrg(AdminOrgInfoCmd adminOrgInfoCmd);

    Boolean deleteOrg(Long id);

    List<AdminOrg> queryChildOrg(Long id);

    /**
     * Returns a Set, so each level value appears at most once.
     */
    Set<Integer> queryAllLevel();

    List<AdminOrg> queryOrgListTree(AdminOrgListCmd orgListCmd);

    /**
     * Takes the same Long id as deleteOrg but returns an untyped ReturnVO, and it is a separate
     * call from the delete itself.
     */
    ReturnVO deleteOrgTips(Long id);
}
