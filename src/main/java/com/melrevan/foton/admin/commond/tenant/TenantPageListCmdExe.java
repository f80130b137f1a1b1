/*
 * Returns one page of tenants scoped to the current user's tenant, with each record enriched with
 * its user count. The current user's tenant id scopes the gateway query, and the command supplies
 * paging and filters. A zero page size is replaced by a default, and one enabled-flag value is
 * turned into no filter. After the page is fetched, the gateway is called again for each record to
 * fill its current count.
 */
package com.melrevan.foton.admin.commond.tenant;

import cn.hutool.core.util.ObjUtil;
import com.beltario.spatiotemporal.web.core.domain.entity.admin.User;
import com.beltario.spatiotemporal.web.core.exception.BaseBusinessException;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.melrevan.foton.admin.domain.constants.Constant;
import com.melrevan.foton.admin.domain.enums.CommonEnum;
import com.melrevan.foton.admin.domain.gateway.TenantGateway;
import com.melrevan.foton.admin.domain.system.Tenant;
import com.melrevan.foton.admin.domain.system.dataobject.TeanantDO;
import com.melrevan.foton.admin.domain.system.dataobject.TenantCmd;
import com.melrevan.foton.admin.service.CommonService;

import java.util.List;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * @Description: 查询租户列表
 */
@Service
public class TenantPageListCmdExe {

    private static final Logger log = LoggerFactory.getLogger(TenantPageListCmdExe.class);

    @Autowired
    private TenantGateway tenantGateway;

    @Autowired
    private CommonService commonService;

    public IPage<TeanantDO> execute(TenantCmd tenantCmd) {
        // An empty command stops the request with a business exception before the current user is
        // looked up.
        if (ObjUtil.isEmpty(tenantCmd)){
            throw new BaseBusinessException(CommonEnum.PHONE_IS_USED.getCode(),
                    String.format(CommonEnum.PHONE_IS_USED.getMessage(), tenantCmd));
        }
        User currentUser = commonService.getCurrentUser();
        Long tenantId = currentUser.getTenantId();
        // If the current user has no tenant id, an empty page is returned and the gateway is never
        // called.
        if(null == tenantId){
            return new Page();
        }
        long current = tenantCmd.getCurrent();
        long size = tenantCmd.getSize();
        // When the enabled flag equals Constant.TEW it is cleared, so the gateway receives null
        // instead of that value.
        if(Constant.TEW.equals(tenantCmd.getIsEnabled())){
            tenantCmd.setIsEnabled(null);
        }
        // A size of 0 falls back to Constant.DEFAULT_SIZE. For example, current 1 with size 0
        // builds a default-sized first page, while size 20 keeps 20.
        Page<Tenant> page = new Page(current, Objects.equals(Constant.LONG_ZORE, size) ? Constant.DEFAULT_SIZE.longValue() : size);
        IPage<TeanantDO> tenantPage = tenantGateway.queryTenantList(page, tenantCmd, tenantId);
        List<TeanantDO> records = tenantPage.getRecords();
        // Each record costs one extra queryUserSize call keyed by its own id, and the returned
        // page carries the updated records.
        for (TeanantDO record : records) {
            record.setCurrentCount(tenantGateway.queryUserSize(record.getId()));
        }
        return tenantPage;
    }
}
