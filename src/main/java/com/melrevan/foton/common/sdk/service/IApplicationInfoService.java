/*
 * Defines a single-method service contract that returns an ApplicationInfo value object.
 */
package com.melrevan.foton.common.sdk.service;

import com.melrevan.foton.common.sdk.domain.vo.ApplicationInfo;

public interface IApplicationInfoService {
    ApplicationInfo getApplicationInfo();
}
