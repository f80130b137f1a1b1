/*
 * Builds the organization tree of the current user's tenant for display, with each node's level
 * spelled out and, optionally, member counts. Organizations are filtered by tenant and by optional
 * name, code and parent, then sorted so parents come before children. Each one gets a level from
 * getOrgLevel, is copied into an OrgCo and is assembled by TreeUtils.list2Tree. The sort by depth
 * must run before the levels are computed. When isMember is set, every node gets its member count
 * and the tree is wrapped under one extra node for the tenant.
 */
package com.melrevan.foton.admin.commond.org;

import com.beltario.spatiotemporal.web.core.domain.entity.admin.User;
import com.beltario.spatiotemporal.web.core.exception.BaseBusinessException;
import com.beltario.spatiotemporal.web.core.utils.TreeUtils;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.melrevan.foton.admin.domain.gateway.AdminMemberGateway;
import com.melrevan.foton.admin.domain.gateway.OrgGateway;
import com.melrevan.foton.admin.domain.gateway.TenantGateway;
import com.melrevan.foton.admin.domain.system.Org;
import com.melrevan.foton.admin.domain.system.Tenant;
import com.melrevan.foton.admin.dto.OrgCmd;
import com.melrevan.foton.admin.dto.clientobject.OrgCo;
import com.melrevan.foton.admin.service.CommonService;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 机构树形查询
 */
@Service
public class OrgQueryTreesCmdExe {

    @Autowired
    private OrgGateway orgGateway;

    @Autowired
    private AdminMemberGateway adminMemberGateway;

    @Autowired
    private CommonService commonService;

    @Autowired
    private TenantGateway tenantGateway;

    /**
     * Indexed by a decimal digit from 0 to 9, and used to spell a level digit by digit.
     */
    private static final String[] CHINESE_NUMBERS = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};

    public List<OrgCo> execute(OrgCmd orgCmd) {

        User user = commonService.getCurrentUser();
        Long tenantId = user.getTenantId();
        Org parent = null;
        if (orgCmd.getParentId() != null) {
            parent = orgGateway.selectById(orgCmd.getParentId());
            // A parentId that names no row fails with code 601 before the list query runs.
            if (parent == null) {
                throw new BaseBusinessException("601", "所指定的上级机构不存在。");
            }
        }
        // 按条件查询租户下的机构
        QueryWrapper<Org> wrapper = new QueryWrapper<>();
        wrapper.eq("tenant_id", tenantId);
        if (StringUtils.isNotEmpty(orgCmd.getName())) {
            // Name and code are substring matches, and each is added only when its value is
            // non-empty.
            wrapper.like("name", orgCmd.getName());
        }
        if (StringUtils.isNotEmpty(orgCmd.getCode())) {
            wrapper.like("code", orgCmd.getCode());
        }

        if (parent != null) {
            // likeLeft puts the wildcard before the value, so only codes ending in the parent's
            // code are kept, and the parent row itself also matches.
            wrapper.likeLeft("code", parent.getCode());
        }
        // The depth sort below is stable, so rows of equal depth keep this descending parent_id
        // order.
        wrapper.orderByDesc("parent_id");

        List<Org> orgs = orgGateway.selectList(wrapper);
        // Rows are ordered by their depth within the fetched list, roots first. getOrgLevel relies
        // on this, because it reads a parent's level from the map when it reaches the child.
        orgs.sort(Comparator.comparingLong(org -> getParentLevel(org, orgs)));
        Map<Long, Integer> levelsMap = getOrgLevel(orgs);
        List<OrgCo> orgCoList = new ArrayList<>();
        StringBuilder result = null;
        for (Org org : orgs) {
            result = new StringBuilder();
            OrgCo orgCo = new OrgCo();
            BeanUtils.copyProperties(org, orgCo);
            //获取当前机构层级
            Integer level = levelsMap.get(org.getId());
            String numberStr = String.valueOf(level);
            int length = numberStr.length();

            // Each decimal digit of the level picks one entry of CHINESE_NUMBERS, so level 2
            // yields entry 2, and level 12 yields entries 1 and 2 joined; the suffix is then
            // appended.
            for (int i = 0; i < length; i++) {
                char digitChar = numberStr.charAt(i);
                int digit = Character.getNumericValue(digitChar);
                result.append(CHINESE_NUMBERS[digit]);
            }
            String levelString = result.toString();
            orgCo.setOrgLevel(levelString + "级部门");
            // Any non-null isMember turns counting on, whatever its value.
            if (!Objects.isNull(orgCmd.getIsMember())) {
                // 查询租户下组织关联多少成员
                orgCo.setMemberCount(adminMemberGateway.memberCount(org.getId(),tenantId));
            }
            orgCoList.add(orgCo);
        }
        List<OrgCo> list2Tree = TreeUtils.list2Tree(orgCoList);

        if (!Objects.isNull(orgCmd.getIsMember())) {
            // 查询租户成员数量
            Tenant tenant = tenantGateway.selectOne(new LambdaQueryWrapper<Tenant>().eq(Tenant::getId, tenantId));
            if (!Objects.isNull(tenant)) {
                List<OrgCo> list = new ArrayList<>();
                OrgCo orgCo = new OrgCo();
                orgCo.setName(tenant.getName());
                // The tenant node is newly created and has no id set, so memberCount receives a
                // null org id together with the tenant id.
                orgCo.setMemberCount(adminMemberGateway.memberCount(orgCo.getId(),tenantId));
                orgCo.setChildren(list2Tree);
                list.add(orgCo);
                return list;
            }
        }
        return list2Tree;
    }

    /**
     * Depth is counted by walking up parent links inside the given list. A root, or a row whose
     * parent is not in the list, has depth 0, its child has depth 1, and so on. Each call scans
     * the whole list, and the sort recomputes it at every comparison.
     */
    private int getParentLevel(Org org, List<Org> orgs) {
        if (org.getParentId() == null) {
            return 0;
        }
        for (Org parent : orgs) {
            if (parent.getId().equals(org.getParentId())) {
                return 1 + getParentLevel(parent, orgs);
            }
        }
        return 0;
    }

    private Map<Long, Integer> getOrgLevel(List<Org> orgs) {
        Map<Long, Integer> levels = new HashMap<>();

        for (Org org : orgs) {
            // The level is the parent's level plus one, with a parent missing from the map
            // counting as 0. So a root gets 1 and its child gets 2, and a child whose parent was
            // filtered out also gets 1.
            int parentLevel = levels.getOrDefault(org.getParentId(), 0);
            int currentLevel = parentLevel + 1;
            levels.put(org.getId(), currentLevel);
        }

        return levels;
    }
}
