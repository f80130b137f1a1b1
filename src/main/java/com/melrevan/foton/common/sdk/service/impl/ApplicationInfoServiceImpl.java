/*
 * Each getApplicationInfo call reopens and parses the bundled JSON file, returning a new object
 * with the configured name written into its appInfo.
 */
package com.melrevan.foton.common.sdk.service.impl;

import com.alibaba.fastjson.JSON;
import com.melrevan.foton.common.sdk.domain.vo.ApplicationInfo;
import com.melrevan.foton.common.sdk.service.IApplicationInfoService;

import java.io.IOException;
import java.io.InputStream;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.core.io.ClassPathResource;
import org.springframework.stereotype.Service;

/**
 * 本应用的基础信息：读取随应用发布的 app-info.json，应用名取 foton.application.name。
 */
@Service
public class ApplicationInfoServiceImpl implements IApplicationInfoService {

    private static final String INFO_FILE = "app-info.json";

    /**
     * No default is given, so the placeholder must resolve for this bean to be created.
     */
    @Value("${foton.application.name}")
    private String appName;

    @Override
    public ApplicationInfo getApplicationInfo() {
        try (InputStream in = new ClassPathResource(INFO_FILE).getInputStream()) {
            ApplicationInfo info = JSON.parseObject(in, ApplicationInfo.class);
            info.getAppInfo().setName(appName);
            return info;
        } catch (IOException e) {
            // A missing or unreadable file surfaces as IllegalStateException, with the IOException
            // as its cause.
            throw new IllegalStateException("cannot read " + INFO_FILE, e);
        }
    }
}
