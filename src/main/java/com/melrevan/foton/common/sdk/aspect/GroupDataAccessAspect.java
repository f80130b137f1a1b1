package com.melrevan.foton.common.sdk.aspect;

import com.melrevan.foton.common.sdk.annotation.TableAccess;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.springframework.stereotype.Component;

/**
 * Wraps every method marked with TableAccess. Its table names become a map handed to the method in
 * its declared trailing argument. An empty value() still passes an empty map.
 */
@Aspect
// 声明为Spring组件
@Component
public class GroupDataAccessAspect {
    // 定义一个切点，拦截所有TableAccess注解标记的方法
    @Pointcut("@annotation(com.melrevan.foton.common.sdk.annotation.TableAccess)")
    public void groupPointCut() {
    }

    // 使用Around注解处理切点，即在方法执行前后加入逻辑
    @Around("groupPointCut() && @annotation(tableAccess)")
    // 参数中包含ProceedingJoinPoint（连接点信息）和TableAccess注解信息
    public Object interceptTableAccess(ProceedingJoinPoint joinPoint, TableAccess tableAccess) throws Throwable {
        // 从TableAccess注解中获取要访问的表名数组
        String[] tableNames = tableAccess.value();

        // 固定使用的分组ID
        Long groupId = 123L;

        // 准备一个用于存储表名和分组ID映射的哈希映射
        Map<String, Long> tableAccessMap = new HashMap<>();
        // 遍历表名数组，将表名和分组ID放入哈希映射中
        for (String tableName : tableNames) {
            // Every table maps to the same group ID, and duplicate names collapse into one key,
            // e.g. {"a","b","a"} gives {a=123, b=123}.
            tableAccessMap.put(tableName, groupId);
        }

        // 将哈希映射作为最后一个参数传入，并执行原方法逻辑
        return proceedWithParams(joinPoint, tableAccessMap);
    }

    // 辅助方法，将映射放入最后一个参数后执行原方法
    private Object proceedWithParams(ProceedingJoinPoint joinPoint, Map<String, Long> tableAccessMap) throws Throwable {
        // 获取连接点参数
        Object[] args = joinPoint.getArgs();
        // 准备一个新的参数数组，用于传递给原方法
        args = Arrays.copyOf(args, args.length);
        // 将哈希映射作为新的参数的一部分
        args[args.length - 1] = tableAccessMap; // 将哈希映射作为最后一个参数

        // 执行原方法逻辑，并返回结果
        return joinPoint.proceed(args);
    }

}
