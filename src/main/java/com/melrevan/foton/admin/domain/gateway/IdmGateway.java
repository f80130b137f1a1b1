package com.melrevan.foton.admin.domain.gateway;

/**
 * Remote identity calls. isGroup is a boxed Boolean, so null can be passed.
 */
public interface IdmGateway {

	/**
	 * 同步用户信息
	 */
	void idmSyncUserInfo(Boolean isGroup);

	/**
	 * 远程接口-根据userCode 查询罗盘c端userId
	 * @param userCode
	 * @return
	 */

	public String getUserIdByCode(String userCode);


}
