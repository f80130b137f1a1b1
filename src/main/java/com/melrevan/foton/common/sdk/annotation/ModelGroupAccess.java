package com.melrevan.foton.common.sdk.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * @description: 注在MybatisPlus Dao 接口类上
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)    //保留在运行时
@Documented
public @interface ModelGroupAccess {
    /**
     * 表名(模型)
     */
    String modelName();

    /**
     * 组名列表
     */
    String[] groupCodes();

    /**
     * 在表中对应id字段名
     */
    String idFieldName() default "id";
}
