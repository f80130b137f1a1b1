package com.melrevan.foton.admin;

import com.beltario.spatiotemporal.web.core.constants.enums.ReturnEnum;
import com.beltario.spatiotemporal.web.core.domain.vo.ReturnVO;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.melrevan.foton.admin.api.IUserService;
import com.melrevan.foton.admin.domain.system.AdminMessage;
import com.melrevan.foton.admin.dto.MessageBoxCmd;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 消息盒子控制类
 */
@RestController
@CrossOrigin
@RequestMapping(value = "/message")
@Api(tags = {"消息盒子"})
public class MessageBoxController {

    // None of these endpoints carries @UserLog or @PermissionSource, unlike the menu and org
    // controllers. Calls are not recorded through that annotation or bound to a permission code.
    @Autowired
    private IUserService userService;

    @ApiOperation(value = "消息盒子分页列表查询", notes = "无")
    @PostMapping("/page")
    public ReturnVO<IPage<AdminMessage>> page(@RequestBody @ApiParam(value = "消息盒子实体", required = true) MessageBoxCmd messageBoxCmd) {
        return new ReturnVO(ReturnEnum.SUCCESS, userService.pageMessageBox(messageBoxCmd));
    }

    @ApiOperation(value = "消息盒子同意或拒绝", notes = "无")
    @PostMapping("/isAgree")
    public ReturnVO<?> isAgree(@RequestBody @ApiParam(value = "消息盒子实体", required = true) MessageBoxCmd messageBoxCmd) {
        // The agree or reject choice travels in the request body. Success is returned whenever the
        // service call returns without throwing.
        userService.isAgree(messageBoxCmd);
        return new ReturnVO(ReturnEnum.SUCCESS);
    }

    @ApiOperation(value = "消息盒子铃铛", notes = "无")
    @PostMapping("/messageCount")
    public ReturnVO<Long> messageCount(@RequestBody @ApiParam(value = "消息盒子实体", required = true) MessageBoxCmd messageBoxCmd) {
        // The bell count is read with POST and a JSON body rather than GET.
        return new ReturnVO(ReturnEnum.SUCCESS, userService.messageCount(messageBoxCmd));
    }
}
