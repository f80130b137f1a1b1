/*
 * Deletes a batch of organisations only if none has registered users or child organisations. The
 * checks run id by id and return ERROR_POST_PARAM at the first offender, so nothing in the batch
 * is deleted then.
 */
package com.melrevan.foton.admin.commond;

import com.melrevan.foton.admin.domain.gateway.OrgGateway;
import com.beltario.spatiotemporal.web.core.constants.enums.ReturnEnum;
import com.beltario.spatiotemporal.web.core.domain.vo.ReturnVO;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class OrgDeleteCmdExe {
    @Autowired
    private OrgGateway orgGateway;

    public ReturnVO execute(List<Long> ids) {
        for (Long id : ids) {
            Long aLong = orgGateway.orgUserInfo(id);
            // A positive user count blocks the whole batch, not just this id.
            if (aLong > 0L) {
                return new ReturnVO(ReturnEnum.ERROR_POST_PARAM.getCode(), "当前机构下有注册用户禁止删除！");
            }
            Long subclassInfo = orgGateway.orgSubclassInfo(id);
            if (subclassInfo > 0L) {
                return new ReturnVO(ReturnEnum.ERROR_POST_PARAM.getCode(), "当前机构下有子机构禁止删除！");
            }
        }
        // Reports success when at least one row was removed. A batch where only some ids still
        // existed still counts as success.
        if (orgGateway.deleteBatchIds(ids) > 0) {
            return new ReturnVO(ReturnEnum.SUCCESS.getCode(), "删除成功！");
        } else {
            return new ReturnVO(ReturnEnum.ERROR_POST_PARAM.getCode(), "删除失败！");
        }
    }

}
