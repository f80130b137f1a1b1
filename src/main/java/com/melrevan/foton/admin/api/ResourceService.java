/*
 * Declares a two-method resource contract: a MyBatis-Plus page of ServiceInfo built from a
 * ResourceCmd, and a list of ServiceResource details looked up from a PermCmd.
 */
package com.melrevan.foton.admin.api;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.melrevan.foton.admin.domain.system.ServiceInfo;
import com.melrevan.foton.admin.domain.system.ServiceResource;
import com.melrevan.foton.admin.dto.PermCmd;
import com.melrevan.foton.admin.dto.ResourceCmd;

import java.util.List;

public interface ResourceService {
    IPage<ServiceInfo> page(ResourceCmd resourceCMD);

    List<ServiceResource> details(PermCmd permCMD);
}
