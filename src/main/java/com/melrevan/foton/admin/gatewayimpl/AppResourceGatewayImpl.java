/*
 * Reads AppResource records through its DAO, either with caller-built wrappers or with the DAO's
 * two custom queries driven by a FundPackageCmd.
 */
package com.melrevan.foton.admin.gatewayimpl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.melrevan.foton.admin.domain.gateway.AppResourceGateway;
import com.melrevan.foton.admin.domain.system.AppResource;
import com.melrevan.foton.admin.dto.FundPackageCmd;
import com.melrevan.foton.admin.gatewayimpl.rmdb.AppResourceDao;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class AppResourceGatewayImpl implements AppResourceGateway {


    @Resource
    private AppResourceDao appResourceDao;

    @Override
    public AppResource selectById(QueryWrapper<AppResource> selectOneQW) {

        // Looks up by whatever the wrapper filters on, not necessarily the id, and returns the
        // single match or null.
        return appResourceDao.selectOne(selectOneQW);
    }

    @Override
    public List<AppResource> selectAppResourceList(QueryWrapper<AppResource> wrapper) {
        return appResourceDao.selectList(wrapper);
    }

    @Override
    public List<AppResource> queryAppResourceList(Object funPackageCmd) {

        // The argument must be a FundPackageCmd, or the cast throws ClassCastException.
        FundPackageCmd fun = (FundPackageCmd)funPackageCmd;

         return appResourceDao.selectResourceList(fun);
    }

    @Override
    public List<AppResource> queryAppResourceRightList(Object funPackageCmd) {
        FundPackageCmd fun = (FundPackageCmd)funPackageCmd;
        // Same cast rule as queryAppResourceList, but this runs the DAO's selectResourceRightList
        // query instead.
        return appResourceDao.selectResourceRightList(fun);
    }

}
