/*
 * Turns a JSON tree of and/or groups and field conditions into a SQL condition string. The public
 * buildSql parses the text with Jackson and chooses a path from the top-level key: "and", then
 * "or", otherwise a single condition. The AND and OR builders walk their arrays, join the parts
 * inside parentheses and call each other for nested groups. Fields must match a dotted-identifier
 * pattern and operators a fixed set. Text values become quoted literals; other values are written
 * as raw text. A parse error or a rejected field or operator makes the public method return an
 * empty string.
 */
package com.melrevan.foton.common.sdk.utils;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Pattern;

public class JsonToSql {

    /**
     * Whole-string match: names of letters, digits and underscores that don't start with a digit,
     * optionally joined by dots, so "t.status" passes while "1a" and "a-b" fail.
     */
    private static final Pattern IDENTIFIER = Pattern.compile("[A-Za-z_][A-Za-z0-9_]*(\\.[A-Za-z_][A-Za-z0-9_]*)*");
    /**
     * Compared after checkOperator has normalized case and spacing; IN and BETWEEN are not
     * accepted.
     */
    private static final Set<String> OPERATORS = new HashSet<>(Arrays.asList(
            "=", "!=", "<>", "<", "<=", ">", ">=", "LIKE", "NOT LIKE", "IS", "IS NOT"));

    public static void main(String[] args) {
        // Example usage
        String jsonQuery = "{\"and\":[{\"field\":\"department\",\"operator\":\"=\",\"value\":\"NOA\"},{\"or\":[{\"field\":\"status\",\"operator\":\"=\",\"value\":\"active\"},{\"field\":\"status\",\"operator\":\"=\",\"value\":\"onleave\"}]}]}";
        // Prints "(department = 'NOA' AND ((status = 'active' OR status = 'onleave')))"; the OR
        // group gets two sets of parentheses, because the AND builder wraps the already
        // parenthesized OR result.
        String sqlQuery = buildSql(jsonQuery);
        System.out.println(sqlQuery);
    }

    public static String buildSql(String jsonQuery) {
        // Stays empty when parsing or validation throws an IOException.
        String sqlQuery = "";
        try {
            ObjectMapper mapper = new ObjectMapper();
            JsonNode queryJsonSimple = mapper.readTree(jsonQuery);
            sqlQuery = buildSql(queryJsonSimple);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sqlQuery;
    }

    private static String buildSql(JsonNode queryJson) throws IOException {
        // "and" is checked first, so an object with both keys uses only its "and" array.
        if (queryJson.has("and")) {
            ArrayNode andClauses = (ArrayNode) queryJson.get("and");
            return buildAndClause(andClauses);
        } else if (queryJson.has("or")) {
            ArrayNode orClauses = (ArrayNode) queryJson.get("or");
            return buildOrClause(orClauses);
        } else {
            // A lone condition is not wrapped in parentheses, for example
            // {"field":"age","operator":">","value":30} gives "age > 30".
            return buildSimpleCondition(queryJson);
        }
    }

    private static String buildSimpleCondition(JsonNode condition) throws IOException {
        String field = condition.get("field").asText();
        String operator = condition.get("operator").asText();
        JsonNode valueNode = condition.get("value");
        return checkField(field) + " " + checkOperator(operator) + " " + quote(valueNode);
    }

    private static String checkField(String field) throws IOException {
        if (!IDENTIFIER.matcher(field).matches()) {
            throw new IOException("Invalid field: " + field);
        }
        return field;
    }

    private static String checkOperator(String operator) throws IOException {
        // Trims, collapses inner whitespace and uppercases, so " is  not " becomes "IS NOT", and
        // this canonical form is what gets written.
        String op = operator.trim().replaceAll("\\s+", " ").toUpperCase(Locale.ROOT);
        if (!OPERATORS.contains(op)) {
            throw new IOException("Invalid operator: " + operator);
        }
        return op;
    }

    /**
     * Each object element becomes a nested AND group, a nested OR group or a single condition, in
     * that order of priority. A nested group from an object gets an extra pair of parentheses.
     */
    private static String buildOrClause(ArrayNode orClauses) throws IOException {
        StringBuilder sql = new StringBuilder("(");
        for (int i = 0; i < orClauses.size(); i++) {
            if (i > 0) {
                sql.append(" OR ");
            }
            JsonNode clause = orClauses.get(i);
            if (clause.isObject()) {
                ObjectNode obj = (ObjectNode) clause;
                String field = obj.get("field") != null ? obj.get("field").asText() : null;
                String operator = obj.get("operator") != null ? obj.get("operator").asText() : null;
                JsonNode valueNode = obj.get("value");

                if (obj.has("and")) {
                    JsonNode andNode = obj.get("and");
                    if (andNode.isArray()) {
                        sql.append("(").append(buildAndClause((ArrayNode) andNode)).append(")");
                    }
                } else if (obj.has("or")) {
                    JsonNode orNode = obj.get("or");
                    if (orNode.isArray()) {
                        sql.append("(").append(buildOrClause((ArrayNode) orNode)).append(")");
                    }
                } else if (field != null && operator != null && valueNode != null) {
                    sql.append(checkField(field)).append(" ").append(checkOperator(operator)).append(" ").append(quote(valueNode));
                }
            } else if (clause.isArray()) {
                // A bare nested array is read as another OR group without extra parentheses, so
                // [[a,b],c] gives "((a OR b) OR c)".
                sql.append(buildOrClause((ArrayNode) clause));
            }
        }
        sql.append(")");
        return sql.toString();
    }

    /**
     * Same structure as the OR builder but joined with " AND "; a bare nested array inside an AND
     * list is also joined with AND.
     */
    private static String buildAndClause(ArrayNode andClauses) throws IOException {
        StringBuilder sql = new StringBuilder("(");
        for (int i = 0; i < andClauses.size(); i++) {
            if (i > 0) {
                sql.append(" AND ");
            }
            JsonNode clause = andClauses.get(i);
            if (clause.isObject()) {
                ObjectNode obj = (ObjectNode) clause;
                String field = obj.get("field") != null ? obj.get("field").asText() : null;
                String operator = obj.get("operator") != null ? obj.get("operator").asText() : null;
                JsonNode valueNode = obj.get("value");

                if (obj.has("and")) {
                    JsonNode andNode = obj.get("and");
                    if (andNode.isArray()) {
                        sql.append("(").append(buildAndClause((ArrayNode) andNode)).append(")");
                    }
                } else if (obj.has("or")) {
                    JsonNode orNode = obj.get("or");
                    if (orNode.isArray()) {
                        sql.append("(").append(buildOrClause((ArrayNode) orNode)).append(")");
                    }
                } else if (field != null && operator != null && valueNode != null) {
                    sql.append(checkField(field)).append(" ").append(checkOperator(operator)).append(" ").append(quote(valueNode));
                }
            } else if (clause.isArray()) {
                sql.append(buildAndClause((ArrayNode) clause));
            }
        }
        sql.append(")");
        return sql.toString();
    }

    /**
     * Text has single quotes doubled, so O'Brien becomes 'O''Brien'. Numbers and booleans use
     * asText (30 gives 30, true gives true), an explicit JSON null gives null, and a missing node
     * gives NULL.
     */
    private static String quote(JsonNode valueNode) {
        if (valueNode != null && valueNode.isTextual()) {
            // escape single quotes inside string literals
            return "'" + valueNode.asText().replace("'", "''") + "'";
        } else {
            return valueNode != null ? valueNode.asText() : "NULL";
        }
    }
}
