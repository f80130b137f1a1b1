/*
 * Mutable holder passed to handlers, carrying the data source type, the original query object and
 * a map of extra context.
 */
package com.melrevan.foton.common.sdk.extension;

import java.util.Map;

public interface DataQueryContext {
    String getDataSourceType();
    void setDataSourceType(String dataSourceType);

    Object getOriginalQuery();
    void setOriginalQuery(Object originalQuery);

    Map<String, Object> getExtraContext();
}
