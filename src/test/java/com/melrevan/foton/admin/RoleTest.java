/*
 * Checks the role endpoints as the administrator: create, page, rename, save and read menu links,
 * and delete. It then checks the refusals for clashing names or codes, for a role in use and for
 * another tenant's role. Names and codes carry the per-instance tag. add returns only the reply
 * code, so ids are read back by name from the role table. cleanUp removes menu links before their
 * roles because it finds the links through role names.
 */
package com.melrevan.foton.admin;

import static org.assertj.core.api.Assertions.assertThat;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Arrays;
import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * /role: roles of the signed-in tenant and their menu permissions (menu ids as plain numbers).
 */
class RoleTest extends ApiTestSupport {

    /**
     * Eight random characters, new for each test instance, appended to every name and code.
     */
    private final String tag = UUID.randomUUID().toString().substring(0, 8);

    @AfterEach
    void cleanUp() {
        // The links must go first; once the roles are deleted, this subquery can no longer find
        // their ids.
        jdbc.update("DELETE FROM role_menu WHERE role_id IN (SELECT id FROM role WHERE name LIKE ?)", "%" + tag);
        jdbc.update("DELETE FROM role WHERE name LIKE ?", "%" + tag);
    }

    private String add(String name, String code, String token) {
        // Only the reply code comes back, as a string such as "200" or "400".
        return post("/role/addRole", new JSONObject().fluentPut("name", name + tag).fluentPut("code", code + tag), token).getString("code");
    }

    private Long id(String name) {
        return jdbc.queryForObject("SELECT id FROM role WHERE name = ?", Long.class, name + tag);
    }

    private static JSONObject menus(Object roleId, JSONArray selected, JSONArray half) {
        // selected are the fully chosen menus and half the partly chosen ones. They are read back
        // with selectedStatus 1 and 0.
        return new JSONObject().fluentPut("roleId", roleId).fluentPut("selectedMenuIds", selected).fluentPut("halfMenuIds", half);
    }

    private static JSONArray menuIds(long... ids) {
        JSONArray list = new JSONArray();
        // Each id is wrapped as an object holding menuId.
        Arrays.stream(ids).forEach(id -> list.add(new JSONObject().fluentPut("menuId", id)));
        return list;
    }

    @Test
    void addPageUpdatePermissionsAndDeleteRoles() {
        String t = adminToken();
        assertThat(add("auditor", "AUD", t)).isEqualTo("200");
        assertThat(add("operator", "OPR", t)).isEqualTo("200");
        JSONObject page = post("/role/page", new JSONObject().fluentPut("roleName", "auditor" + tag).fluentPut("current", 1).fluentPut("size", 10), t).getJSONObject("data");
        assertThat(page.getLong("total")).isEqualTo(1);
        assertThat(page.getJSONArray("records").getJSONObject(0).getString("code")).isEqualTo("AUD" + tag);
        // The tag alone as roleName matches both roles, so the total is 2 even without page
        // fields.
        assertThat(post("/role/page", new JSONObject().fluentPut("roleName", tag), t).getJSONObject("data").getLong("total")).isEqualTo(2);

        Long auditor = id("auditor");
        JSONObject update = new JSONObject().fluentPut("id", auditor).fluentPut("name", "reader" + tag).fluentPut("code", "RDR" + tag).fluentPut("description", "d");
        assertThat(post("/role/updateRole", update, t).getString("code")).isEqualTo("200");
        assertThat(jdbc.queryForObject("SELECT code FROM role WHERE id = ?", String.class, auditor)).isEqualTo("RDR" + tag);

        // Selecting 11 and 12 with 10 as half reads back as 11:1, 12:1 and 10:0.
        assertThat(post("/role/savePermission", menus(auditor, menuIds(11, 12), menuIds(10)), t).getString("code")).isEqualTo("200");
        JSONArray saved = post("/role/getPermissionList?id=" + auditor, null, t).getJSONArray("data");
        assertThat(saved.stream().map(m -> ((JSONObject) m).getString("menuId") + ":" + ((JSONObject) m).getString("selectedStatus")))
                .containsExactlyInAnyOrder("11:1", "12:1", "10:0");
        // saving again replaces the links and keeps the role
        assertThat(post("/role/savePermission", menus(auditor, menuIds(13), new JSONArray()), t).getString("code")).isEqualTo("200");
        // After the second save only menu 13 is linked; the earlier three links are gone.
        JSONArray replaced = post("/role/getPermissionList?id=" + auditor, null, t).getJSONArray("data");
        assertThat(replaced).hasSize(1);
        assertThat(replaced.getJSONObject(0).getString("menuId")).isEqualTo("13");
        assertThat(jdbc.queryForObject("SELECT count(*) FROM role WHERE id = ?", Long.class, auditor)).isEqualTo(1);

        // operator has no users, so it is deleted, and only the renamed auditor remains.
        assertThat(post("/role/deleteRole?roleId=" + id("operator"), null, t).getString("code")).isEqualTo("200");
        assertThat(jdbc.queryForObject("SELECT count(*) FROM role WHERE name LIKE ?", Long.class, "%" + tag)).isEqualTo(1);
    }

