/*
 * Exposes JSON POST endpoints under /permissionAssign for listing and grouping data-permission
 * assignments, reading row and column permissions, saving data-model assignments, and adding,
 * revoking and querying desensitization rules. Each handler passes its request body straight to
 * the injected PermissionService. Every handler except the last wraps the outcome in a ReturnVO
 * with ReturnEnum.SUCCESS. Read handlers put the service result in the body, while the save, add
 * and revoke handlers send SUCCESS alone. The five handlers from distributionDataModelAdd onward
 * also carry a PermissionSource tag of type MENU whose code equals their path segment.
 */
package com.melrevan.foton.admin;

import com.beltario.spatiotemporal.web.core.constants.enums.PermissionType;
import com.beltario.spatiotemporal.web.core.constants.enums.ReturnEnum;
import com.beltario.spatiotemporal.web.core.domain.vo.ReturnVO;
import com.beltario.spatiotemporal.web.core.permission.PermissionSource;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.melrevan.foton.admin.api.PermissionService;
import com.melrevan.foton.admin.domain.system.AppDpCol;
import com.melrevan.foton.admin.domain.system.ServiceModelMetaDate;
import com.melrevan.foton.admin.domain.system.dataobject.PermissionAssignmentDO;
import com.melrevan.foton.admin.dto.AppDpColCmd;
import com.melrevan.foton.admin.dto.AppPermAssingnCmd;
import com.melrevan.foton.admin.dto.PermissionAssignmentCmd;
import com.melrevan.foton.admin.dto.clientobject.PermModelCO;
import com.melrevan.foton.admin.dto.clientobject.PermissionDataModelCO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@CrossOrigin
@RequestMapping("/permissionAssign")
@Api(tags = "数据权限分配")
public class PermissionAssignmentController {

	private final static Logger log = LoggerFactory.getLogger(PermissionAssignmentController.class);

	/**
	 * Field-injected by Spring and the only collaborator, so the controller keeps no request state
	 * of its own.
	 */
	@Autowired
	private PermissionService permissionService;

	@ApiOperation(value = "数据权限分配-列表", notes = "无")
	@PostMapping("/queryPermissionList")
	public ReturnVO<IPage<PermissionAssignmentDO>> queryPermissionAssignment(@RequestBody @ApiParam("权限分页查询") PermissionAssignmentCmd permissionCmd) {
		// There is no error branch here. If the service throws, the exception leaves the handler
		// before any ReturnVO is built, so SUCCESS is only sent after the query returns.
		return new ReturnVO<IPage<PermissionAssignmentDO>>(ReturnEnum.SUCCESS, permissionService.queryPermissionAssignment(permissionCmd));
	}
	@ApiOperation(value = "数据权限分配-数据分组", notes = "无")
	@PostMapping("/queryPermissionTree")
	public ReturnVO<List<PermModelCO>> queryPermissionGroupTree(@RequestBody @ApiParam("权限分页查询") PermissionAssignmentCmd permissionCmd) {
		// Takes the same command type as the list query but returns the grouping as a list of
		// PermModelCO rather than a page.
		return new ReturnVO<List<PermModelCO>>(ReturnEnum.SUCCESS, permissionService.queryPermissionGroupTree(permissionCmd));
	}
	@ApiOperation(value = "数据权限分配-获取行权限-列权限", notes = "无")
	@PostMapping("/queryRowColumnPermissions")
	public ReturnVO<PermissionDataModelCO> queryRowColumnPermissions(@RequestBody @ApiParam("权限分页查询") PermissionAssignmentCmd permissionCmd) {
		return new ReturnVO<PermissionDataModelCO>(ReturnEnum.SUCCESS, permissionService.queryRowColumnPermissions(permissionCmd));
	}
	@ApiOperation(value = "应用配置-数据权限-数据模型权限分配保存", notes = "无")
	@PostMapping("/distributionDataModelAdd")
	@PermissionSource(code = "distributionDataModelAdd", name = "应用配置-数据权限-数据模型权限分配保存",
			permType = PermissionType.MENU)
	public ReturnVO<PermissionDataModelCO> distributionDataModelAdd(@RequestBody @ApiParam("数据模型权限分配保存") AppPermAssingnCmd appModelCmd) {
		// The outcome of the service call is not inspected; reaching the next line only means it
		// returned without throwing.
		permissionService.updateDistributionDataModel(appModelCmd);
		// Built without a payload, so the declared PermissionDataModelCO body carries no data back
		// to the client.
		return new ReturnVO<PermissionDataModelCO>(ReturnEnum.SUCCESS);
	}
	@ApiOperation(value = "脱敏规则配置", notes = "无")
	@PostMapping("/addDataDesensitization")
	@PermissionSource(code = "addDataDesensitization", name = "脱敏规则配置",
			permType = PermissionType.MENU)
	public ReturnVO<Boolean> addDataDesensitization(@RequestBody @ApiParam("脱敏规则配置") AppDpColCmd col) {
		// The service call is made only for its effect; the Boolean response type is declared, but
		// no value is set.
		permissionService.insertRevokeDataDesensitization(col);
		return new ReturnVO<Boolean>(ReturnEnum.SUCCESS);
	}
	@ApiOperation(value = "应用配置-数据权限-撤销数据脱敏", notes = "无")
	@PostMapping("/revokeDataDesensitization")
	@PermissionSource(code = "revokeDataDesensitization", name = "应用配置-数据权限-撤销数据脱敏",
	permType = PermissionType.MENU)
	public ReturnVO<PermissionDataModelCO> revokeDataDesensitization(@RequestBody @ApiParam("数据模型权限分配保存") PermissionAssignmentCmd appModelCmd) {
		permissionService.deleteRevokeDataDesensitization(appModelCmd);
		return new ReturnVO<PermissionDataModelCO>(ReturnEnum.SUCCESS);
	}
	@ApiOperation(value = "根据维度列或者指标列获取行权限设置下拉框", notes = "无")
	@PostMapping("/queryServiceModelMetaDate")
	@PermissionSource(code = "queryServiceModelMetaDate", name = "根据维度列或者指标列获取行权限设置下拉框",
	permType = PermissionType.MENU)
	public ReturnVO queryServiceModelMetaDate(@RequestBody @ApiParam("根据维度列或者指标列获取行权限设置下拉框") PermissionAssignmentCmd appModelCmd) {
		List<ServiceModelMetaDate> list = permissionService.queryServiceModelMetaDate(appModelCmd);
		// A raw ReturnVO is used here, so the list of ServiceModelMetaDate is not type-checked
		// against the response type.
		return new ReturnVO(ReturnEnum.SUCCESS,list);
	}
	/**
	 * Shares its ApiOperation value and PermissionSource name with addDataDesensitization but has
	 * its own code, so the two differ only by code and path.
	 */
	@ApiOperation(value = "脱敏规则配置", notes = "无")
	@PostMapping("/queryDataDesensitization")
	@PermissionSource(code = "queryDataDesensitization", name = "脱敏规则配置",
			permType = PermissionType.MENU)
	public ReturnVO<AppDpCol> queryDataDesensitization(@RequestBody @ApiParam("脱敏规则配置") AppDpColCmd col) {
		// Returns the service's ReturnVO unchanged, so the service decides the status and payload
		// instead of this handler fixing them to SUCCESS.
		return permissionService.queryDataDesensitization(col);
	}
}
