/*
 * Declares a single lookup returning one ThirdpartInfo that matches a caller-built lambda wrapper.
 */
package com.melrevan.foton.admin.domain.gateway;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.melrevan.foton.admin.domain.system.ThirdpartInfo;

public interface ThirdpartInfoGateway  {

	/**
	 * 查询一条
	 * @return
	 */
	ThirdpartInfo selectOne(LambdaQueryWrapper<ThirdpartInfo> queryWrapper);
}
