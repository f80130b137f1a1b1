/*
 * Serves data dictionary (数据字典) maintenance under /dict. Each handler builds a DictCmd from its
 * parameters or takes one from the body, delegates to IDictService, and wraps the outcome as
 * SUCCESS itself. Add, update, get and delete run inside a Spring transaction opened at the
 * controller method, so the service calls they make can join it, and a runtime exception rolls the
 * work back. The two item lookups by category code reuse the same service call, and the second
 * reduces its result to a single label.
 */
package com.melrevan.foton.admin;

import com.melrevan.foton.admin.api.IDictService;
import com.melrevan.foton.admin.domain.system.Dict;
import com.melrevan.foton.admin.dto.DictCmd;
import com.melrevan.foton.admin.dto.clientobject.DictCO;
import com.beltario.spatiotemporal.web.core.annotation.UserLog;
import com.beltario.spatiotemporal.web.core.constants.enums.PermissionType;
import com.beltario.spatiotemporal.web.core.constants.enums.ReturnEnum;
import com.beltario.spatiotemporal.web.core.domain.vo.ReturnVO;
import com.beltario.spatiotemporal.web.core.permission.PermissionSource;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 数据字典
 *
 */
@RestController
@CrossOrigin
@RequestMapping("/dict")
@Api(tags = "数据字典管理")
public class DictController {

    @Autowired
    private IDictService dictService;

    @UserLog("查询数据字典目录树")
    @ApiOperation(value = "查询数据字典目录树", notes = "无")
    @PostMapping("/trees")
    @PermissionSource(code = "dictManage", name = "数据字典查询", permType = PermissionType.MENU)
    public ReturnVO<List<Dict>> queryTrees(@RequestParam(required = false) @ApiParam("上级数据字典ID") Long parentId){
        // parentId may be omitted, in which case the command carries null and the service alone
        // decides what that selects.
        DictCmd cmd = new DictCmd();
        cmd.setParentId(parentId);
        List<Dict> trees =dictService.queryTrees(cmd);
        return new ReturnVO<>(ReturnEnum.SUCCESS, trees);
    }

    @UserLog("查询数据字典目录树不包含本层只给子集")
    @ApiOperation(value = "查询数据字典目录树不包含本层只给子集", notes = "无")
    @PostMapping("/treesSubset")
    @PermissionSource(code = "dictManage", name = "数据字典查询", permType = PermissionType.MENU)
    public ReturnVO<List<Dict>> queryTreesSubset(@RequestParam(required = false) @ApiParam("上级数据字典ID") Long parentId){
        DictCmd cmd = new DictCmd();
        cmd.setParentId(parentId);
        // Same input as queryTrees; only the service method differs, so both endpoints share one
        // parameter contract.
        List<Dict> trees =dictService.queryTreesSubset(cmd);
        return new ReturnVO<>(ReturnEnum.SUCCESS, trees);
    }

    @UserLog("新增数据字典")
    @ApiOperation(value = "新增数据字典", notes = "无")
    @PostMapping("/add")
    @Transactional
    @PermissionSource(code = "dictManage", name = "新增数据字典", permType = PermissionType.BUTTON)
    public ReturnVO<Void> addDict(@RequestBody @ApiParam("数据字典") DictCmd cmd) {
        // The service result is not inspected: SUCCESS is reported unless the call throws, and an
        // unchecked exception also rolls back the transaction.
        dictService.addDict(cmd);
        return new ReturnVO<>(ReturnEnum.SUCCESS);
    }

    @UserLog("更新数据字典")
    @ApiOperation(value = "更新数据字典", notes = "无")
    @PostMapping("/update")
    @Transactional
    @PermissionSource(code = "dictManage", name = "编辑数据字典", permType = PermissionType.BUTTON)
    public ReturnVO<Void> updateDict(@RequestBody @ApiParam("数据字典") DictCmd cmd) {
        dictService.updateDict(cmd);
        return new ReturnVO<>(ReturnEnum.SUCCESS);
    }

    @UserLog("查询数据字典")
    @ApiOperation(value = "查询数据字典", notes = "无")
    @PostMapping("/get")
    @Transactional
    @PermissionSource(code = "dictManage", name = "数据字典查询", permType = PermissionType.BUTTON)
    public ReturnVO<Dict> getDict(@RequestParam @ApiParam("数据字典ID") Long id) {
        DictCmd cmd = new DictCmd();
        cmd.setId(id);
        // Whatever getById returns is sent back under SUCCESS without a presence check.
        return new ReturnVO<>(ReturnEnum.SUCCESS, dictService.getById(cmd));
    }

    @UserLog("删除数据字典")
    @ApiOperation(value = "删除数据字典", notes = "无")
    @PostMapping("/delete")
    @Transactional
    @PermissionSource(code = "dictManage", name = "删除数据字典", permType = PermissionType.BUTTON)
    public ReturnVO<Void> deleteDict(@RequestParam @ApiParam("数据字典ID") Long id) {

        DictCmd cmd = new DictCmd();
        cmd.setId(id);
        // As with add and update, deletion reports SUCCESS whenever removeById returns normally.
        dictService.removeById(cmd);
        return new ReturnVO<>(ReturnEnum.SUCCESS);
    }

    @UserLog("根据字典分类CODE,获取字典分类下的所有字典项")
    @ApiOperation(value = "根据字典分类CODE,获取字典分类下的所有字典项", notes = "无")
    @PostMapping("/getDictItems")
    public ReturnVO<DictCO> getDictItemsByDictType(@RequestParam("code") @ApiParam("数据字典分类CODE") String code) {

        // Unlike the endpoints above, this lookup and the next carry no @PermissionSource tag.
        DictCmd cmd = new DictCmd();
        cmd.setCode(code);
        DictCO dictItems = dictService.getDictItemsByDictType(cmd);
        return new ReturnVO<>(ReturnEnum.SUCCESS, dictItems);
    }

    @UserLog("根据字典分类CODE,获取字典分类下的所有字典项")
    @ApiOperation(value = "根据字典分类CODE,获取字典分类下的所有字典项", notes = "无")
    @PostMapping("/getDictItemLabel")
    public ReturnVO<String> getDictItemLabel(@RequestParam("code") @ApiParam("数据字典分类CODE") String code,@RequestParam("value") @ApiParam("数据字典项VALUE") String value) {

        DictCmd cmd = new DictCmd();
        cmd.setCode(code);
        DictCO dictItems = dictService.getDictItemsByDictType(cmd);
        // The category's items are read as a map keyed by item value. For example, code "status"
        // with value "1" returns map.get("1"). A value with no entry yields a null label that is
        // still marked SUCCESS.
        Map<String, String> map = dictItems.getMap();
        return new ReturnVO<>(ReturnEnum.SUCCESS, map.get(value));
    }
}
