/*
 * Carries a SQL query through the data-permission extension. The constructor stores the same
 * string as both originalQuery and sqlQuery. Callers may rewrite sqlQuery, or replace
 * originalQuery through its own setter, without touching the other. extraContext is a final map
 * handed out directly, so entries are added through the returned reference.
 */
package com.melrevan.foton.common.sdk.extension;

import java.util.HashMap;
import java.util.Map;

/**
 * Query context for SQL data sources. The original query is the SQL string.
 */
public class SQLQueryContext implements DataQueryContext {
    private String dataSourceType;
    private Object originalQuery;
    private String sqlQuery;
    private final Map<String, Object> extraContext = new HashMap<>();

    public SQLQueryContext(String dataSourceType, String sqlQuery) {
        this.dataSourceType = dataSourceType;
        this.originalQuery = sqlQuery;
        this.sqlQuery = sqlQuery;
    }

    @Override
    public String getDataSourceType() {
        return dataSourceType;
    }

    @Override
    public void setDataSourceType(String dataSourceType) {
        this.dataSourceType = dataSourceType;
    }

    @Override
    public Object getOriginalQuery() {
        return originalQuery;
    }

    @Override
    public void setOriginalQuery(Object originalQuery) {
        this.originalQuery = originalQuery;
    }

    @Override
    public Map<String, Object> getExtraContext() {
        return extraContext;
    }

    public String getSqlQuery() {
        return sqlQuery;
    }

    public void setSqlQuery(String sqlQuery) {
        this.sqlQuery = sqlQuery;
    }
}
