/*
 * Deletes one organisation by id. It returns ERROR_POST_PARAM for a null id or an id with no row,
 * and a "400" result when any org names it as parent_id. Otherwise it deletes the row and returns
 * SUCCESS_CUSTOM.
 */
package com.melrevan.foton.admin.commond;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.melrevan.foton.admin.domain.gateway.OrgGateway;
import com.melrevan.foton.admin.domain.system.Org;
import com.beltario.spatiotemporal.web.core.constants.enums.ReturnEnum;
import com.beltario.spatiotemporal.web.core.domain.vo.ReturnVO;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class OrgDeleteSingleCmdExe {

    @Autowired
    private OrgGateway orgGateway;


    public ReturnVO execute(Long id) {

        if (null == id) {
            return new ReturnVO(ReturnEnum.ERROR_POST_PARAM);
        }

        QueryWrapper<Org> qw2 = new QueryWrapper<>();
        // 查询出数据库所有的机构信息
        orgGateway.selectList(qw2);

        // Narrows qw2 to the single row with this primary key, so selectOne yields that org or
        // null.
        qw2.eq("id", id);
        Org org = orgGateway.selectOne(qw2);


        orgGateway.selectById(id);
        if (null == org) {
            return new ReturnVO(ReturnEnum.ERROR_POST_PARAM);
        }

        QueryWrapper<Org> qw = new QueryWrapper<>();

        qw.eq("parent_id", id);
        List<Org> orgList = new ArrayList<>();

        orgList = orgGateway.selectList(qw);
        // Only direct children are checked. For example, org 5 with one row having parent_id 5 is
        // refused, whatever lies deeper.
        if (orgList.size() > 0) {
            return new ReturnVO("400", "当前机构下存在二级不能删除");
        }
        orgGateway.deleteById(id);
        return new ReturnVO(ReturnEnum.SUCCESS_CUSTOM);
    }
}
