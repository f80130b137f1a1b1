/*
 * Looks up the running application's config entries in a shared Redis hash.
 */
package com.melrevan.foton.admin.commond.serviceinfo;

import com.alibaba.fastjson.JSON;
import com.melrevan.foton.admin.domain.system.dataobject.ServiceInfoDO;
import com.melrevan.foton.common.sdk.domain.vo.ServiceConfig;
import com.melrevan.foton.common.sdk.service.SdkContext;

import javax.annotation.Resource;

import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.stereotype.Service;

/**服务端与容器获取字体与主题做输出公共类
 */
@Service
public class ServiceInfoQueryFontColerCmdExe {

    @Resource(name = "dpRedisTemplate")
    private RedisTemplate<String, Object> dpRedisTemplate;

    /**
     * 从 Redis 读取当前应用的配置，当前始终返回 null
     *
     * @return ServiceInfoDO
     */
    public ServiceInfoDO execute() {
        String dpRedisServiceConfig = "foton:application:config";
        String applicationName = SdkContext.getApplicationName();
        // The hash is keyed by the application name from SdkContext, so each application reads
        // only its own field; a missing field yields null and skips parsing.
        Object o = dpRedisTemplate.opsForHash().get(dpRedisServiceConfig, applicationName);
        if (o != null) {
            // The stored value is read as a JSON array of ServiceConfig items.
            JSON.parseArray(o.toString(), ServiceConfig.class);
        }

        return null;
    }

}
