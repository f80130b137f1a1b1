/*
 * Spring Boot entry point that scans components under three package roots and registers mapper
 * interfaces from two packages, including the log mappers.
 */
package com.melrevan.foton.admin;

import org.mybatis.spring.annotation.MapperScan;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

/**
 * 管理服务启动类。
 */
@SpringBootApplication(scanBasePackages = {"com.melrevan.foton", "com.beltario.spatiotemporal", "com.solvivan.common"})
@MapperScan({"com.melrevan.foton.admin.gatewayimpl.rmdb", "com.beltario.spatiotemporal.web.core.mapper"})
public class AdminApplication {

    public static void main(String[] args) {
        SpringApplication.run(AdminApplication.class, args);
    }
}
