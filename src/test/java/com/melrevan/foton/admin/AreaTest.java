/*
 * Checks the /area endpoints end to end against the running program and its database. Each test
 * builds a new family under a random code through add and addFamily, calls an endpoint with the
 * admin token, and then checks both the JSON answer and the area rows read over JDBC. Rows are
 * found by their area code with idOf, so each test needs addFamily to run first. The random code
 * keeps one test's rows apart from rows that other tests leave behind.
 */
package com.melrevan.foton.admin;

import static org.assertj.core.api.Assertions.assertThat;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSONPath;

import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * /area: a parent with children (one disabled), tree, page, get, update, delete; then the refusals.
 */
class AreaTest extends ApiTestSupport {

    private String token;

    /**
     * The code is "A" followed by eight digits, for example A12345678. Children add "1", "22" or
     * "333" to it, so every code in a family is unique and has its own length.
     */
    private final String code = "A" + ThreadLocalRandom.current().nextInt(10_000_000, 99_999_999);

    @BeforeEach
    void signIn() {
        // A new token is taken before each test, so no test depends on a session left by another.
        token = adminToken();
    }

    private JSONObject add(String areaCode, String parentCode, String name, int status) {
        // orderNum is set to the code's length. For a nine-character parent the children get 10,
        // 11 and 12, which puts code1, code22 and code333 in that order.
        return post("/area/add", Map.of("areaCode", areaCode, "parentCode", parentCode, "name", name, "status", status, "orderNum", areaCode.length()), token);
    }

    private Long idOf(String areaCode) {
        // queryForObject throws if no row matches, so this also asserts that the code exists.
        return jdbc.queryForObject("SELECT area_id FROM area WHERE area_code = ?", Long.class, areaCode);
    }

    /** parent code, children code1 and code22 (enabled) and code333 (disabled) */
    private void addFamily() {
        // An empty parentCode makes this a top-level area; each add must answer "200".
        assertThat(add(code, "", code + "省", 1).getString("code")).isEqualTo("200");
        assertThat(add(code + "1", code, code + "甲市", 1).getString("code")).isEqualTo("200");
        assertThat(add(code + "22", code, code + "乙市", 1).getString("code")).isEqualTo("200");
        // Status 0 marks this child as disabled, and the tree test expects it to be left out.
        assertThat(add(code + "333", code, code + "丙市", 0).getString("code")).isEqualTo("200");
    }

    @Test
    void addParentAndChildren() {
        addFamily();
        // Only rows with gmt_create set are counted, so this also checks that the server stamps
        // the creation time; the expected 3 is the three children.
        assertThat(jdbc.queryForObject("SELECT count(*) FROM area WHERE parent_code = ? AND gmt_create IS NOT NULL", Long.class, code)).isEqualTo(3);
    }

    @Test
    void treeFromParentLeavesOutDisabledChildren() {
        addFamily();
        JSONObject tree = post("/area/trees?parentCode=" + code, null, token);
        assertThat(JSONPath.eval(tree, "$.data[*].areaCode")).asList().containsExactly(code);
        // Only the enabled children appear; code333 (status 0) is left out, while the page test
        // below still counts it.
        assertThat(JSONPath.eval(tree, "$.data[0].children[*].areaCode")).asList().containsExactly(code + "1", code + "22");
    }

    @Test
    void pageByNameAndByParent() {
        addFamily();
        // The name filter "A…乙" matches only code22's name.
        JSONObject byName = post("/area/page", Map.of("name", code + "乙", "current", 1, "size", 10), token);
        assertThat(JSONPath.eval(byName, "$.data.records[*].areaCode")).asList().containsExactly(code + "22");
        JSONObject byParent = post("/area/page", Map.of("parentCode", code, "current", 1, "size", 2), token);
        // With size 2 the total still counts all three children, but the records hold only the
        // first two.
        assertThat(byParent.getJSONObject("data").getLongValue("total")).isEqualTo(3);
        assertThat(JSONPath.eval(byParent, "$.data.records[*].areaCode")).asList().containsExactly(code + "1", code + "22");
    }

    @Test
    void getUpdateDelete() {
        addFamily();
        Long id = idOf(code + "1");
        assertThat(JSONPath.eval(post("/area/getArea?areaId=" + id, null, token), "$.data.name")).isEqualTo(code + "甲市");
        // No areaCode is sent, and the row check below confirms the code stays code1.
        JSONObject update = post("/area/update", Map.of("areaId", id, "name", code + "丁市", "status", 0, "remark", "改"), token);
        assertThat(update.getBoolean("data")).isTrue();
        assertThat(jdbc.queryForMap("SELECT name, status, remark, area_code FROM area WHERE area_id = ?", id))
                .containsEntry("name", code + "丁市").containsEntry("status", 0).containsEntry("remark", "改").containsEntry("area_code", code + "1");
        assertThat(post("/area/delete?areaId=" + id, null, token).getBoolean("data")).isTrue();
        // After the delete, getArea answers null data rather than an error code.
        assertThat(post("/area/getArea?areaId=" + id, null, token).get("data")).isNull();
        // A second delete of the same id answers false.
        assertThat(post("/area/delete?areaId=" + id, null, token).getBoolean("data")).isFalse();
    }

    @Test
    void refusals() {
        addFamily();
        // An empty name is refused with "400".
        assertThat(add(code + "4", code, "", 1).getString("code")).isEqualTo("400");
        JSONObject duplicate = add(code + "1", code, "重复", 1);
        assertThat(duplicate.getString("message")).isEqualTo("区域已存在，请勿重复添加!");
        // Moving code22 onto code1, which is already taken, is refused with "500".
        JSONObject changeToTaken = post("/area/update", Map.of("areaId", idOf(code + "22"), "areaCode", code + "1"), token);
        assertThat(changeToTaken.getString("code")).isEqualTo("500");
        // Four rows (the parent and three children) show that none of the refused calls wrote
        // anything; LIKE code% also covers code4.
        assertThat(jdbc.queryForObject("SELECT count(*) FROM area WHERE area_code LIKE ?", Long.class, code + "%")).isEqualTo(4);
        // A parent code that does not exist (code + "9") answers "601".
        assertThat(post("/area/trees?parentCode=" + code + "9", null, token).getString("code")).isEqualTo("601");
    }
}
