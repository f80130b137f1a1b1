/*
 * Extends the MyBatis-Plus tenant interceptor. For each select it first lets the parent add tenant
 * conditions through buildTableExpression, then walks every plain select. There it applies
 * MyDataPermissionHandler row conditions and records the selected columns and tables in a
 * BaseModel, which it stores in a per-thread context. The data-permission extension is called
 * last. Inserts and table conditions are skipped whenever the handler's tenant id is a NullValue.
 */
package com.melrevan.foton.common.sdk.intercept;

import com.baomidou.mybatisplus.core.plugins.InterceptorIgnoreHelper;
import com.baomidou.mybatisplus.core.toolkit.PluginUtils;
import com.baomidou.mybatisplus.extension.plugins.handler.TenantLineHandler;
import com.melrevan.foton.common.sdk.domain.entity.BaseModel;
import com.melrevan.foton.common.sdk.domain.entity.SelectEntry;
import com.melrevan.foton.common.sdk.domain.entity.TableEntry;
import com.melrevan.foton.common.sdk.extension.DataPermissionHandlerFactory;
import com.melrevan.foton.common.sdk.extension.SQLQueryContext;
import com.melrevan.foton.common.sdk.utils.ThreadLocalUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.jsqlparser.expression.Expression;
import net.sf.jsqlparser.expression.NullValue;
import net.sf.jsqlparser.expression.operators.relational.EqualsTo;
import net.sf.jsqlparser.schema.Column;
import net.sf.jsqlparser.schema.Table;
import net.sf.jsqlparser.statement.insert.Insert;
import net.sf.jsqlparser.statement.select.FromItem;
import net.sf.jsqlparser.statement.select.Join;
import net.sf.jsqlparser.statement.select.PlainSelect;
import net.sf.jsqlparser.statement.select.Select;
import net.sf.jsqlparser.statement.select.SelectBody;
import net.sf.jsqlparser.statement.select.SelectExpressionItem;
import net.sf.jsqlparser.statement.select.SelectItem;
import net.sf.jsqlparser.statement.select.SetOperationList;

import org.apache.ibatis.executor.Executor;
import org.apache.ibatis.mapping.BoundSql;
import org.apache.ibatis.mapping.MappedStatement;
import org.apache.ibatis.session.ResultHandler;
import org.apache.ibatis.session.RowBounds;
import org.springframework.data.redis.core.RedisTemplate;

/**
 * Adds the tenant condition as MyBatis-Plus does, but none while the tenant id is a NullValue (no
 * user, no tenant, or query-all). On selects it also adds the row permissions of every plain
 * select, records the queried tables for column masking and calls the data-permission extension.
 */
public class TenantLineInnerInterceptor extends com.baomidou.mybatisplus.extension.plugins.inner.TenantLineInnerInterceptor {

    /**
     * Built in the constructor from the Redis template and app name, and shared by every statement
     * this interceptor rewrites.
     */
    private MyDataPermissionHandler dataPermissionHandler;

    /**
     * foton.data-permission.is-master; not used yet.
     */
    private boolean isMaster;

    /**
     * Picks the extension handler for each query from its SQLQueryContext.
     */
    private DataPermissionHandlerFactory dataPermissionHandlerFactory;

    public TenantLineInnerInterceptor(TenantLineHandler tenantLineHandler, String appName, RedisTemplate<String, Object> dpRedisTemplate, boolean isMaster, DataPermissionHandlerFactory dataPermissionHandlerFactory) {
        super(tenantLineHandler);
        this.dataPermissionHandler = new MyDataPermissionHandler(dpRedisTemplate, appName);
        this.isMaster = isMaster;
        this.dataPermissionHandlerFactory = dataPermissionHandlerFactory;
    }

    /**
     * As in MyBatis-Plus, but the mapped statement id is passed on for the row permissions.
     */
    @Override
    public void beforeQuery(Executor executor, MappedStatement ms, Object parameter, RowBounds rowBounds, ResultHandler resultHandler, BoundSql boundSql) {
        // Statements marked to ignore the tenant line get neither tenant nor row conditions, since
        // both are added below parserSingle.
        if (InterceptorIgnoreHelper.willIgnoreTenantLine(ms.getId())) {
            return;
        }
        PluginUtils.MPBoundSql mpBs = PluginUtils.mpBoundSql(boundSql);
        // The mapped statement id is passed as obj and reaches processSelect as its last argument,
        // where it is cast to String.
        mpBs.sql(parserSingle(mpBs.sql(), ms.getId()));
    }

