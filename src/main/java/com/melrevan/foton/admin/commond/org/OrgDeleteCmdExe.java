/*
 * Deletes a batch of organizations by id after checking every id first. Each id must have no
 * linked users and no child organizations. The first id that fails either check throws
 * PERMSSION_APPOINT_STOP_DELETE_ORG_THE_SAME before any row is deleted.
 */
package com.melrevan.foton.admin.commond.org;

import com.beltario.spatiotemporal.web.core.constants.enums.ReturnEnum;
import com.beltario.spatiotemporal.web.core.domain.vo.ReturnVO;
import com.beltario.spatiotemporal.web.core.exception.BaseBusinessException;

import com.melrevan.foton.admin.domain.enums.CommonEnum;
import com.melrevan.foton.admin.domain.gateway.OrgGateway;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 机构批量删除
 */
@Service
public class OrgDeleteCmdExe {

    @Autowired
    private OrgGateway orgGateway;

    public ReturnVO execute(List<Long> ids) {

        // Both checks run for each id in list order, and both failures use the same error code, so
        // the caller cannot tell which check failed.
        for (Long id : ids) {

            //判断该机构下是否关联用户
            long userCount = orgGateway.orgUserInfo(id);

            if(userCount > 0){
                throw new BaseBusinessException(CommonEnum.PERMSSION_APPOINT_STOP_DELETE_ORG_THE_SAME.getCode(), CommonEnum.PERMSSION_APPOINT_STOP_DELETE_ORG_THE_SAME.getMessage());
            }

            //判断该机构下是否关联子节点机构
            long subclassCount = orgGateway.orgSubclassInfo(id);

            if(subclassCount > 0){
                throw new BaseBusinessException(CommonEnum.PERMSSION_APPOINT_STOP_DELETE_ORG_THE_SAME.getCode(), CommonEnum.PERMSSION_APPOINT_STOP_DELETE_ORG_THE_SAME.getMessage());
            }

        }

        // The result is SUCCESS when at least one row was removed; a count of zero, for example
        // when no id matches a row, gives ERROR_POST_PARAM.
        if (orgGateway.deleteBatchIds(ids) > 0) {
            return new ReturnVO(ReturnEnum.SUCCESS);
        }
        return new ReturnVO(ReturnEnum.ERROR_POST_PARAM);
    }

}
