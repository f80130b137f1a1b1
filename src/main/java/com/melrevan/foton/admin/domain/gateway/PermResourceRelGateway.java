package com.melrevan.foton.admin.domain.gateway;

import com.melrevan.foton.admin.domain.system.PermResourceRel;

import java.util.List;

/**
 * <p>
 *  功能权限 与  服务实例关联关系
 * </p>
 */
public interface PermResourceRelGateway {

	 //添加资源与功能关联关系
	 boolean  insertPermResourceRel(List<PermResourceRel> permResourceRel);

}
