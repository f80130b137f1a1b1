/*
 * Narrows SELECT statements for a logged-in user by ANDing row conditions read from Redis onto the
 * statement's where clause. processDataPermission finds the main table name and checks the current
 * user. For a user with a positive tenant id and an org id, it reads a Redis hash keyed by app
 * name, that table and the org. Each hash field names a column and holds an operator and a value,
 * which become JSqlParser conditions; inExpression and addExpressions build the IN and NOT IN
 * lists. The select is changed in place, and a failure while filtering such a user leaves it
 * matching no rows.
 */
package com.melrevan.foton.common.sdk.intercept;

import com.beltario.spatiotemporal.web.core.domain.entity.admin.User;

import com.baomidou.mybatisplus.extension.plugins.handler.DataPermissionHandler;
import com.melrevan.foton.common.sdk.service.SdkContext;
import com.melrevan.foton.common.sdk.utils.StrUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import net.sf.jsqlparser.expression.Alias;
import net.sf.jsqlparser.expression.DoubleValue;
import net.sf.jsqlparser.expression.Expression;
import net.sf.jsqlparser.expression.HexValue;
import net.sf.jsqlparser.expression.LongValue;
import net.sf.jsqlparser.expression.StringValue;
import net.sf.jsqlparser.expression.operators.conditional.AndExpression;
import net.sf.jsqlparser.expression.operators.relational.ExpressionList;
import net.sf.jsqlparser.expression.operators.relational.GreaterThan;
import net.sf.jsqlparser.expression.operators.relational.GreaterThanEquals;
import net.sf.jsqlparser.expression.operators.relational.InExpression;
import net.sf.jsqlparser.expression.operators.relational.IsNullExpression;
import net.sf.jsqlparser.expression.operators.relational.MinorThan;
import net.sf.jsqlparser.expression.operators.relational.MinorThanEquals;
import net.sf.jsqlparser.schema.Column;
import net.sf.jsqlparser.schema.Table;
import net.sf.jsqlparser.statement.select.PlainSelect;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.data.redis.core.RedisTemplate;

public class MyDataPermissionHandler implements DataPermissionHandler {

    private static final Logger log = LoggerFactory.getLogger(MyDataPermissionHandler.class);

    /**
     * Used only by getRowInfo to look up keys and read the rule hash; set by the two-argument
     * constructor.
     */
    private RedisTemplate<String, Object> dpRedisTemplate;

    /**
     * One of the parts of the Redis key built in getRowInfo, so rules are kept apart per
     * application.
     */
    private String appName;

    public MyDataPermissionHandler(RedisTemplate<String, Object> dpRedisTemplate, String appName) {
        this.dpRedisTemplate = dpRedisTemplate;
        this.appName = appName;
    }

    public void processDataPermission(PlainSelect plainSelect, String whereSegment) {
        // A select without from (SELECT nextval(...)) reads no table and gets no row condition.
        if (null == plainSelect.getFromItem()) {
            return;
        }
        boolean rowFilter = false;
        try {
            // 当前的登录人
            User user = SdkContext.getCurrentUser();
            // Filtering applies only when all three hold: a current user exists, its tenant id is
            // non-null and above zero, and its org id is non-null. A user with tenant id 0 or no
            // org gets the select unchanged.
            rowFilter = !Objects.isNull(user) && !Objects.isNull(user.getTenantId()) && user.getTenantId() > 0L && !Objects.isNull(user.getOrgId());
            Object where = plainSelect.getWhere();
            // AndExpression needs a left operand, so the placeholder gives the chain a start. It
            // is only written back through setWhere inside the rule loop, so a select with no
            // where and no usable rules keeps no where.
            if (where == null) {
                // 默认拼接上1=1
                where = new HexValue(" 1 = 1 ");
            }
            log.info("开始进行权限过滤,where: {}, whereSegment: {}", where, whereSegment);
            // With no dot in whereSegment, lastIndexOf is -1 and substring throws. The catch then
            // replaces the where with 1 = 2 when rowFilter is true.
            String namespace = whereSegment.substring(0, whereSegment.lastIndexOf("."));

            // 查询的表
            Table fromItem = (Table) plainSelect.getFromItem();
            // 若主表有别名 则取别名
            Alias fromItemAlias = fromItem.getAlias();
            // For FROM t_order o the name is o, so the Redis lookup in getRowInfo uses the alias,
            // not the table name.
            String mainTableName = fromItemAlias == null ? fromItem.getName() : fromItemAlias.getName();
            log.info("from主表名:{}", mainTableName);

            if (rowFilter) {
                // 行权限
                Long orgId = user.getOrgId();
                // Null when no Redis key matches; otherwise the hash fields are column names and
                // the values are maps with oper and val.
                Map<Object, Object> rwowMap = getRowInfo(mainTableName, orgId);
                if (!Objects.isNull(rwowMap) && !rwowMap.isEmpty()) {
                    for (Object key : rwowMap.keySet()) {
                        Object object = rwowMap.get(key);
                        if (Objects.isNull(object)) {
                            continue;
                        }
                        Map<String, Object> val = (Map) object;
                        // An entry without oper or val is skipped.
                        if (val.isEmpty() || Objects.isNull(val.get("oper")) || Objects.isNull(val.get("val"))) {
                            continue;
                        }

                        // The hash field is used verbatim as an unqualified column name.
                        Column column = new Column(String.valueOf(key));
                        String oper = (String) val.get("oper");
                        Object value = val.get("val");

                        List<Object> valueList = new ArrayList<>();
                        // Example: field status holding {oper: ge, val: 3} turns where into "<old
                        // where> AND status >= '3'". For gt, ge, lt and le, the value is always
                        // written as a string literal via String.valueOf. Unknown operators add
                        // nothing.
                        switch (oper) {
                            case "ie":
                                IsNullExpression isNullExpression = new IsNullExpression();
                                isNullExpression.setLeftExpression(column);
                                isNullExpression.setNot(false);
                                where = new AndExpression((Expression) where, isNullExpression);
                                break;
                            case "ne":
                                IsNullExpression isNotNullExpression = new IsNullExpression();
                                isNotNullExpression.setLeftExpression(column);
                                isNotNullExpression.setNot(true);
                                where = new AndExpression((Expression) where, isNotNullExpression);
                                break;
                            case "gt":
                                GreaterThan gt = new GreaterThan();
                                gt.setLeftExpression(column);
                                gt.setRightExpression(new StringValue(String.valueOf(value)));
                                where = new AndExpression((Expression) where, gt);
                                break;
                            case "ge":
                                GreaterThanEquals ge = new GreaterThanEquals();
                                ge.setLeftExpression(column);
                                ge.setRightExpression(new StringValue(String.valueOf(value)));
                                where = new AndExpression((Expression) where, ge);
                                break;
                            case "lt":
                                MinorThan lt = new MinorThan();
                                lt.setLeftExpression(column);
                                lt.setRightExpression(new StringValue(String.valueOf(value)));
                                where = new AndExpression((Expression) where, lt);
                                break;
                            case "le":
                                MinorThanEquals le = new MinorThanEquals();
                                le.setLeftExpression(column);
                                le.setRightExpression(new StringValue(String.valueOf(value)));
                                where = new AndExpression((Expression) where, le);
                                break;
                            // The single val is wrapped in a list, and addExpressions flattens a
                            // collection val, so {oper: contain, val: [1, 2]} gives status IN (1,
                            // 2).
                            case "contain":
                                valueList.add(value);
                                InExpression inExpression = inExpression(valueList, column, false);
                                where = new AndExpression((Expression) where, inExpression);
                                break;
                            case "uncontain":
                                valueList.add(value);
                                InExpression notInExpression = inExpression(valueList, column, true);
                                where = new AndExpression((Expression) where, notInExpression);
                                break;
                            default:
                                break;
                        }
                        // This runs after every rule, including unknown operators. So the select
                        // holds the conditions added so far, plus the 1 = 1 placeholder when it
                        // had no where.
                        plainSelect.setWhere((Expression) where);
                    }
                }
            }

            log.info(plainSelect.toString());
            new HexValue(" 1 = 2 ");
        } catch (Exception e) {
            e.printStackTrace();
            // rowFilter is set from the user, tenant and org checks before anything else. For a
            // user whose rows are filtered, any failure replaces the whole where with 1 = 2, so no
            // rows come back.
            if (rowFilter) {
                // 行权限处理失败时不返回任何数据
                plainSelect.setWhere(new HexValue(" 1 = 2 "));
            }
        }
    }

