/*
 * Serves organization lookup, create, update, delete and tree queries as POST endpoints under
 * /org, turning request parameters or bodies into an OrgCmd or Org and passing them to the
 * injected IOrgService. Add and update copy the validated OrgCmd onto a new Org and call
 * queryRepetition before writing. When it reports a duplicate they return a FAILED ReturnVO and
 * write nothing. The two delete endpoints return the service's own ReturnVO unchanged, while the
 * others wrap the service result in a SUCCESS ReturnVO. Every endpoint carries UserLog and a
 * PermissionSource under the orgManage code.
 */
package com.melrevan.foton.admin;

import com.melrevan.foton.admin.api.IOrgService;
import com.melrevan.foton.admin.domain.system.Org;
import com.melrevan.foton.admin.dto.OrgCmd;
import com.beltario.spatiotemporal.web.core.annotation.UserLog;
import com.beltario.spatiotemporal.web.core.constants.enums.PermissionType;
import com.beltario.spatiotemporal.web.core.constants.enums.ReturnEnum;
import com.beltario.spatiotemporal.web.core.domain.vo.ReturnVO;
import com.beltario.spatiotemporal.web.core.permission.PermissionSource;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.List;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@CrossOrigin
@RequestMapping("/org")
@Api(tags = "组织机构管理")
public class OrgController {

	/**
	 * The only collaborator: every endpoint below delegates its work to this service.
	 */
	@Autowired
	private IOrgService orgService;

	@UserLog(value = "查询机构详情")
	@ApiOperation(value = "查询机构详情", notes = "无")
	@PostMapping("/get")
	@PermissionSource(code = "orgManage", name = "组织机构查询", permType = PermissionType.BUTTON)
	public ReturnVO<Org> getOrg(@RequestParam @ApiParam(value = "组织机构ID") Long id) {
		// Only the id is set on the command, so getByOne receives a command with every other field
		// left unset.
		OrgCmd orgCmd = new OrgCmd();
		orgCmd.setId(id);
		// The result is wrapped in SUCCESS without a check here, so how a missing id is reported
		// is up to getByOne.
		return new ReturnVO<Org>(ReturnEnum.SUCCESS, orgService.getByOne(orgCmd));
	}
	
	@UserLog(value = "新增组织机构")
	@ApiOperation(value = "新增组织机构", notes = "无")
	@PostMapping("/add")
	@Transactional
	@PermissionSource(code = "orgManage", name = "新增组织机构", permType = PermissionType.BUTTON)
	public ReturnVO<Void> addOrg(@Validated @RequestBody @ApiParam(value = "组织机构") OrgCmd orgCmd) {
		Org org=new Org();
		// BeanUtils.copyProperties copies only properties whose names and types match on both
		// classes, so any OrgCmd field with no counterpart on Org is not seen by the service.
		BeanUtils.copyProperties(orgCmd, org);
		// The duplicate check has to run before addOrg. A true result returns the FAILED code with
		// a message before any write happens.
		if (orgService.queryRepetition(org)){
			return new ReturnVO<Void>(ReturnEnum.FAILED.getCode(),"已有相同机构，请不要重复添加");
		}
		orgService.addOrg(org);
		return new ReturnVO<Void>(ReturnEnum.SUCCESS);
	}
	
	@UserLog(value = "修改组织机构")
	@ApiOperation(value = "修改组织机构", notes = "无")
	@PostMapping("/update")
	@Transactional
	@PermissionSource(code = "orgManage", name = "编辑组织机构", permType = PermissionType.BUTTON)
	public ReturnVO<Void> updateOrg(@Validated @RequestBody @ApiParam(value = "组织机构") OrgCmd orgCmd) {
		Org org=new Org();
		BeanUtils.copyProperties(orgCmd, org);
		// Update reuses the add check and its message. Whether the org being edited is left out of
		// the comparison is decided inside queryRepetition.
		if (orgService.queryRepetition(org)){
			return new ReturnVO<Void>(ReturnEnum.FAILED.getCode(),"已有相同机构，请不要重复添加");
		}
		orgService.updateByOne(org);
		return new ReturnVO<Void>(ReturnEnum.SUCCESS);
	}
	
	@UserLog(value = "批量删除组织机构")
	@ApiOperation(value = "批量删除组织机构", notes = "无")
	@PostMapping("/delete")
	@Transactional
	@PermissionSource(code = "orgManage", name = "删除组织机构", permType = PermissionType.BUTTON)
	public ReturnVO<Void> deleteOrg(@RequestBody @ApiParam(value = "组织机构ID") List<Long> ids) {
		OrgCmd orgCmd = new OrgCmd();
		// The body is a JSON array of ids, for example [3, 7]. The service builds the ReturnVO
		// itself, so its code and message reach the caller unchanged.
		orgCmd.setIds(ids);
		return orgService.delete(orgCmd);
	}

	@UserLog(value = "单条删除组织机构")
	@ApiOperation(value = "删除组织机构", notes = "无")
	@PostMapping("/deleteSingle")
	@Transactional
	@PermissionSource(code = "orgManage", name = "删除组织机构", permType = PermissionType.BUTTON)
	public ReturnVO<Void> deleteSingle(@RequestBody @ApiParam(value = "组织机构ID") Long id) {
		// The request body is read as a bare number such as 12, not as a JSON object, and is then
		// placed in the command's id field.
		OrgCmd orgCmd = new OrgCmd();
		orgCmd.setId(id);
		return orgService.deleteSingle(orgCmd);
	}

	@UserLog(value = "查询机构目录树")
	@ApiOperation(value = "查询组织机构目录树", notes = "无")
	@PostMapping("/trees")
	@PermissionSource(code = "orgManage", name = "组织机构查询", permType = PermissionType.MENU)
	public ReturnVO<List<Org>> queryTrees(@RequestParam(required = false)@ApiParam(value = "上级组织机构ID") Long parentId) {
		// parentId is optional. A missing value reaches queryTrees as null, and the service
		// decides what null selects.
		OrgCmd orgCmd = new OrgCmd();
		orgCmd.setParentId(parentId);
		List<Org> trees = orgService.queryTrees(orgCmd);
		return new ReturnVO<>(ReturnEnum.SUCCESS, trees);
	}

	@UserLog(value = "查询下一级组织机构")
	@ApiOperation(value = "查询下一级组织机构", notes = "无")
	@PostMapping("/subOrgs")
	@PermissionSource(code = "orgManage", name = "组织机构查询", permType = PermissionType.MENU)
	public ReturnVO<List<Org>> querySubOrgs(@RequestParam(required = false) @ApiParam(value = "上级组织机构ID") Long parentId) {
		// Like queryTrees, but it goes to querySubOrgs and carries the same MENU-level permission
		// tag.
		OrgCmd orgCmd = new OrgCmd();
		orgCmd.setParentId(parentId);
		List<Org> list= orgService.querySubOrgs(orgCmd);
		return new ReturnVO<List<Org>>(ReturnEnum.SUCCESS, list);
	}

}