    @Test
    void refusals() {
        String t = adminToken();
        add("auditor", "AUD", t);
        add("operator", "OPR", t);
        Long auditor = id("auditor");

        // Taking an existing name alone, or an existing code alone, is each refused with 400.
        assertThat(add("auditor", "NEW", t)).isEqualTo("400");
        assertThat(add("new", "AUD", t)).isEqualTo("400");
        // Renaming auditor to operator's name is refused. The next line changes the same object to
        // keep auditor's name but take operator's code, which is refused too.
        JSONObject clash = new JSONObject().fluentPut("id", auditor).fluentPut("name", "operator" + tag).fluentPut("code", "AUD" + tag);
        assertThat(post("/role/updateRole", clash, t).getString("code")).isEqualTo("400");
        assertThat(post("/role/updateRole", clash.fluentPut("name", "auditor" + tag).fluentPut("code", "OPR" + tag), t).getString("code")).isEqualTo("400");

        // A user_role link puts auditor in use, with auditor's id doubling as the user id. The
        // finally block removes the link so that cleanup can delete the role.
        jdbc.update("INSERT INTO user_role (user_id, role_id) VALUES (?, ?)", auditor, auditor);
        try {
            assertThat(post("/role/deleteRole?roleId=" + auditor, null, t).getString("code")).isEqualTo("400");
        } finally {
            jdbc.update("DELETE FROM user_role WHERE role_id = ?", auditor);
        }
        assertThat(jdbc.queryForObject("SELECT count(*) FROM role WHERE name LIKE ?", Long.class, "%" + tag)).isEqualTo(2);
        // Deleting role id 1 is refused as well.
        assertThat(post("/role/deleteRole?roleId=1", null, t).getString("code")).isEqualTo("400");

        // another tenant's role: its menus are neither replaced nor shown
        long other = ThreadLocalRandom.current().nextLong(1L << 40, 1L << 50);
        jdbc.update("INSERT INTO role (id, code, name, tenant_id) VALUES (?, ?, ?, ?)", other, "OTH" + tag, "other" + tag, other);
        jdbc.update("INSERT INTO role_menu (role_id, menu_id, selected_status) VALUES (?, 11, '1')", other);
        // Saving for the other tenant's role is refused, and reading it shows nothing. The check
        // after that shows its link to menu 11 is still there.
        assertThat(post("/role/savePermission", menus(other, menuIds(13), new JSONArray()), t).getString("code")).isEqualTo("400");
        assertThat(post("/role/getPermissionList?id=" + other, null, t).getJSONArray("data")).isEmpty();
        assertThat(jdbc.queryForList("SELECT menu_id FROM role_menu WHERE role_id = ?", Long.class, other)).containsExactly(11L);
    }
}
