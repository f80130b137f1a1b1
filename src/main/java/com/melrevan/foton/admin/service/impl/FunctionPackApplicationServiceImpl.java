/*
 * Forwards a FundPackageCmd to a single executor and returns its HashMap untouched, with no checks
 * or conversion.
 */
package com.melrevan.foton.admin.service.impl;

import com.melrevan.foton.admin.api.FunctionPackApplicationService;
import com.melrevan.foton.admin.commond.funpackage.FunctionPackApplicationCmdExe;
import com.melrevan.foton.admin.dto.FundPackageCmd;

import java.util.HashMap;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * 功能包应用：系统与租户的应用资源树
 */
@Service
public class FunctionPackApplicationServiceImpl implements FunctionPackApplicationService {

    @Resource
    private FunctionPackApplicationCmdExe functionPackApplicationCmdExe;

    /**
     * The ? value type lets callers read values only as Object; nothing but null can be put back
     * in.
     */
    @Override
    public HashMap<String, ?> functionPackage(FundPackageCmd fundPackageCmd) {
        return functionPackApplicationCmdExe.execute(fundPackageCmd);
    }
}
