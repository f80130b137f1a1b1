/*
 * Rewrites one table name inside SQL text by parsing it with JSqlParser, editing the parsed tree
 * in place and printing it back. replaceTableName parses the text and hands the select body down,
 * and replaceTableNameInSelect splits set operations such as UNION into their branches.
 * replaceTableNameInPlainSelect renames matching tables in FROM and JOIN and recurses into
 * subqueries there, reaching WHERE subqueries through replaceTableNameInExpression. A renamed
 * table without an alias gets the old name as its alias so column qualifiers still resolve. No
 * state is kept between calls, and each call works on its own parsed tree.
 */
package com.melrevan.foton.common.sdk.utils;

import java.util.List;
import java.util.Objects;

import net.sf.jsqlparser.JSQLParserException;
import net.sf.jsqlparser.expression.Alias;
import net.sf.jsqlparser.expression.BinaryExpression;
import net.sf.jsqlparser.expression.Expression;
import net.sf.jsqlparser.parser.CCJSqlParserUtil;
import net.sf.jsqlparser.schema.Table;
import net.sf.jsqlparser.statement.Statement;
import net.sf.jsqlparser.statement.select.FromItem;
import net.sf.jsqlparser.statement.select.Join;
import net.sf.jsqlparser.statement.select.PlainSelect;
import net.sf.jsqlparser.statement.select.Select;
import net.sf.jsqlparser.statement.select.SelectBody;
import net.sf.jsqlparser.statement.select.SetOperationList;
import net.sf.jsqlparser.statement.select.SubSelect;

/**
 * SQL处理工具类
 */

public class SqlUtil {

    /**
     * Only SELECT statements are rewritten; any other statement that parses is returned as the
     * parser prints it, with no name changed, and text that does not parse throws
     * JSQLParserException.
     */
    public static String replaceTableName(String sql, String oldTableName, String newTableName) throws JSQLParserException {
        // 解析SQL语句
        Statement statement = CCJSqlParserUtil.parse(sql);
        // 判断SQL语句类型
        if (statement instanceof Select) {
            // 如果是SELECT语句，则替换其中的表名
            Select selectStatement = (Select) statement;
            replaceTableNameInSelect(selectStatement.getSelectBody(), oldTableName, newTableName);
        }
        // The text is printed from the edited tree, so spacing and keyword case may differ from
        // the input even where nothing was renamed.
        return statement.toString();
    }

    /**
     * Dispatches on the body type; any other body kind is left untouched.
     */
    private static void replaceTableNameInSelect(SelectBody selectBody, String oldTableName, String newTableName) {
        if (selectBody instanceof PlainSelect) {
            // 如果是普通的SELECT语句，则替换其中的表名
            PlainSelect plainSelect = (PlainSelect) selectBody;
            replaceTableNameInPlainSelect(plainSelect, oldTableName, newTableName);
        } else if (selectBody instanceof SetOperationList) {
            // 如果是UNION等集合操作，则递归替换各个查询中的表名
            SetOperationList setOperationList = (SetOperationList) selectBody;
            // Each branch of a UNION, UNION ALL or similar operation is handled on its own, so a
            // table named in several branches is renamed in all of them.
            for (SelectBody body : setOperationList.getSelects()) {
                replaceTableNameInSelect(body, oldTableName, newTableName);
            }
        }
    }

    /**
     * Matching compares only the table's name part, ignoring case, so schema1.foton_vehicles and
     * FOTON_VEHICLES both match oldTableName foton_vehicles, and the schema prefix is kept.
     */
    private static void replaceTableNameInPlainSelect(PlainSelect plainSelect, String oldTableName, String newTableName) {
        // 获取FROM子句中的表名
        FromItem fromItem = plainSelect.getFromItem();
        // With old name foton_vehicles and new name new_vehicles, FROM foton_vehicles becomes FROM
        // new_vehicles AS foton_vehicles, while FROM foton_vehicles fv becomes FROM new_vehicles
        // fv because the existing alias is kept.
        if (fromItem instanceof Table && ((Table) fromItem).getName().equalsIgnoreCase(oldTableName)) {
            ((Table) fromItem).setName(newTableName);
            /**
             * 未指定别名时，以原表名作为别名追加
             */
            setAlias(fromItem, oldTableName);
        } else if (fromItem instanceof SubSelect) {
            // 如果是FROM子句中的子查询，则递归替换表名
            replaceTableNameInSelect(((SubSelect) fromItem).getSelectBody(), oldTableName, newTableName);
        }
        // 获取JOIN子句中的表名
        List<Join> joins = plainSelect.getJoins();
        // getJoins gives null when the query has no JOIN, hence the check before looping.
        if (joins != null) {
            for (Join join : joins) {
                FromItem joinItem = join.getRightItem();
                // Same rule as the FROM item: a joined table is renamed and aliased, and a joined
                // subquery is searched recursively.
                if (joinItem instanceof Table && ((Table) joinItem).getName().equalsIgnoreCase(oldTableName)) {
                    ((Table) joinItem).setName(newTableName);
                    /**
                     * 未指定别名时，以原表名作为别名追加
                     */
                    setAlias(joinItem, oldTableName);
                } else if (joinItem instanceof SubSelect) {
                    // 如果是JOIN子句中的子查询，则递归替换表名
                    replaceTableNameInSelect(((SubSelect) joinItem).getSelectBody(), oldTableName, newTableName);
                }
            }
        }

        // 替换WHERE子句中子查询的表名
        if (plainSelect.getWhere() != null) {
            // Only subqueries inside WHERE are reached here; a plain column qualifier such as
            // foton_vehicles.id is not renamed, which is why the alias added above keeps it valid.
            replaceTableNameInExpression(plainSelect.getWhere(), oldTableName, newTableName);
        }
    }

