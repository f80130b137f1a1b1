/*
 * Checks the /dict endpoints, where a category row has no parent and its items point to it by
 * parentId and share its dictType. addCategory writes a category and two items, and each test then
 * calls an endpoint and checks the dict rows over JDBC. Some tests also read the Redis hash
 * "spatiotemporal:dict:list", where each field is a dictType whose value maps item values to
 * labels. Rows are found by type and value with idOf, and the type is random per test instance so
 * tests do not see each other's rows.
 */
package com.melrevan.foton.admin;

import static org.assertj.core.api.Assertions.assertThat;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSONPath;
import com.melrevan.foton.admin.domain.enums.CommonEnum;

import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * /dict: a category with items (type = the category's value), trees, update, get, delete, and the
 * Redis item map; then the refusals.
 */
class DictTest extends ApiTestSupport {

    private String token;

    /**
     * The type is "t" followed by the first eight characters of a random UUID. The category's
     * value and dictType both equal it.
     */
    private final String type = "t" + UUID.randomUUID().toString().substring(0, 8);

    @BeforeEach
    void signIn() {
        token = adminToken();
    }

    private JSONObject add(Long parentId, String value, String label, String dictType) {
        JSONObject body = new JSONObject();
        // Map.of rejects null values, so parentId is put separately; the category is added with a
        // null parentId.
        body.putAll(Map.of("value", value, "label", label, "dictType", dictType));
        body.put("parentId", parentId);
        return post("/dict/add", body, token);
    }

    private Long idOf(String dictType, String value) {
        return jdbc.queryForObject("SELECT id FROM dict WHERE dict_type = ? AND value = ?", Long.class, dictType, value);
    }

    /** a category and items a, b; answers the category's id */
    private Long addCategory() {
        // The category has no parent, and its value equals its type.
        assertThat(add(null, type, "分类", type).getString("code")).isEqualTo("200");
        Long category = idOf(type, type);
        assertThat(add(category, "a", "甲", type).getString("code")).isEqualTo("200");
        assertThat(add(category, "b", "乙", type).getString("code")).isEqualTo("200");
        return category;
    }

    @Test
    void addCategoryAndItems() {
        Long category = addCategory();
        assertThat(jdbc.queryForList("SELECT value FROM dict WHERE parent_id = ? ORDER BY value", String.class, category)).containsExactly("a", "b");
        // The hash field for the type holds a JSON text of the item map, so the check looks for
        // the "a" and "b" pairs inside it.
        assertThat(redis.opsForHash().get("spatiotemporal:dict:list", type).toString()).contains("\"a\":\"甲\"", "\"b\":\"乙\"");
    }

    @Test
    void treeAndSubset() {
        Long category = addCategory();
        JSONObject tree = post("/dict/trees?parentId=" + category, null, token);
        assertThat(JSONPath.eval(tree, "$.data[*].value")).asList().containsExactly(type);
        // The order of the children is not fixed, so any order is accepted.
        assertThat(JSONPath.eval(tree, "$.data[0].children[*].value")).asList().containsExactlyInAnyOrder("a", "b");
        JSONObject subset = post("/dict/treesSubset?parentId=" + category, null, token);
        // treesSubset answers the category's children directly, without the category node around
        // them.
        assertThat(JSONPath.eval(subset, "$.data[*].value")).asList().containsExactlyInAnyOrder("a", "b");
    }

    @Test
    void updateCarriesCategoryTypeToItems() {
        Long category = addCategory();
        // The category is updated with parentId 0 and a new dictType, type + "x".
        Map<String, Object> body = Map.of("id", category, "parentId", 0, "value", type, "label", "新分类", "dictType", type + "x");
        assertThat(post("/dict/update", body, token).getString("code")).isEqualTo("200");
        // Three rows (the category and its two items) all carry the new type, so the change
        // reaches the children too.
        assertThat(jdbc.queryForList("SELECT dict_type FROM dict WHERE id = ? OR parent_id = ?", String.class, category, category))
                .hasSize(3).containsOnly(type + "x");
        // an item's new label moves into the Redis map of its type
        Long a = idOf(type + "x", "a");
        post("/dict/update", Map.of("id", a, "parentId", category, "value", "a", "label", "丙", "dictType", type + "x"), token);
        // The label is read back through code and value, so it must now be found under the new
        // type.
        assertThat(post("/dict/getDictItemLabel?code=" + type + "x&value=a", null, token).getString("data")).isEqualTo("丙");
    }

    @Test
    void getById() {
        Long category = addCategory();
        JSONObject dict = post("/dict/get?id=" + idOf(type, "b"), null, token).getJSONObject("data");
        assertThat(dict.getString("label")).isEqualTo("乙");
        assertThat(dict.getLong("parentId")).isEqualTo(category);
    }

    @Test
    void deleteWithDescendants() {
        Long category = addCategory();
        // a1 is added under item a, so the delete below must clear three levels.
        add(idOf(type, "a"), "a1", "甲一", type);
        assertThat(post("/dict/delete?id=" + category, null, token).getString("code")).isEqualTo("200");
        // A count of zero for the type shows the category, its items and the grandchild are all
        // gone.
        assertThat(jdbc.queryForObject("SELECT count(*) FROM dict WHERE dict_type = ?", Long.class, type)).isZero();
    }

    @Test
    void itemMapAndLabelFromRedis() {
        addCategory();
        JSONObject items = post("/dict/getDictItems?code=" + type, null, token);
        assertThat(items.getJSONObject("data").getJSONObject("map")).containsEntry("a", "甲").containsEntry("b", "乙");
        assertThat(post("/dict/getDictItemLabel?code=" + type + "&value=b", null, token).getString("data")).isEqualTo("乙");
        // A value missing from the map answers null data.
        assertThat(post("/dict/getDictItemLabel?code=" + type + "&value=z", null, token).getString("data")).isNull();
    }

    @Test
    void refusals() {
        Long category = addCategory();
        // a duplicate value under one parent is refused, by an add and by an update
        assertThat(add(category, "a", "重复", type).getString("code")).isEqualTo(CommonEnum.PERMSSION_ORG_THE_SAME.getCode());
        // The first item a is untouched; the refused add wrote no second row.
        assertThat(jdbc.queryForList("SELECT label FROM dict WHERE parent_id = ? AND value = 'a'", String.class, category)).containsExactly("甲");
        Map<String, Object> toA = Map.of("id", idOf(type, "b"), "parentId", category, "value", "a", "label", "乙改", "dictType", type);
        assertThat(post("/dict/update", toA, token).getString("code")).isEqualTo(CommonEnum.PERMSSION_ORG_THE_SAME.getCode());
        // The refused update left b's label as it was.
        assertThat(jdbc.queryForObject("SELECT label FROM dict WHERE id = ?", String.class, idOf(type, "b"))).isEqualTo("乙");
        // unknown parents and a missing item
        assertThat(add(-1L, "c", "丙", type).getString("code")).isEqualTo("601");
        assertThat(post("/dict/trees?parentId=-1", null, token).getString("code")).isEqualTo("601");
        assertThat(post("/dict/treesSubset?parentId=-1", null, token).getString("code")).isEqualTo("601");
        assertThat(post("/dict/delete?id=-1", null, token).getString("code")).isEqualTo("603");
        // a category with nothing in Redis answers an empty map
        assertThat(post("/dict/getDictItems?code=" + type + "none", null, token).getJSONObject("data").getJSONObject("map")).isEmpty();
    }
}
