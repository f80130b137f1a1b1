/*
 * Maps one service_info row describing a registered service. It holds names, url, logo, version,
 * developer and contact details, an introduction, an update record, a numeric status and a release
 * time.
 */
package com.melrevan.foton.admin.domain.system;

import com.beltario.spatiotemporal.web.core.domain.entity.CommonEntity;

import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

import java.io.Serializable;
import java.util.Date;

/**
 * 注册的服务；equals 含 id，列表去重按记录比较
 */
@TableName("service_info")
@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class ServiceInfo extends CommonEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private String uid;

    private String name;

    private String chnName;

    private String url;

    private String logo;

    private String ver;

    private String developer;

    private String contact;

    private String introduction;

    private String updateRecord;

    private Integer srvStatus;

    /**
     * A java.util.Date, so it carries the time of day as well as the date.
     */
    private Date releaseTime;
}
