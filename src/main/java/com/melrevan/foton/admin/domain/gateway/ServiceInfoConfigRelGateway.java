/*
 * Declares writes for links between service info and configurations: one insert, and a delete of
 * every row the caller's wrapper matches.
 */
package com.melrevan.foton.admin.domain.gateway;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.melrevan.foton.admin.domain.system.ServiceInfoConfigRel;

public interface ServiceInfoConfigRelGateway {
	//服务信息和模型移除关联关系 service_info_config_rel
	public void delete(QueryWrapper<ServiceInfoConfigRel> eq);

	void insertServiceInfoConfigRel(ServiceInfoConfigRel serviceInfoConfigRel);

}
