/*
 * Inserts a list of permission-resource link rows one by one and reports the outcome as a boolean.
 */
package com.melrevan.foton.admin.gatewayimpl;

import com.melrevan.foton.admin.domain.gateway.PermResourceRelGateway;
import com.melrevan.foton.admin.domain.system.PermResourceRel;
import com.melrevan.foton.admin.gatewayimpl.rmdb.PermResourceRelDao;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Component;

@Component
public class PermResourceRelGatewayImpl implements PermResourceRelGateway {

    @Resource
    private PermResourceRelDao permResourceRelDao;

    @Override
    public boolean insertPermResourceRel(List<PermResourceRel> listRel) {
        int num = 0;
        for (PermResourceRel permResourceRel : listRel) {
            // Each insert overwrites num, so the returned flag reflects only the last element's
            // count. An empty list leaves num at 0 and returns false.
            num = this.permResourceRelDao.insert(permResourceRel);
        }
        return num > 0;
    }
}
