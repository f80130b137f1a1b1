/*
 * Handles IDM sign-in: four methods forward to IDM executors, and getUserByAccessToken chains them
 * with a local user lookup. That chain reads the code request parameter and turns it into an IDM
 * user id through the same executor getUserIdByCode uses. It then finds the AdminUser bound to
 * that account, refuses a disabled one, and fills a LoginCO through LoginCmdExe. An absent user is
 * reported inside the response, while a disabled one is thrown.
 */
package com.melrevan.foton.admin.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.beltario.spatiotemporal.web.core.constants.enums.ReturnEnum;
import com.beltario.spatiotemporal.web.core.domain.vo.ReturnVO;
import com.beltario.spatiotemporal.web.core.exception.BaseBusinessException;
import com.melrevan.foton.admin.api.IdmService;
import com.melrevan.foton.admin.commond.idm.IdmGetUserIdByCodeCmdExe;
import com.melrevan.foton.admin.commond.idm.IdmLoginInfoEntryCmdExe;
import com.melrevan.foton.admin.commond.idm.IdmSyncUserInfoCmdExe;
import com.melrevan.foton.admin.commond.idm.IdmUserInfoEntryCmdExe;
import com.melrevan.foton.admin.commond.login.LoginCmdExe;
import com.melrevan.foton.admin.domain.enums.CommonEnum;
import com.melrevan.foton.admin.domain.enums.IsEnabledEnum;
import com.melrevan.foton.admin.domain.gateway.AdminUserGateway;
import com.melrevan.foton.admin.domain.system.AdminUser;
import com.melrevan.foton.admin.domain.system.dataobject.IdmUserDO;
import com.melrevan.foton.admin.dto.IdmCmd;
import com.melrevan.foton.admin.dto.clientobject.LoginCO;

import java.util.Objects;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;

import org.springframework.stereotype.Service;

/**
 * IDM 登录、信息录入与用户同步
 */
@Service
public class IdmServiceImpl implements IdmService {

    @Resource
    private IdmLoginInfoEntryCmdExe idmLoginInfoEntryCmdExe;

    @Resource
    private IdmUserInfoEntryCmdExe idmUserInfoEntryCmdExe;

    @Resource
    private IdmSyncUserInfoCmdExe idmSyncUserInfoCmdExe;

    @Resource
    private IdmGetUserIdByCodeCmdExe idmGetUserIdByCodeCmdExe;

    @Resource
    private AdminUserGateway adminUserGateway;

    @Resource
    private LoginCmdExe loginCmdExe;

    @Override
    public IdmUserDO loginInfoEntry(IdmCmd idmCmd) {
        return idmLoginInfoEntryCmdExe.execute(idmCmd);
    }

    @Override
    public void userInfoEntry(IdmCmd idmCmd) {
        idmUserInfoEntryCmdExe.execute(idmCmd);
    }

    /**
     * The Boolean flag is passed on as is, null included; its meaning belongs to the executor.
     */
    @Override
    public void syncUserInfo(Boolean bool) {
        idmSyncUserInfoCmdExe.execute(bool);
    }

    @Override
    public String getUserIdByCode(IdmCmd idmCmd) {
        return idmGetUserIdByCodeCmdExe.execute(idmCmd);
    }

    /**
     * The user bound to the IDM account of the code is signed in as /sso/login signs one in; an
     * unbound account is answered USER_ABSENT with its IDM user id, for the login info entry.
     */
    @Override
    public ReturnVO getUserByAccessToken(HttpServletRequest httpServletRequest) {
        IdmCmd idmCmd = new IdmCmd();
        // A request without a code parameter yields null, which is passed on unchanged.
        idmCmd.setCode(httpServletRequest.getParameter("code"));
        String idmUserId = idmGetUserIdByCodeCmdExe.execute(idmCmd);

        AdminUser adminUser = adminUserGateway.selectUserInfo(new LambdaQueryWrapper<AdminUser>()
                .eq(AdminUser::getIdmAccount, idmUserId));
        if (Objects.isNull(adminUser)) {
            IdmUserDO idmUserDO = new IdmUserDO();
            idmUserDO.setUserId(idmUserId);
            // Built from USER_ABSENT's code and message; this constructor takes no data, so the id
            // is set afterwards.
            ReturnVO<IdmUserDO> returnVO = new ReturnVO<>(CommonEnum.USER_ABSENT.getCode(), CommonEnum.USER_ABSENT.getMessage());
            returnVO.setData(idmUserDO);
            return returnVO;
        }
        // Objects.equals keeps a null isEnabled from throwing; any value other than DISABLED's
        // status goes on to sign-in.
        if (Objects.equals(IsEnabledEnum.DISABLED.getStatus(), adminUser.getIsEnabled())) {
            throw new BaseBusinessException(ReturnEnum.ERROR_USER_NOT_ENABLED);
        }

        LoginCO loginCO = new LoginCO();
        // The LoginCO is read afterwards instead of a return value, so buildLogin has to fill the
        // object it is given; the third argument is passed as null.
        loginCmdExe.buildLogin(loginCO, adminUser, null);
        return new ReturnVO<>(ReturnEnum.SUCCESS, loginCO);
    }
}
