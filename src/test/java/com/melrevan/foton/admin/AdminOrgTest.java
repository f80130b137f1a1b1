/*
 * Drives the department endpoints under /api/org over HTTP as the seeded administrator and checks
 * both the answers and the rows in admin_org. Every department name ends with a random tag for
 * this test instance, so name lookups and the cleanup after each test touch only rows this test
 * created. One test walks the normal path from create through tree listing, detail and update to
 * delete. The other checks the refusal codes for a duplicate name, a save under parent id 1, a
 * department set as its own parent, and deleting a department that still has children or members.
 */
package com.melrevan.foton.admin;

import static org.assertj.core.api.Assertions.assertThat;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.melrevan.foton.admin.domain.enums.CommonEnum;

import java.util.UUID;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * /api/org: the departments of the signed-in tenant (tenant 0 for the seeded administrator).
 */
class AdminOrgTest extends ApiTestSupport {

    /**
     * Eight hex characters from a random UUID. JUnit makes a new instance for each test method by
     * default, so each test gets its own tag.
     */
    private final String tag = UUID.randomUUID().toString().substring(0, 8);

    @AfterEach
    void cleanUp() {
        // Names end with the tag, so LIKE '%tag' matches exactly this test's rows; it runs even
        // after a failed assertion.
        jdbc.update("DELETE FROM admin_org WHERE name LIKE ?", "%" + tag);
    }

    private String save(String name, Long parentId, String token) {
        // Answers only the response code, for example "200" on success. The tag is added here, so
        // callers pass the bare name.
        return post("/api/org/saveOrg", new JSONObject().fluentPut("name", name + tag).fluentPut("parentId", parentId), token).getString("code");
    }

    private Long id(String name) {
        // queryForObject throws when no row or more than one row matches, so a save that failed
        // without saying so shows up here.
        return jdbc.queryForObject("SELECT id FROM admin_org WHERE name = ?", Long.class, name + tag);
    }

    private static Object[] names(JSONArray orgs) {
        return orgs.stream().map(n -> ((JSONObject) n).getString("name")).toArray();
    }

    @Test
    void saveListUpdateAndDeleteDepartments() {
        String t = adminToken();
        assertThat(save("top", null, t)).isEqualTo("200");
        Long top = id("top");
        save("sub1", top, t);
        save("sub2", top, t);
        Long sub1 = id("sub1");
        // A child of a top-level department is stored at level 2.
        assertThat(jdbc.queryForObject("SELECT level FROM admin_org WHERE id = ?", Integer.class, sub1)).isEqualTo(2);

        // listTree answers every root of the tenant, so the test picks its own top by id, compared
        // as text.
        JSONObject node = post("/api/org/listTree", "{}", t).getJSONArray("data").stream().map(JSONObject.class::cast)
                .filter(n -> top.toString().equals(n.getString("id"))).findFirst().get();
        // The children keep their creation order: sub1, then sub2.
        assertThat(names(node.getJSONArray("children"))).containsExactly("sub1" + tag, "sub2" + tag);
        JSONObject filter = new JSONObject().fluentPut("orgName", sub1.toString()).fluentPut("level", 2);
        // orgName is given sub1's id, and with level 2 the filtered tree holds only sub1.
        assertThat(names(post("/api/org/listTree", filter, t).getJSONArray("data"))).containsExactly("sub1" + tag);
        assertThat(names(get("/api/org/queryAllOrg", t).getJSONArray("data"))).contains("top" + tag, "sub1" + tag, "sub2" + tag);
        JSONObject detail = post("/api/org/queryDetail?id=" + sub1, null, t).getJSONObject("data");
        assertThat(detail.getString("parentId")).isEqualTo(top.toString());
        assertThat(detail.getString("tenantId")).isEqualTo("0");

        JSONObject update = new JSONObject().fluentPut("id", sub1).fluentPut("parentId", top).fluentPut("name", "sub1x" + tag).fluentPut("description", "d");
        assertThat(post("/api/org/updateOrg", update, t).getString("code")).isEqualTo("200");
        // After the rename, queryChildOrg lists both children, in any order.
        assertThat(names(post("/api/org/queryChildOrg?id=" + top, null, t).getJSONArray("data"))).containsExactlyInAnyOrder("sub1x" + tag, "sub2" + tag);
        assertThat(post("/api/org/queryAllLevel", null, t).getJSONArray("data")).contains(1, 2);

        Long sub2 = id("sub2");
        // sub2 has no children and no members, so the tips check and the real delete both answer
        // 200.
        assertThat(post("/api/org/deleteOrgTips?id=" + sub2, null, t).getString("code")).isEqualTo("200");
        assertThat(post("/api/org/deleteOrg?id=" + sub2, null, t).getString("code")).isEqualTo("200");
        // Two tagged rows remain: top and the renamed sub1.
        assertThat(jdbc.queryForObject("SELECT count(*) FROM admin_org WHERE name LIKE ?", Long.class, "%" + tag)).isEqualTo(2);
    }

    @Test
    void refusals() {
        String t = adminToken();
        save("top", null, t);
        Long top = id("top");
        save("sub", top, t);
        Long sub = id("sub");

        // Saving the same tagged name again is refused, even at top level.
        assertThat(save("sub", null, t)).isEqualTo(CommonEnum.PERMSSION_ORG_THE_SAME.getCode());
        assertThat(save("other", 1L, t)).isEqualTo(CommonEnum.PERMSSION_APPOINT_ORG_THE_SAME.getCode());
        JSONObject self = new JSONObject().fluentPut("id", sub).fluentPut("parentId", sub).fluentPut("name", "sub" + tag);
        assertThat(post("/api/org/updateOrg", self, t).getString("code")).isEqualTo(CommonEnum.PARENT_ORG_THE_SAME.getCode());

        String children = CommonEnum.PERMSSION_APPOINT_STOP_DELETE_ORG_THE_SAME.getCode();
        // top still has sub under it, so the tips check and the real delete refuse with the same
        // code.
        assertThat(post("/api/org/deleteOrgTips?id=" + top, null, t).getString("code")).isEqualTo(children);
        assertThat(post("/api/org/deleteOrg?id=" + top, null, t).getString("code")).isEqualTo(children);
        // Inserts a membership row directly, reusing sub's id as both the row id and the user id,
        // so that sub has a member. The finally block removes the row even if an assertion fails.
        jdbc.update("INSERT INTO admin_member (id, user_id, tenant_id, org_id, is_confirm) VALUES (?, ?, 0, ?, 1)", sub, sub, sub);
        try {
            String members = CommonEnum.USER_STOP_DELETE_ORG_THE_SAME.getCode();
            assertThat(post("/api/org/deleteOrgTips?id=" + sub, null, t).getString("code")).isEqualTo(members);
            assertThat(post("/api/org/deleteOrg?id=" + sub, null, t).getString("code")).isEqualTo(members);
        } finally {
            jdbc.update("DELETE FROM admin_member WHERE id = ?", sub);
        }
        // Neither refused delete removed anything; top and sub are both still there.
        assertThat(jdbc.queryForObject("SELECT count(*) FROM admin_org WHERE name LIKE ?", Long.class, "%" + tag)).isEqualTo(2);
    }
}