    /**
     * Walks the condition tree looking for subqueries: binary operators such as AND, OR and = are
     * split into their left and right operands, and any other expression kind ends the walk for
     * that branch.
     */
    private static void replaceTableNameInExpression(Expression expression, String oldTableName, String newTableName) {
        if (expression instanceof SubSelect) {
            SubSelect subSelect = (SubSelect) expression;
            replaceTableNameInSelect(subSelect.getSelectBody(), oldTableName, newTableName);
        } else if (expression instanceof BinaryExpression) {
            BinaryExpression binaryExpression = (BinaryExpression) expression;
            replaceTableNameInExpression(binaryExpression.getLeftExpression(), oldTableName, newTableName);
            replaceTableNameInExpression(binaryExpression.getRightExpression(), oldTableName, newTableName);
        }
    }

    /**
     * Requires a Table; the callers pass only items already checked to be a Table.
     */
    private static void setAlias(FromItem fromItem, String oldTableName) {
        Table table = (Table) fromItem;
        Alias alias = table.getAlias();
        // An explicit alias wins; otherwise the old name is added with AS (the true flag), so the
        // output reads new_vehicles AS foton_vehicles.
        if (Objects.isNull(alias)) {
            table.setAlias(new Alias(oldTableName, true));
        }
    }

    /**
     * sql is reassigned several times, and the value it holds when replaceTableName runs is the
     * UNION ALL query, whose three branches are each renamed through the set-operation path.
     */
    public static void main(String[] args) throws JSQLParserException {
        String sql = "SELECT  id,vin,model,make,year,color,engine_type,power_type,fuel_type,battery_capacity,range,is_deleted AS deleted,version,tenant_id,create_user,create_time,update_user,update_time  FROM foton_vehicles foton_vehicles  WHERE  is_deleted=0 AND (model = 'Aoling') limit 5 ";
        sql = "(SELECT fv.*\r\n" +
                "FROM foton_vehicles fv\r\n" +
                "INNER JOIN foton_vehicles_data_access_control dac ON fv.id = dac.record_id\r\n" +
                "WHERE dac.group_node_id IN ('n3', 'n1')) ";
        sql = "select t1.s_id as id,t1.s_name,t1.join_date, \n" +
                "t2.score, \n" +
                "t2.* \n" +
                "from schema1.edu_college_student t1\n" +
                "join schema2.foton_vehicles t2\n" +
                "on t2.s_id = t1.s_id \n" +
                "where 1=1 \n";
        sql = "select foton_vehicles.*,t1.* \n" +
                "from original_data.edu_college_student As t1\n" +
                "JOIN original_data.foton_vehicles foton_vehicles \n" +
                "on t1.s_id = foton_vehicles.s_id \n" +
                "where 1=1 ";
        sql = "select t1.*,t1.*,t2.*\n" +
                "from foton_vehicles t1\n" +
                "join edu_college_test_score t2 on t2.s_id = t1.s_id";
        sql = "select\n" +
                "  t1.s_id,\n" +
                "  t1.s_name,\n" +
                "  max(t2.score) as maxscore,\n" +
                "  t2.course\n" +
                "from\n" +
                "  original_data.foton_vehicles t1\n" +
                "  join original_data.foton_vehicles t2 on t2.s_id = t1.s_id\n" +
                "group by\n" +
                "  t2.course,\n" +
                "  t1.s_id,\n" +
                "  t1.s_name";
        sql = "select t2.id from (select t1.id from (select id from original_data.foton_vehicles) t1) t2";
        sql = "select t1.stime,t1.sscore from (select o.create_time as stime,t.score as sscore from original_data.edu_college_student o join original_data.foton_vehicles t on t.s_id = o.s_id ) t1";
        sql = "select t1.*, t4.* from original_data.edu_college_student t1, (select t1.id from (select id from original_data.foton_vehicles)) t4 where t1.id = t4.id";
        sql = "select\n" +
                "  v1.id as t_id,\n" +
                "  v1.s_name as t_s_name,\n" +
                "  v1.join_date as t_date,\n" +
                "  v1.score As t_score,\n" +
                "  t3.course AS t_course\n" +
                "from\n" +
                "  (\n" +
                "    select\n" +
                "      t1.s_id as id,\n" +
                "      t1.s_name,\n" +
                "      t1.join_date,\n" +
                "      t2.score\n" +
                "    from\n" +
                "      original_data.foton_vehicles t1\n" +
                "      join original_data.foton_vehicles t2 on t2.s_id = t1.s_id\n" +
                "    where\n" +
                "      1 = 1\n" +
                "  ) v1\n" +
                "  join original_data.foton_vehicles t3 on t3.s_id = v1.id\n" +
                "  limit 10";
        sql = "select '正常签到' as '签到情况',sum(1) as '次数' from `original_data`.foton_vehicles where is_early = 0 and is_later = 0 \n" +
                "union all \n" +
                "SELECT '迟到' AS '签到情况',if(SUM(is_later)is null,0,SUM(is_later)) AS '次数' FROM `original_data`.foton_vehicles WHERE is_later = 1\n" +
                "union all \n" +
                "SELECT '早退' AS '签到情况',if(SUM(is_early)is null,0,SUM(is_early)) AS '次数' FROM `original_data`.foton_vehicles WHERE is_early = 1";
        String keyword = "foton_vehicles";
        String replacement = "new_vehicles";
        Long s = System.currentTimeMillis();
        String modifiedSql = replaceTableName(sql, keyword, replacement);
        System.out.println(modifiedSql);
        // Prints the milliseconds taken by the parse, rewrite and print.
        System.out.println(System.currentTimeMillis() - s);
    }
}
