/*
 * Drives the organisation endpoints over HTTP as the administrator and checks the results both in
 * the JSON replies and in the org table. Every org name gets the per-instance random suffix. The
 * helpers add, id and cleanUp all work on name plus suffix: add posts a name and a parent, id
 * reads the new row back by name, and the after-each delete removes every row ending in the
 * suffix. The first test follows one path in order: build a tree, read it, rename, list, delete.
 * The second checks refusals and that nothing was removed.
 */
package com.melrevan.foton.admin;

import static org.assertj.core.api.Assertions.assertThat;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Arrays;
import java.util.UUID;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * /org: the organisation tree of the signed-in tenant.
 */
class OrgTest extends ApiTestSupport {

    /**
     * The first eight characters of a random UUID, drawn anew for each test instance. It is
     * appended to every name so that names stay unique between runs and cleanup finds only this
     * instance's rows.
     */
    private final String tag = UUID.randomUUID().toString().substring(0, 8);

    @AfterEach
    void cleanUp() {
        // The leading wildcard matches on the suffix, so this also removes renamed orgs such as
        // branchX, because every rename keeps the tag.
        jdbc.update("DELETE FROM org WHERE name LIKE ?", "%" + tag);
    }

    private JSONObject add(String name, Long parentId, String token) {
        // Returns the whole reply so that refusal checks can read its code. A null parentId is how
        // the test creates its own root.
        return post("/org/add", new JSONObject().fluentPut("name", name + tag).fluentPut("parentId", parentId), token);
    }

    private Long id(String name) {
        // queryForObject throws when no row or more than one row matches, so a duplicate name
        // accepted by /org/add would fail here.
        return jdbc.queryForObject("SELECT id FROM org WHERE name = ?", Long.class, name + tag);
    }

    private String code(Long id) {
        return jdbc.queryForObject("SELECT code FROM org WHERE id = ?", String.class, id);
    }

    private static JSONObject node(JSONArray nodes, Long id) {
        // Searches one level of a tree reply for the node with this id and returns null if none
        // matches. id.equals is false for a node without an id.
        return nodes.stream().map(JSONObject.class::cast).filter(n -> id.equals(n.getLong("id"))).findFirst().orElse(null);
    }

    private static Object[] names(JSONArray nodes) {
        return nodes.stream().map(n -> ((JSONObject) n).getString("name")).toArray();
    }

    @Test
    void addReadUpdateTreeAndDeleteOrgs() {
        String t = adminToken();
        add("root", null, t);
        Long root = id("root");
        add("branchA", root, t);
        add("branchB", root, t);
        Long a = id("branchA");
        add("leafA1", a, t);
        add("leafA2", a, t);
        Long a2 = id("leafA2");
        // a child's code is its own segment before the parent's code; siblings count up
        assertThat(code(a)).isEqualTo("001" + code(root));
        assertThat(code(id("branchB"))).isEqualTo("002" + code(root));
        // leafA2 is branchA's second child, so its segment is 002 and comes in front of branchA's
        // code: "002" + "001" + root's code.
        assertThat(code(a2)).isEqualTo("002" + code(a));

        assertThat(post("/org/get?id=" + a, null, t).getJSONObject("data").getString("code")).isEqualTo(code(a));
        // The parent is sent unchanged and only the name and description change. The new name
        // branchX keeps the tag, so cleanup still finds it.
        JSONObject update = new JSONObject().fluentPut("id", a).fluentPut("parentId", root).fluentPut("name", "branchX" + tag).fluentPut("description", "d");
        assertThat(post("/org/update", update, t).getString("code")).isEqualTo("200");
        assertThat(jdbc.queryForObject("SELECT description FROM org WHERE name = ?", String.class, "branchX" + tag)).isEqualTo("d");

        // The full tree can hold other orgs of the tenant, so this run's root is picked by id, not
        // by position.
        JSONObject tree = node(post("/org/trees", null, t).getJSONArray("data"), root);
        assertThat(names(tree.getJSONArray("children"))).containsExactlyInAnyOrder("branchX" + tag, "branchB" + tag);
        assertThat(names(node(tree.getJSONArray("children"), a).getJSONArray("children"))).containsExactlyInAnyOrder("leafA1" + tag, "leafA2" + tag);
        // With parentId set, the reply starts at that org itself rather than its children: a
        // single node, branchX, carrying both leaves.
        JSONArray sub = post("/org/trees?parentId=" + a, null, t).getJSONArray("data");
        assertThat(names(sub)).containsExactly("branchX" + tag);
        assertThat(sub.getJSONObject(0).getJSONArray("children")).hasSize(2);
        assertThat(names(post("/org/subOrgs?parentId=" + root, null, t).getJSONArray("data"))).containsExactlyInAnyOrder("branchX" + tag, "branchB" + tag);

        // deleteSingle takes the bare id as its body, while /org/delete takes a list. leafA2 has
        // no children, so it may be deleted.
        assertThat(post("/org/deleteSingle", String.valueOf(a2), t).getString("code")).isEqualTo("200");
        assertThat(post("/org/delete", Arrays.asList(id("leafA1"), id("branchB")), t).getString("message")).isEqualTo("删除成功！");
        // Only root and branchX remain after leafA2, leafA1 and branchB are deleted.
        assertThat(jdbc.queryForObject("SELECT count(*) FROM org WHERE name LIKE ?", Long.class, "%" + tag)).isEqualTo(2);
    }

    @Test
    void refusals() {
        String t = adminToken();
        add("root", null, t);
        Long root = id("root");
        add("child", root, t);
        Long child = id("child");

        // A second org with the same name under the same parent is refused with 500, and so is a
        // second parentless root with the same name.
        assertThat(add("child", root, t).getString("code")).isEqualTo("500");
        assertThat(add("root", null, t).getString("code")).isEqualTo("500");
        // Parent id 1 answers 601 both for adding under it and for reading its tree, which differs
        // from the 500 given for duplicates.
        assertThat(add("other", 1L, t).getString("code")).isEqualTo("601");
        assertThat(post("/org/trees?parentId=1", null, t).getString("code")).isEqualTo("601");

        // an org with children or users stays, alone or in a batch
        assertThat(post("/org/deleteSingle", String.valueOf(root), t).getString("code")).isEqualTo("400");
        // The batch is refused as a whole because of root's children. The final count of 2 shows
        // that child, which had no children, was kept as well.
        assertThat(post("/org/delete", Arrays.asList(child, root), t).getString("message")).isEqualTo("当前机构下有子机构禁止删除！");
        // child's id is reused as the user's id to keep it unique. The finally block removes the
        // user even when the assertion fails, so the user row cannot stay behind pointing at the
        // org.
        jdbc.update("INSERT INTO sys_user (id, username, org_id, tenant_id) VALUES (?, ?, ?, 0)", child, "u" + tag, child);
        try {
            assertThat(post("/org/delete", Arrays.asList(child), t).getString("message")).isEqualTo("当前机构下有注册用户禁止删除！");
        } finally {
            jdbc.update("DELETE FROM sys_user WHERE id = ?", child);
        }
        assertThat(jdbc.queryForObject("SELECT count(*) FROM org WHERE name LIKE ?", Long.class, "%" + tag)).isEqualTo(2);
    }
}
