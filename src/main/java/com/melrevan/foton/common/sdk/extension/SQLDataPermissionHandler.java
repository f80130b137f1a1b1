/*
 * Handler for SQL contexts that only logs the SQL query and leaves the context unchanged; it
 * accepts only SQLQueryContext instances.
 */
package com.melrevan.foton.common.sdk.extension;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;

@Component
@Qualifier("sqlDataPermissionHandler")
public class SQLDataPermissionHandler implements DataPermissionHandler {
    private static final Logger log = LoggerFactory.getLogger(SQLDataPermissionHandler.class);

    @Override
    public void applyPermissions(DataQueryContext context) {
        if (context instanceof SQLQueryContext) {
            SQLQueryContext sqlContext = (SQLQueryContext) context;
            log.info("sqlQuery:{}", sqlContext.getSqlQuery());
        } else {
            // Any other context implementation is rejected here, and so is null, since instanceof
            // is false for null.
            throw new IllegalArgumentException("Invalid context type for SQL handler");
        }
    }
}
