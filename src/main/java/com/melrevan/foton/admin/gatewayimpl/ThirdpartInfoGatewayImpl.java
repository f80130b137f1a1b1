/*
 * Spring component that exposes one lookup of third-party info, passing a caller-built lambda
 * query wrapper straight to the mapper.
 */
package com.melrevan.foton.admin.gatewayimpl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.melrevan.foton.admin.domain.gateway.ThirdpartInfoGateway;
import com.melrevan.foton.admin.domain.system.ThirdpartInfo;
import com.melrevan.foton.admin.gatewayimpl.rmdb.ThirdpartInfoMapper;

import javax.annotation.Resource;

import org.springframework.stereotype.Component;

@Component
public class ThirdpartInfoGatewayImpl implements ThirdpartInfoGateway {

    @Resource
    private ThirdpartInfoMapper thirdpartInfoMapper;

    @Override
    public ThirdpartInfo selectOne(LambdaQueryWrapper<ThirdpartInfo> wrapper) {
        return thirdpartInfoMapper.selectOne(wrapper);
    }
}
