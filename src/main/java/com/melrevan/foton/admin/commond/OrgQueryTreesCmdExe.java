/*
 * Returns organisations as a tree, either all of them or those under a given parent. A parentId
 * that does not resolve to a row throws business error 601. A null parentId returns the full tree.
 */
package com.melrevan.foton.admin.commond;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.melrevan.foton.admin.domain.gateway.OrgGateway;
import com.melrevan.foton.admin.domain.system.Org;
import com.beltario.spatiotemporal.web.core.exception.BaseBusinessException;
import com.beltario.spatiotemporal.web.core.utils.TreeUtils;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class OrgQueryTreesCmdExe  {

	@Autowired
    private OrgGateway orgGateway;
	
	
    public List<Org> execute(Long parentId) {
        Org parent = null;
        if (parentId != null) {
            parent = orgGateway.selectById(parentId);
            if (parent == null) {
                throw new BaseBusinessException("601", "所指定的上级机构不存在。");
            }
        }
        QueryWrapper<Org> wrapper = new QueryWrapper<>();
        if (parent != null) {
            // MyBatis-Plus likeLeft builds "code LIKE '%<parent code>'". It selects every org
            // whose code ends with the parent's code, including the parent itself.
            wrapper.likeLeft("code", parent.getCode());
        }
        // Ordering by parent_id, then order_no, hands list2Tree the rows grouped by parent and
        // ordered within each group.
        wrapper.orderByAsc("parent_id", "order_no");
        return TreeUtils.list2Tree(orgGateway.selectList(wrapper));
    }

}
