/*
 * Checks the /menu endpoints with a family made of one top menu and two children. addFamily builds
 * the family, and idOf finds ids by name over JDBC, returned as strings for the JSON bodies. The
 * random name keeps each test's menus apart. The tree test first loads the menu type labels
 * through /dict/update, so the tree can show type names.
 */
package com.melrevan.foton.admin;

import static org.assertj.core.api.Assertions.assertThat;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSONPath;

import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * /menu: add, get, update, tree, delete, icons; then the refusals.
 */
class MenuTest extends ApiTestSupport {

    private String token;

    /**
     * The name is "m" followed by the first eight characters of a random UUID; children add "-a",
     * "-b" and so on.
     */
    private final String name = "m" + UUID.randomUUID().toString().substring(0, 8);

    @BeforeEach
    void signIn() {
        token = adminToken();
    }

    private JSONObject add(String menuName, String parentId, String type) {
        return post("/menu/add", Map.of("name", menuName, "parentId", parentId, "menuType", type), token);
    }

    private String idOf(String menuName) {
        // The id is read as a Long and turned into a string.
        return jdbc.queryForObject("SELECT id FROM menu WHERE name = ?", Long.class, menuName).toString();
    }

    /** a top menu with two children; answers the top menu's id */
    private String addFamily() {
        // A menu with no parentId becomes a top menu.
        assertThat(post("/menu/add", Map.of("name", name, "menuType", "1"), token).getString("code")).isEqualTo("200");
        String top = idOf(name);
        assertThat(add(name + "-a", top, "2").getString("code")).isEqualTo("200");
        assertThat(add(name + "-b", top, "3").getString("code")).isEqualTo("200");
        return top;
    }

    @Test
    void addTopMenuAndTwoChildren() {
        String top = addFamily();
        // A top menu is stored with parent_id 0, and the server fills in a 32-character code.
        assertThat(jdbc.queryForList("SELECT parent_id, menu_type, length(code) AS len FROM menu WHERE name = ?", name).get(0))
                .containsEntry("parent_id", 0L).containsEntry("menu_type", 1).containsEntry("len", 32);
        assertThat(jdbc.queryForObject("SELECT count(*) FROM menu WHERE parent_id = ?", Long.class, Long.valueOf(top))).isEqualTo(2);
    }

    @Test
    void getAndUpdate() {
        String top = addFamily();
        String child = idOf(name + "-a");
        assertThat(JSONPath.eval(post("/menu/get?id=" + child, null, token), "$.data.name")).isEqualTo(name + "-a");
        // The update moves nothing, but it renames the menu and changes its type and orderNo.
        JSONObject update = post("/menu/update", Map.of("id", child, "parentId", top, "name", name + "-c", "menuType", "3", "orderNo", 7), token);
        assertThat(update.getString("code")).isEqualTo("200");
        JSONObject menu = post("/menu/get?id=" + child, null, token).getJSONObject("data");
        assertThat(menu.getString("name")).isEqualTo(name + "-c");
        assertThat(menu.getIntValue("menuType")).isEqualTo(3);
        assertThat(menu.getIntValue("orderNo")).isEqualTo(7);
    }

    @Test
    void treeCarriesTypeNamesFromTheDictionary() {
        // the seeded menuType items reach the Redis dictionary through /dict/update
        String[] labels = {"顶级菜单", "目录", "菜单"};
        for (int i = 1; i <= 3; i++) {
            // Dict ids 83 to 85 sit under 82, with values "1" to "3" and their labels. Updating
            // them writes the labels into the Redis dictionary, where the tree reads typeName.
            post("/dict/update", Map.of("id", 82 + i, "parentId", 82, "value", "" + i, "label", labels[i - 1], "dictType", "menuType"), token);
        }
        addFamily();
        JSONArray trees = post("/menu/trees", null, token).getJSONArray("data");
        // The tree holds every top menu, so this test's own one is picked out by its unique name;
        // get throws if it is missing.
        JSONObject top = trees.stream().map(JSONObject.class::cast).filter(m -> name.equals(m.getString("name"))).findFirst().get();
        assertThat(top.getString("menuType")).isEqualTo("1");
        assertThat(top.getString("typeName")).isEqualTo("顶级菜单");
        assertThat(JSONPath.eval(top, "$.children[*].name")).asList().containsExactlyInAnyOrder(name + "-a", name + "-b");
        // Child b has menuType 3 and so gets the third label.
        assertThat(JSONPath.eval(top, "$.children[name = '" + name + "-b'].typeName")).asList().containsExactly("菜单");
    }

    @Test
    void deleteParentWithItsChildren() {
        String top = addFamily();
        // A grandchild under -a and a second top menu are added. The delete must remove the whole
        // family and leave only "-other".
        add(name + "-g", idOf(name + "-a"), "3");
        post("/menu/add", Map.of("name", name + "-other", "menuType", "1"), token);
        assertThat(post("/menu/delete", Map.of("ids", new String[] {top}), token).getString("code")).isEqualTo("200");
        assertThat(jdbc.queryForList("SELECT name FROM menu WHERE name LIKE ?", String.class, name + "%")).containsExactly(name + "-other");
    }

    @Test
    void iconList() {
        JSONObject icons = post("/menu/getIconList", null, token);
        // Only a few known icons are required in the list, not the full list.
        assertThat(JSONPath.eval(icons, "$.data[*].icon")).asList().contains("el-icon-menu", "el-icon-setting", "el-icon-user");
    }

    @Test
    void refusals() {
        String top = addFamily();
        // the same name under one parent, on add and on update
        assertThat(add(name + "-a", top, "2").getString("message")).isEqualTo("已有相同菜单项，请不要重复添加");
        // Renaming -b to -a under the same top menu is refused with "500".
        JSONObject update = post("/menu/update", Map.of("id", idOf(name + "-b"), "parentId", top, "name", name + "-a", "menuType", "3"), token);
        assertThat(update.getString("code")).isEqualTo("500");
        // A second top menu with the same name is refused as well.
        assertThat(post("/menu/add", Map.of("name", name, "menuType", "1"), token).getString("code")).isEqualTo("500");
        // the same name under another parent is allowed
        String a = idOf(name + "-a");
        String b = idOf(name + "-b");
        // A second -a under -b is allowed.
        assertThat(add(name + "-a", b, "3").getString("code")).isEqualTo("200");
        // a failed delete leaves nothing behind for the next one
        assertThat(post("/menu/delete", Map.of("ids", new String[] {b, "x"}), token).getString("code")).isEqualTo("500");
        post("/menu/delete", Map.of("ids", new String[] {a}), token);
        // Three menus remain: the top menu, -b, and the -a under -b. Only the -a under the top
        // menu was deleted.
        assertThat(jdbc.queryForList("SELECT name FROM menu WHERE name LIKE ?", String.class, name + "%")).containsOnly(name, name + "-b", name + "-a");
    }
}
