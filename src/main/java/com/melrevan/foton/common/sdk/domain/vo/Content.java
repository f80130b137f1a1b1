/*
 * Tree node with a title, permission code and path, where contentChildren holds nested Content
 * nodes, so the tree can nest to any depth. Unknown JSON properties are ignored on read.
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
public class Content implements Serializable
{

    private String uid;

    private String title;

    private String permissionCode;

    private String path;

    private Long type;

    private List<Content> contentChildren;

}
