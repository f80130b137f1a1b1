/*
 * Exposes the /idm HTTP endpoints, and each one hands its input straight to IdmService. Most wrap
 * what comes back in a ReturnVO marked SUCCESS. Entry calls take an IdmCmd JSON body, while the
 * code exchange and the sync take request parameters. The same /getUserIdByCode path serves two
 * handlers, told apart only by POST versus GET.
 */
package com.melrevan.foton.admin;

import com.beltario.spatiotemporal.web.core.constants.enums.ReturnEnum;
import com.beltario.spatiotemporal.web.core.domain.vo.ReturnVO;

import com.melrevan.foton.admin.api.IdmService;
import com.melrevan.foton.admin.domain.system.dataobject.IdmUserDO;
import com.melrevan.foton.admin.dto.IdmCmd;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@CrossOrigin
@RequestMapping("/idm")
@Api(tags = "Idm相关")
public class IdmController {

    @Autowired
    IdmService idmService;

    @ApiOperation(value = "登录信息录入", notes = "无")
    @PostMapping("/loginInfoEntry")
    public ReturnVO<IdmUserDO> loginInfoEntry(@RequestBody @ApiParam("IDM登录实体")IdmCmd idmCmd){
        // Nothing here catches exceptions from the service, so a failed entry never reaches this
        // SUCCESS wrap.
        return new ReturnVO<>(ReturnEnum.SUCCESS,idmService.loginInfoEntry(idmCmd));
    }

    @ApiOperation(value = "个人信息录入", notes = "无")
    @PostMapping("/userInfoEntry")
    public ReturnVO userInfoEntry(@RequestBody @ApiParam("IDM登录实体") IdmCmd idmCmd){
        idmService.userInfoEntry(idmCmd);
        return new ReturnVO<>(ReturnEnum.SUCCESS);
    }

    @ApiOperation(value = "同步IDM人员信息", notes = "无")
    @PostMapping("/syncUserInfo")
    public ReturnVO syncUserInfo( @RequestParam("flag") Boolean flag){
        idmService.syncUserInfo(flag);
        return new ReturnVO<>(ReturnEnum.SUCCESS);
    }

    @ApiOperation(value = "根据临时令牌获取accessToken", notes = "无")
    @PostMapping("/getUserIdByCode")
    public ReturnVO<String> getUserIdByCode(@RequestParam @ApiParam("IDM Oauth")String code){
        // Only code is set on this command, and every other IdmCmd field keeps its default.
        IdmCmd idmCmd = new IdmCmd();
        idmCmd.setCode(code);
        return new ReturnVO<>(ReturnEnum.SUCCESS,idmService.getUserIdByCode(idmCmd));
    }

    @ApiOperation(value = "SPI:根据code获取登录后数据", notes = "无")
    @GetMapping("/getUserIdByCode")
    public ReturnVO getUserByAccessToken(HttpServletRequest request){
        // Unlike the other handlers, this one passes the raw request and returns the service's own
        // ReturnVO, so its status is not forced to SUCCESS.
        return idmService.getUserByAccessToken(request);
    }
}