    private Map<Object, Object> getRowInfo(String mainTableName, Long orgId) {
        // The key joins a fixed prefix with appName, the table or alias name, the org id and the
        // suffix row, in that order.
        String key = StrUtil.concatStr("foton:application:datapermission:orgId:", appName, mainTableName, String.valueOf(orgId), "row");
        // RedisTemplate.keys treats the string as a match pattern. When several keys match, only
        // the first one the set yields is read in the next lines.
        Set<String> keys = dpRedisTemplate.keys(key);
        if (keys.isEmpty()) {
            return null;
        }
        String rowKey = keys.stream().findFirst().get();
        // Returns every field and value of that hash in one call.
        return dpRedisTemplate.opsForHash().entries(rowKey);
    }

    /**
     * Builds column IN (...) or, with not true, column NOT IN (...). Each item of valueList goes
     * through addExpressions, so nested collections add their items to the same flat list.
     */
    private InExpression inExpression(List<Object> valueList, Column column, boolean not) {
        InExpression inExpression = new InExpression();
        inExpression.setLeftExpression(column);

        ExpressionList expressionList = new ExpressionList();
        List<Expression> expressions = new ArrayList<>();
        for (Object value : valueList) {
            addExpressions(expressions, value);
        }
        expressionList.setExpressions(expressions);
        inExpression.setRightItemsList(expressionList);
        inExpression.setNot(not);
        return inExpression;
    }

    private void addExpressions(List<Expression> expressions, Object value) {
        String strVal = StrUtil.nvl(value);
        // Strings become string literals, Integer and Long become LongValue, and Double becomes
        // DoubleValue. A collection adds each of its items, and any other value a string literal.
        if (value instanceof String) {
            expressions.add(new StringValue(strVal));
        } else if (value instanceof Integer || value instanceof Long) {
            // Integer and Long are turned into a numeric literal through their string form.
            expressions.add(new LongValue(Long.valueOf(strVal)));
        } else if (value instanceof Double) {
            expressions.add(new DoubleValue(strVal));
        } else if (value instanceof Collection) {
            ((Collection<?>) value).forEach(item -> addExpressions(expressions, item));
        } else if (value != null) {
            // A null value, including a null item inside a collection, adds nothing to the list.
            expressions.add(new StringValue(strVal));
        }
    }

    @Override
    public Expression getSqlSegment(Expression where, String mappedStatementId) {
        log.info("***** 开始进行权限过滤,原where: {},mappedStatementId: {}", where, mappedStatementId);
        // Only logs and returns null; the conditions in this class are added by
        // processDataPermission, which changes the PlainSelect directly.
        return null;
    }

    /**
     * Leaves dpRedisTemplate and appName unset; only the two-argument constructor gives getRowInfo
     * what it needs.
     */
    public MyDataPermissionHandler() {
    }
}
