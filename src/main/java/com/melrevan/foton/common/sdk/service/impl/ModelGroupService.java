/*
 * Stores which group codes belong to a model and keeps a per-model table that links group node ids
 * to record ids. Group codes go into a Redis set keyed by application name and model name. The
 * table methods each open their own auto-commit MyBatis session, take its JDBC connection and,
 * only when that connection is open, work on a table named modelName plus "_data_access_control".
 * writeDataAccessControl inserts into that table without creating it, so the table must already
 * exist, for example through initDataAccessControl. Table creation picks PostgreSQL or MySQL DDL
 * from the driver's product name and rejects any other database.
 */
package com.melrevan.foton.common.sdk.service.impl;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Arrays;
import java.util.Objects;
import java.util.Set;

import javax.annotation.Resource;

import org.apache.ibatis.session.SqlSession;
import org.apache.ibatis.session.SqlSessionFactory;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class ModelGroupService {
    private static final Logger log = LoggerFactory.getLogger(ModelGroupService.class);

    /**
     * Falls back to an empty string when foton.application.name is unset; it forms the middle
     * segment of the Redis key.
     */
    @Value("${foton.application.name:}")
    private String  appName;

    /**
     * Selected by bean name, so this must be the Redis template registered as dpRedisTemplate.
     */
    @Resource(name = "dpRedisTemplate")
    private RedisTemplate<String, Object> dpRedisTemplate;

    @Autowired
    private SqlSessionFactory sqlSessionFactory;

   /*
    *  model与group关系保存在Redis
    * */
    public void initModelGroupMapping(String modelName,String[] groupCodes){
        // The codes are passed as varargs, so each becomes its own set member; a set ignores
        // duplicates, so repeated registration adds nothing new, and codes are never removed here.
        // Example: appName "crm" and model "order" give key foton:modelgroupmapping:crm:order.
        dpRedisTemplate.opsForSet().add(String.format("foton:modelgroupmapping:%s:%s",appName, modelName),groupCodes);
        log.info("ModelGroupMapping register modelName:{}, groupCodes:{}", modelName, Arrays.toString(groupCodes));
    }

    /*
     *  初始化数据访问控制表结构，表不存在时创建
     * */
    @Transactional
    public void initDataAccessControl(String modelName,String[] groupCodes){
       try {
            // Auto-commit mode means each DDL statement run below takes effect as soon as it
            // executes.
            SqlSession sqlSession = sqlSessionFactory.openSession(true);
            // Closing the session at the end of this block also releases the connection taken from
            // it.
            try (sqlSession) {
                Connection conn = sqlSession.getConnection();
                // A null or closed connection makes the method return quietly, with no table
                // created and no error.
                if (isConnectionValid(conn)) {
                    // For example, model "order" gives table "order_data_access_control".
                    String tblName = modelName + "_data_access_control";
                    if (!tableExists(conn, tblName)) {
                        createTable(conn, tblName, getDatabaseType(conn));
                        log.info("Table {} has been created.", tblName);
                    } else {
                        log.info("Table {} already exists.", tblName);
                    }
                }
            }
        } catch (Exception e) {
            // Every checked or runtime failure, including an unsupported database type, reaches
            // the caller wrapped in a RuntimeException.
            log.error("Error occurred while initializing data access control for modelName {}", modelName, e);
            throw new RuntimeException(e);
        }
    }
    /**
     * 写入数据访问控制表，关联该记录下的分组节点id
     */
    @Transactional
    public void writeDataAccessControl(String modelName, Set<String> groupNodeIds, Object idValue) {
        // toLong yields 0 for null or unparsable input, so those ids, like negative ones, skip the
        // write entirely.
        Long id = toLong(idValue);
        if(id > 0){
            try {
                SqlSession sqlSession = sqlSessionFactory.openSession(true);
                try (sqlSession) {
                    Connection conn = sqlSession.getConnection();
                    if (isConnectionValid(conn)) {
                        String tblName = modelName + "_data_access_control";
                        // The table name is joined into the SQL because identifiers cannot be
                        // bound; only the two values are bound parameters.
                        String insertSql = "INSERT INTO " + tblName + " (group_node_id, record_id) VALUES (?, ?)";
                        try (PreparedStatement ps = conn.prepareStatement(insertSql)) {
                        // Adds one batch entry per group node id, all with the same record id; an
                        // empty set adds none.
                        for (String groupNode : groupNodeIds) {
                            ps.setString(1, groupNode);
                            ps.setLong(2, id);
                            ps.addBatch();
                        }
                        int[] batchResults = ps.executeBatch();
                        // Logs the number of batch entries, which equals the size of the set, not
                        // a sum of affected rows.
                        log.info("Data access control:{}, batch write count:{}", tblName, batchResults.length);
                        }
                    }
                }
            } catch (Exception e) {
                log.error("Error occurred while write data access control for modelName {}", modelName, e);
                throw new RuntimeException(e);
            }
        }

    }

    /**
     * A null connection, a closed one, or one whose isClosed call throws all count as unusable.
     */
    private boolean isConnectionValid(Connection con) {
        if (con == null) {
            return false;
        }
        try {
            return !con.isClosed();
        } catch (SQLException e) {
            return false;
        }
    }

    private boolean tableExists(Connection conn, String tableName) throws Exception {
        DatabaseMetaData metaData = conn.getMetaData();
        // Null catalog and schema put no limit on where the table is searched; the "TABLE" type
        // leaves out views. Any matching row means the table exists.
        try (ResultSet tables = metaData.getTables(null, null, tableName, new String[]{"TABLE"})) {
            return tables.next(); // 如果找到表则返回true
        }
    }

    private String getDatabaseType(Connection conn) throws Exception {
        DatabaseMetaData metaData = conn.getMetaData();
        // Lowercasing lets createTable's contains checks match product names such as "PostgreSQL"
        // or "MySQL".
        return metaData.getDatabaseProductName().toLowerCase();
    }

    private void createTable(Connection conn, String tableName, String dbType) throws Exception {
        // 根据不同的数据库类型创建表格
        if (dbType.contains("postgresql")) {
            createPostgresqlTable(conn, tableName);
        } else if (dbType.contains("mysql")) {
            createMysqlTable(conn, tableName);
        } else {
            throw new IllegalArgumentException("Unsupported database type: " + dbType);
        }
    }

    private void createPostgresqlTable(Connection conn, String tableName) throws Exception {
        String sql1 = "CREATE TABLE %s (\r\n" +
                "  id BIGSERIAL NOT NULL,  \r\n" +
                "  group_node_id varchar(128) NOT NULL,          \r\n" +
                "  record_id INT8 NOT NULL,                      \r\n" +
                "  \"version\" int8,\r\n" +
                "  \"is_deleted\" int2 NOT NULL DEFAULT 0,\r\n" +
                "  \"tenant_id\" int8,\r\n" +
                "  \"create_user\" varchar(20),\r\n" +
                "  \"create_time\" timestamp(3) DEFAULT LOCALTIMESTAMP, \r\n" +
                "  \"update_user\" varchar(20),\r\n" +
                "  \"update_time\" timestamp(3),\r\n" +
                "  CONSTRAINT \"%s_pk\" PRIMARY KEY (\"id\")\r\n" +
                ") ";
        // The name is used twice: once as the table and once in the primary-key constraint name,
        // for example order_data_access_control_pk.
        executeSql(conn, String.format(sql1, tableName, tableName));

        String sql2 = "COMMENT ON TABLE %s IS '%s数据访问控制表'";
        // Drops the suffix to recover the model name for the table comment, so
        // "order_data_access_control" gives "order"; both callers here always pass the suffixed
        // name.
        executeSql(conn, String.format(sql2, tableName,tableName.substring(0,tableName.lastIndexOf("_data_access_control"))));

        String sql3 = "CREATE INDEX \"idx_%sid\" ON \"%s\" USING btree (\r\n" +
                "  \"group_node_id\" \"pg_catalog\".\"text_ops\" ASC NULLS LAST,\r\n" +
                "  \"record_id\" \"pg_catalog\".\"int8_ops\" ASC NULLS LAST\r\n" +
                ")";
        // Adds a composite B-tree index on (group_node_id, record_id) named idx_ plus the table
        // name plus "id".
        executeSql(conn, String.format(sql3, tableName, tableName));
    }

    private void createMysqlTable(Connection conn, String tableName) throws Exception {
        // One MySQL statement holds the index and the table comment; the three arguments are the
        // table name, the index suffix and the model name taken from the suffix.
        String sql="CREATE TABLE `%s` (\r\n" +
                "  `id` bigint(20) NOT NULL AUTO_INCREMENT,\r\n" +
                "  `group_node_id` varchar(128) NOT NULL,\r\n" +
                "  `record_id` bigint(20) NOT NULL,\r\n" +
                "  `version` bigint(20) DEFAULT NULL,\r\n" +
                "  `is_deleted` smallint(6) NOT NULL DEFAULT '0',\r\n" +
                "  `tenant_id` bigint(20) DEFAULT NULL,\r\n" +
                "  `create_user` varchar(20) DEFAULT NULL,\r\n" +
                "  `create_time` datetime DEFAULT CURRENT_TIMESTAMP,\r\n" +
                "  `update_user` varchar(20) DEFAULT NULL,\r\n" +
                "  `update_time` datetime DEFAULT NULL,\r\n" +
                "  PRIMARY KEY (`id`),\r\n" +
                "  KEY `idx_%s` (`group_node_id`,`record_id`) USING BTREE\r\n" +
                ") ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='%s数据访问控制表'";
        executeSql(conn, String.format(sql, tableName,tableName,tableName.substring(0,tableName.lastIndexOf("_data_access_control"))));
    }

    private void executeSql(Connection conn, String sql) throws Exception {
        // Each statement gets its own Statement, which is closed even if execution fails.
        try (Statement stmt = conn.createStatement()) {
            stmt.execute(sql);
        }
    }

    /**
     * A Double or String is parsed as a double and truncated toward zero ("12.9" gives 12, "-3.5"
     * gives -3); any other type goes through toString and Long.valueOf (Integer 7 gives 7, but
     * Float 2.5 fails). Any failure leaves the result at 0.
     */
    public Long toLong(Object str){
        Long rtn = 0L;
        try {
            if(!Objects.isNull(str)){
                if( str instanceof Double || str instanceof String ) {
                    double value = Double.valueOf(str.toString());
                    rtn = (long) value;
                }else {
                    rtn = Long.valueOf(str.toString());
                }
            }
        }catch (Exception ignore){
        }
        return rtn;
    }
}
