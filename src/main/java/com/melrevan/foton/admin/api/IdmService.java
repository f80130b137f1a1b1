package com.melrevan.foton.admin.api;

import com.beltario.spatiotemporal.web.core.domain.vo.ReturnVO;

import com.melrevan.foton.admin.domain.system.dataobject.IdmUserDO;
import com.melrevan.foton.admin.dto.IdmCmd;

import javax.servlet.http.HttpServletRequest;

/**
 * idm对外接口
 */
public interface IdmService {

    /**
     * idm认证登录
     * @param idmCmd
     * @return
     */
    IdmUserDO loginInfoEntry(IdmCmd idmCmd);


    /**
     * 获取idm用户信息
     * @param idmCmd
     */
    void userInfoEntry(IdmCmd idmCmd);

    /**
     * 同步idm用户信息
     * @param bool
     */
    void syncUserInfo(Boolean bool);


    /**
     * 根据code查询用户id
     * @param idmCmd
     * @return
     */
    String getUserIdByCode(IdmCmd idmCmd);

    /**
     * 通过accessToken获取用户信息
     * @param httpServletRequest
     * @return
     */
    ReturnVO getUserByAccessToken(HttpServletRequest httpServletRequest);
}
