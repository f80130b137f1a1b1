/*
 * Spring condition that matches only when the property uploadservice.type is exactly "minio", so
 * components guarded by it load only for MinIO uploads.
 */
package com.solvivan.common.file.support;

import org.springframework.context.annotation.Condition;
import org.springframework.context.annotation.ConditionContext;
import org.springframework.core.type.AnnotatedTypeMetadata;

/**
 * 描述：文件上传选择条件
 **/
public class MinioUploadCondition implements Condition {
    @Override
    public boolean matches(ConditionContext context, AnnotatedTypeMetadata metadata) {
        // Constant-first equals gives false for an unset (null) property or different casing.
        return "minio".equals(context.getEnvironment().getProperty("uploadservice.type"));
    }
}
