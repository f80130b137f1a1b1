/*
 * Gives the user entity the generic CRUD and batch methods of MyBatis-Plus ServiceImpl, run
 * through AdminIdmUserDao, as a Spring service.
 */
package com.melrevan.foton.admin.gatewayimpl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.melrevan.foton.admin.domain.system.AdminIdmUser;
import com.melrevan.foton.admin.gatewayimpl.rmdb.AdminIdmUserDao;

import org.springframework.stereotype.Service;

@Service
public class AdminIdmUserGatewayImpl extends ServiceImpl<AdminIdmUserDao, AdminIdmUser> {
}
