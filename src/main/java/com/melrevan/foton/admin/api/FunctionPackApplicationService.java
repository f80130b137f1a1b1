/*
 * Declares one function-package query that takes a FundPackageCmd and returns a HashMap with
 * String keys and values of unspecified type.
 */
package com.melrevan.foton.admin.api;

import com.melrevan.foton.admin.dto.FundPackageCmd;

import java.util.HashMap;

public interface FunctionPackApplicationService {
    /**
     * 功能包
     * @param fundPackageCmd
     * @return
     */
    HashMap<String, ?> functionPackage(FundPackageCmd fundPackageCmd);
}
