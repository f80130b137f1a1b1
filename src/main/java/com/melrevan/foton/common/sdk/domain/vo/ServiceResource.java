/*
 * Describes one service resource, tied to its service by srvId and srvName and to its parent by
 * parentId. It also carries path, component, icon, authCode and menuType. Nested resources go in
 * children, so a list of these forms a tree.
 */
package com.melrevan.foton.common.sdk.domain.vo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@JsonIgnoreProperties(ignoreUnknown = true)
@Data
@AllArgsConstructor
@NoArgsConstructor
public class ServiceResource implements Serializable
{

    private Long id;

    private Long srvId;

    private String srvName;

    private Long parentId;

    private String name;

    private String authCode;

    private String path;

    private String component;

    private String icon;

    private Integer menuType;

    private String uid;

    private List<ServiceResource> children;

}
