/*
 * Loads the dictionary entries whose dict_type column equals type_menu. It builds one MyBatis-Plus
 * equality condition and hands it to the dictionary gateway's list query.
 */
package com.melrevan.foton.admin.commond.admin;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.melrevan.foton.admin.domain.gateway.DictGateway;
import com.melrevan.foton.admin.domain.system.Dict;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class AdminDictMenuInfoCmdExe {

	@Resource
	private DictGateway dictGateway;

	public List<Dict> execute() {
		QueryWrapper<Dict> wrapper = new QueryWrapper<>();
		wrapper.eq("dict_type", "type_menu");
		return dictGateway.selectDictList(wrapper);
	}

}
