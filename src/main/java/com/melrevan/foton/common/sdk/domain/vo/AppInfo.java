/*
 * Serializable application description that skips unknown properties when read from JSON. Lombok
 * supplies accessors, a no-args constructor and an all-args constructor that takes the nine string
 * fields in declared order.
 */
package com.melrevan.foton.common.sdk.domain.vo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;


import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@JsonIgnoreProperties(ignoreUnknown = true)
@Data
@AllArgsConstructor
@NoArgsConstructor
public class AppInfo implements Serializable
{

    private String uid;

    private String name;

    private String chnName;

    private String logo;

    private String version;

    private String developer;

    private String contact;

    private String introduction;

    private String updateRecord;

}
