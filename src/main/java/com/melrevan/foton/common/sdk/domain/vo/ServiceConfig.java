/*
 * Carries one configuration entry as a configLabel and configValue pair, tagged with type and
 * typeName and keyed by uid. Jackson skips unknown JSON properties when reading it.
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
public class ServiceConfig implements Serializable
{

    private String uid;

    private String type;

    private String typeName;

    private String configLabel;

    private String configValue;

}
