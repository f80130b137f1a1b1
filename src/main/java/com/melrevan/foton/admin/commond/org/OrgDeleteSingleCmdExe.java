/*
 * Deletes one organization together with all of its descendants. A null id, or an id with no row,
 * returns ERROR_POST_PARAM without deleting anything. If the organization has direct children,
 * every organization is loaded and getSubsetData follows parent links to collect the whole
 * subtree, which is removed in one batch with the organization itself. Otherwise only that
 * organization is deleted.
 */
package com.melrevan.foton.admin.commond.org;

import com.beltario.spatiotemporal.web.core.constants.enums.ReturnEnum;
import com.beltario.spatiotemporal.web.core.domain.vo.ReturnVO;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.melrevan.foton.admin.domain.gateway.OrgGateway;
import com.melrevan.foton.admin.domain.system.Org;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 机构单个删除
 */
@Service
public class OrgDeleteSingleCmdExe {

    @Autowired
    private OrgGateway orgGateway;

    public ReturnVO execute(Long id) {
        // 判空
        if (null == id) {
            return new ReturnVO(ReturnEnum.ERROR_POST_PARAM);
        }
        // 查询数据库是否存在当前数据
        QueryWrapper<Org> qw = new QueryWrapper<>();
        qw.eq("id", id);
        Org org = orgGateway.selectOne(qw);
        if (null == org) {
            return new ReturnVO(ReturnEnum.ERROR_POST_PARAM);
        }
        //根据父节点的id，查看所有的入参的所有子节点，如果没有子节点，就将父节点直接删除，如果有子节点，就将父节点及所有子节点一块删除
        QueryWrapper<Org> qrap = new QueryWrapper<>();
        qrap.eq("parent_id", id);
        List<Org> orgList = new ArrayList<>();
        orgList = orgGateway.selectList(qrap);
        // The direct-children query only decides which branch runs; the subtree itself is rebuilt
        // from the full list.
        if(orgList.size()>0){
            //查找全部数据
            List<Org> orgs = orgGateway.selectList(new QueryWrapper<>());
            //根据当前父节点id找他的所有子节点
            List<Org> subsetData = getSubsetData(orgs, id);
            //将查询出来的子节点拆分为id
            List<Long> ids = subsetData.stream().map(Org::getId).collect(Collectors.toList());
            // The starting id is appended because getSubsetData returns only descendants, never
            // the node it starts from.
            ids.add(id);
            //批量删除
            int flags = orgGateway.deleteBatchIds(ids);
            // A negative count returns FAILED; any other count falls through to SUCCESS.
            if (flags<0) {
                return new ReturnVO(ReturnEnum.FAILED);
            }
        }else{
            // 删除当前对象
            Integer flag = orgGateway.deleteById(id);
            if (flag<0) {
                return new ReturnVO(ReturnEnum.FAILED);
            }
        }
        return new ReturnVO(ReturnEnum.SUCCESS);
    }

    /**
     * 递归查找指定父id下的所有子孙节点
     */
    private static List<Org> getSubsetData(List<Org> orgList, long parentId) {
        List<Org> subset = new ArrayList<>();
        for (Org org : orgList) {
            // The walk is depth-first: each matching child is added, followed at once by its own
            // descendants. For example, with B and C under A and D under B, starting at A yields
            // B, D, C.
            if (Objects.equals(org.getParentId(), parentId)) {
                subset.add(org);
                subset.addAll(getSubsetData(orgList, org.getId()));
            }
        }
        return subset;
    }

}
