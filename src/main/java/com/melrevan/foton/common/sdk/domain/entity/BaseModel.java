/*
 * Serializable model holding select, from and join entries and table maps, with Lombok generating
 * its accessors; toString renders the whole object as JSON through fastjson.
 */
package com.melrevan.foton.common.sdk.domain.entity;

import com.alibaba.fastjson.JSONObject;
import lombok.Data;

import java.io.Serializable;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@Data
public class BaseModel implements Serializable {
    private static final long serialVersionUID = 3815759094951787284L;
    private List<SelectEntry> selectItems;
    private List<TableEntry> fromItems;
    private List<TableEntry> joinItems;
    private Map<String, String> allTables;
    /**
     * Starts as an empty set, so callers can add to it without a null check; the other collections
     * start null.
     */
    private Set<String> fullTables = new HashSet<>();

    @Override
    public String toString() {
        return JSONObject.toJSONString(this);
    }
}