    @Override
    protected void processSelect(Select select, int index, String sql, Object obj) {
        // The parent's tenant conditions are added first, so the row conditions end up ANDed onto
        // a where that already holds them.
        super.processSelect(select, index, sql, obj);
        BaseModel baseModel = new BaseModel();
        baseModel.setSelectItems(new ArrayList<>());
        baseModel.setFromItems(new ArrayList<>());
        baseModel.setJoinItems(new ArrayList<>());
        baseModel.setAllTables(new HashMap<>());
        Map<String, Object> context = new HashMap<>();
        context.put("tablesName", baseModel);
        processDataPermission(select.getSelectBody(), (String) obj, context, baseModel);
        // Replaces the thread's context for each select. Under tablesName, later readers see only
        // the tables and columns of the most recent statement.
        ThreadLocalUtil.getInstance().setContext(context);

        // The sql argument is the text handed to parserSingle, not the rewritten select. Nothing
        // done to queryContext is written back into select here.
        SQLQueryContext queryContext = new SQLQueryContext("sql", sql);
        dataPermissionHandlerFactory.createHandler(queryContext).applyPermissions(queryContext);
    }

    /**
     * Walks the plain selects of the statement, each branch of a union included. The main table
     * is the from table of the first one.
     */
    private void processDataPermission(SelectBody selectBody, String msId, Map<String, Object> context, BaseModel baseModel) {
        // Each union branch is walked in order with the same context and BaseModel, so their
        // columns and tables add up in one model.
        if (selectBody instanceof SetOperationList) {
            for (SelectBody body : ((SetOperationList) selectBody).getSelects()) {
                processDataPermission(body, msId, context, baseModel);
            }
        } else if (selectBody instanceof PlainSelect) {
            PlainSelect plainSelect = (PlainSelect) selectBody;
            dataPermissionHandler.processDataPermission(plainSelect, msId);
            if (plainSelect.getFromItem() instanceof Table) {
                // putIfAbsent keeps the first branch's from table, so tblName is the main table
                // even across a union.
                context.putIfAbsent("tblName", ((Table) plainSelect.getFromItem()).getName());
            }
            for (SelectItem item : plainSelect.getSelectItems()) {
                // Only plain column items are recorded. For "u.name AS n" the table is "u", the
                // column is "name" and the alias is "n". Items like "*" or "count(*)" are left
                // out.
                if (item instanceof SelectExpressionItem && ((SelectExpressionItem) item).getExpression() instanceof Column) {
                    Column column = (Column) ((SelectExpressionItem) item).getExpression();
                    SelectEntry selectEntry = new SelectEntry();
                    selectEntry.setTable(column.getTable() == null ? null : column.getTable().getName());
                    selectEntry.setColumn(column.getColumnName());
                    selectEntry.setAlias(((SelectExpressionItem) item).getAlias() == null ? null : ((SelectExpressionItem) item).getAlias().getName());
                    baseModel.getSelectItems().add(selectEntry);
                }
            }
            // Subqueries in from or join are not Tables, so addTable records nothing for them.
            addTable(plainSelect.getFromItem(), baseModel.getFromItems(), baseModel);
            if (plainSelect.getJoins() != null) {
                for (Join join : plainSelect.getJoins()) {
                    addTable(join.getRightItem(), baseModel.getJoinItems(), baseModel);
                }
            }
        }
    }

    private void addTable(FromItem fromItem, List<TableEntry> tableEntries, BaseModel baseModel) {
        if (fromItem instanceof Table) {
            Table table = (Table) fromItem;
            TableEntry tableEntry = new TableEntry();
            tableEntry.setSchema(table.getSchemaName());
            tableEntry.setName(table.getName());
            tableEntry.setAlias(table.getAlias() == null ? null : table.getAlias().getName());
            tableEntries.add(tableEntry);
            // Maps the alias, or the name when there is none, to the real table name. For "FROM
            // sys_user u" this gives "u" to "sys_user". A repeated alias overwrites the earlier
            // entry.
            baseModel.getAllTables().put(tableEntry.getAlias() == null ? tableEntry.getName() : tableEntry.getAlias(), tableEntry.getName());
            baseModel.getFullTables().add(tableEntry.getName());
        }
    }

    @Override
    protected void processInsert(Insert insert, int index, String sql, Object obj) {
        // With a NullValue tenant id the insert keeps its columns as written and gets no tenant_id
        // added.
        if (!(getTenantLineHandler().getTenantId() instanceof NullValue)) {
            super.processInsert(insert, index, sql, obj);
        }
    }

    /**
     * As in MyBatis-Plus, but no condition for a NullValue tenant id. Selects, updates and deletes
     * all build their tenant conditions here.
     */
    @Override
    public Expression buildTableExpression(Table table, Expression where, String whereSegment) {
        // An ignored table, or a NullValue tenant id, yields null, and then no condition is added
        // for that table.
        if (getTenantLineHandler().ignoreTable(table.getName())) {
            return null;
        }
        Expression tenantId = getTenantLineHandler().getTenantId();
        // getAliasColumn prefers the table alias. For "sys_user u" and tenant 7 this gives
        // "u.tenant_id = 7".
        return tenantId instanceof NullValue ? null : new EqualsTo(getAliasColumn(table), tenantId);
    }
}
