/*
 * Serves organization management under /api/org. Each handler is logged through @UserLog and hands
 * its work to the injected IAdminOrgService. Read endpoints wrap whatever list, set or detail the
 * service returns in a ReturnVO. Save, update and delete turn the service's Boolean into either
 * SUCCESS or the FAILED code with a fixed message. The delete-tips endpoint passes through a
 * ReturnVO built by the service. The controller holds no state beyond the service reference, so
 * its calls need no particular order.
 */
package com.melrevan.foton.admin;

import com.beltario.spatiotemporal.web.core.annotation.UserLog;
import com.beltario.spatiotemporal.web.core.constants.enums.ReturnEnum;
import com.beltario.spatiotemporal.web.core.domain.vo.ReturnVO;

import com.melrevan.foton.admin.api.IAdminOrgService;
import com.melrevan.foton.admin.domain.system.AdminOrg;
import com.melrevan.foton.admin.dto.AdminOrgDetailCmd;
import com.melrevan.foton.admin.dto.AdminOrgInfoCmd;
import com.melrevan.foton.admin.dto.AdminOrgListCmd;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;
import java.util.Set;

import javax.annotation.Resource;

import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@CrossOrigin
@RequestMapping("/api/org")
@Api(tags="组织机构管理")
public class AdminOrgController {

    @Resource
    private IAdminOrgService iAdminOrgService;

    @UserLog("查询所有组织机构名称")
    @ApiOperation("查询所有组织机构名称")
    @GetMapping("/queryAllOrg")
    public ReturnVO<List<AdminOrg>> queryAllOrg() {
        List<AdminOrg> adminOrgList = iAdminOrgService.queryAllOrg();
        // The one-argument ReturnVO constructor wraps the list, and the status comes from that
        // constructor.
        return new ReturnVO(adminOrgList);
    }

    @UserLog("查询组织机构树")
    @ApiOperation("查询组织机构树")
    @PostMapping("/listTree")
    public ReturnVO<List<AdminOrg>> queryOrgListTree(@RequestBody AdminOrgListCmd adminOrgListCmd) {
        // Unlike the other queries, the tree takes its filters from a JSON body rather than a
        // request parameter, and the command reaches the service unchanged.
        List<AdminOrg> adminOrgList = iAdminOrgService.queryOrgListTree(adminOrgListCmd);
        return new ReturnVO(adminOrgList);
    }

    @UserLog("新增组织机构")
    @ApiOperation("新增组织机构")
    @PostMapping("/saveOrg")
    public ReturnVO<Boolean> saveOrg(@Validated @RequestBody AdminOrgInfoCmd adminOrgInfoCmd) {
        // The returned Boolean is unboxed in the if below, so the service must never return null
        // here.
        Boolean flag = iAdminOrgService.saveOrg(adminOrgInfoCmd);

        if (flag){
            return new ReturnVO(ReturnEnum.SUCCESS);
        }
        else {
            // A false result is answered with the FAILED code and a fixed message rather than an
            // exception.
            return new ReturnVO(ReturnEnum.FAILED.getCode(), "新增失败");
        }
    }

    @UserLog("查询组织机构详情")
    @ApiOperation("查询组织机构详情")
    @PostMapping("/queryDetail")
    public ReturnVO<AdminOrgDetailCmd> queryDetail(@RequestParam("id") Long id) {
        // The id comes as a required request parameter on a POST, so Spring rejects a request
        // without it before the service is called.
        AdminOrgDetailCmd adminOrgDetailCmd = iAdminOrgService.queryDetail(id);
        return new ReturnVO(adminOrgDetailCmd);
    }


    @UserLog("修改组织机构")
    @ApiOperation("修改组织机构")
    @PostMapping("/updateOrg")
    public ReturnVO<Boolean> updateOrg(@RequestBody AdminOrgInfoCmd adminOrgInfoCmd) {
        Boolean flag = iAdminOrgService.updateOrg(adminOrgInfoCmd);

        // As in saveOrg, the Boolean is unboxed here, so a null from the service would throw
        // instead of giving the failure reply.
        if (flag){
            return new ReturnVO(ReturnEnum.SUCCESS);
        }
        else {
            return new ReturnVO(ReturnEnum.FAILED.getCode(), "修改失败");
        }
    }

    @UserLog("删除组织机构")
    @ApiOperation("删除组织机构")
    @PostMapping("/deleteOrg")
    public ReturnVO<Boolean> deleteOrg(@RequestParam("id") Long id) {
        // A false result becomes the FAILED code with a fixed message, while any exception from
        // the service propagates, since none is caught here.
        Boolean flag = iAdminOrgService.deleteOrg(id);

        if (flag){
            return new ReturnVO(ReturnEnum.SUCCESS);
        }
        else {
            return new ReturnVO(ReturnEnum.FAILED.getCode(), "删除失败");
        }
    }

    @UserLog("删除组织机构提示")
    @ApiOperation("删除组织机构提示")
    @PostMapping("/deleteOrgTips")
    public ReturnVO deleteOrgTips(@RequestParam("id") Long id) {
        // The service builds the whole ReturnVO, so the status and the message text are both
        // decided there.
        return iAdminOrgService.deleteOrgTips(id);
    }

    @UserLog("查询子级组织机构")
    @ApiOperation("查询子级组织机构")
    @PostMapping("/queryChildOrg")
    public ReturnVO<List<AdminOrg>> queryChildOrg(@RequestParam("id")Long id) {
        // The service decides which organizations count as children of this id, and the list is
        // wrapped as it comes back.
        List<AdminOrg> adminOrgList = iAdminOrgService.queryChildOrg(id);
        return new ReturnVO(adminOrgList);
    }

    @UserLog("查询所有部门等级")
    @ApiOperation("查询部门等级")
    @PostMapping("/queryAllLevel")
    public ReturnVO<Set<Integer>> queryAllLevel() {
        // A Set is returned, so each level appears once, whatever order the service gives.
        Set<Integer> levelList = iAdminOrgService.queryAllLevel();
        return new ReturnVO(levelList);
    }

}
