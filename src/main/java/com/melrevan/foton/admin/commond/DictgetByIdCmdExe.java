/*
 * Looks up one data dictionary entry by the id carried in a DictCmd, passing it straight to
 * DictGateway and returning whatever the gateway yields.
 */
package com.melrevan.foton.admin.commond;

import com.melrevan.foton.admin.domain.gateway.DictGateway;
import com.melrevan.foton.admin.domain.system.Dict;
import com.melrevan.foton.admin.dto.DictCmd;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * @Description :根据Id获取数据字典
 */
@Service
public class DictgetByIdCmdExe {

	@Resource
	private DictGateway dictGateway;

	public Dict execute(DictCmd cmd){
		return dictGateway.selectDictById(cmd.getId());
	}
}
