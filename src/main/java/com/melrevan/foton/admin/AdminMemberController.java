/*
 * Exposes member administration as HTTP POST endpoints under /member, each a thin pass-through to
 * the injected AdminMemberService. Every handler except getCount reads an AdminMeberCmd from the
 * JSON request body and hands it unchanged to the matching service method, with no validation or
 * mapping here. Query handlers wrap the service's return value in a ReturnVO marked
 * ReturnEnum.SUCCESS. Write handlers return a SUCCESS ReturnVO with no data once the service call
 * returns. An exception from the service leaves the handler before any ReturnVO is built.
 */
package com.melrevan.foton.admin;

import com.beltario.spatiotemporal.web.core.constants.enums.ReturnEnum;
import com.beltario.spatiotemporal.web.core.domain.vo.ReturnVO;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.melrevan.foton.admin.api.AdminMemberService;
import com.melrevan.foton.admin.domain.system.AdminMember;
import com.melrevan.foton.admin.domain.system.ServiceResource;
import com.melrevan.foton.admin.domain.system.dataobject.AdminMemberDO;
import com.melrevan.foton.admin.dto.AdminMeberCmd;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@CrossOrigin
@RequestMapping("/member")
@Api(tags = "成员管理")
public class AdminMemberController {
    
    @Resource
    private AdminMemberService adminMemberService;

    @ApiOperation(value = "分页查询成员信息", notes = "无")
    @PostMapping("/page")
    public ReturnVO<IPage<AdminMemberDO>> page(
            @RequestBody @ApiParam(value = "成员管理实体") AdminMeberCmd adminMeberCmd) {
        // The IPage from the service becomes the response data untouched, so page size, total and
        // records are whatever the service produced.
        return new ReturnVO<>(ReturnEnum.SUCCESS,adminMemberService.page(adminMeberCmd));
    }

    @ApiOperation(value = "成员信息新增", notes = "无")
    @PostMapping("/add")
    public ReturnVO<?> add(
            @RequestBody @ApiParam(value = "成员管理实体") AdminMeberCmd adminMeberCmd) {
        // SUCCESS is only reached if this call returns normally, so a rejected add must throw to
        // avoid being reported as successful.
        adminMemberService.add(adminMeberCmd);
        return new ReturnVO<>(ReturnEnum.SUCCESS);
    }

    @ApiOperation(value = "成员信息修改", notes = "无")
    @PostMapping("/update")
    public ReturnVO<?> update(
            @RequestBody @ApiParam(value = "成员管理实体") AdminMeberCmd adminMeberCmd) {
        // Same pattern as add: the whole command object goes to the service, and a normal return
        // means SUCCESS.
        adminMemberService.update(adminMeberCmd);
        return new ReturnVO<>(ReturnEnum.SUCCESS);
    }

    @ApiOperation(value = "删除成员信息", notes = "无")
    @PostMapping("/delete")
    public ReturnVO<?> delete(
            @RequestBody @ApiParam(value = "成员管理实体") AdminMeberCmd adminMeberCmd) {
        // Deletion takes the full JSON command body, not a path or query parameter, so clients
        // post an AdminMeberCmd here too.
        adminMemberService.delete(adminMeberCmd);
        return new ReturnVO<>(ReturnEnum.SUCCESS);
    }

    @ApiOperation(value = "修改成员状态", notes = "无")
    @PostMapping("/updateMemberStatus")
    public ReturnVO<?> updateMemberStatus(
            @RequestBody @ApiParam(value = "成员管理实体") AdminMeberCmd adminMeberCmd) {
        // Status changes go through their own service method, separate from update, though both
        // take the same command type.
        adminMemberService.updateMemberStatus(adminMeberCmd);
        return new ReturnVO<>(ReturnEnum.SUCCESS);
    }

    @ApiOperation(value = "租户权限详情-详情", notes = "无")
    @PostMapping("/detailPerm")
    public ReturnVO<List<ServiceResource>> detailPerm(
            @RequestBody @ApiParam(value = "成员管理实体") AdminMeberCmd adminMeberCmd) {
        // The ServiceResource list is passed through as the response data without filtering.
        return new ReturnVO<>(ReturnEnum.SUCCESS,adminMemberService.detailPerm(adminMeberCmd));
    }

    @ApiOperation(value = "根据租户id获取所有成员", notes = "无")
    @PostMapping("/getUserByTenant")
    public ReturnVO<List<AdminMember>> getUserByTenant(
            @RequestBody @ApiParam(value = "成员管理实体") AdminMeberCmd adminMeberCmd) {
        // The member list from the service is returned as is.
        return new ReturnVO<>(ReturnEnum.SUCCESS,adminMemberService.getUserByTenant(adminMeberCmd));
    }

    @ApiOperation(value = "根据成员id获取姓名", notes = "无")
    @PostMapping("/getNameById")
    public ReturnVO<String> getNameById(
            @RequestBody @ApiParam(value = "成员管理实体") AdminMeberCmd adminMeberCmd) {
        // The name string from the service is returned as the response data.
        return new ReturnVO<>(ReturnEnum.SUCCESS,adminMemberService.getNameById(adminMeberCmd));
    }

    @ApiOperation(value = "查询当前租户下成员可添加数和已添加数", notes = "无")
    @PostMapping("/getCount")
    public ReturnVO<AdminMemberDO> getCount() {
        // No request body is read, so nothing from the client selects whose counts are returned;
        // that choice is made entirely by the service.
        return new ReturnVO<>(ReturnEnum.SUCCESS,adminMemberService.getCount());
    }

    @ApiOperation(value = "成员邮件确认修改手机号", notes = "无")
    @PostMapping("/updatePhoneConfim")
    public ReturnVO<?> updatePhoneConfim(
            @RequestBody @ApiParam(value = "修改成员手机号") AdminMeberCmd adminMeberCmd) {
        // Returns SUCCESS with no data once the service call completes without throwing.
        adminMemberService.updatePhoneConfim(adminMeberCmd);
        return new ReturnVO<>(ReturnEnum.SUCCESS);
    }

}
