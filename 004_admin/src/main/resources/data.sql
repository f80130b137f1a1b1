-- Seed for a first sign-in; idempotent, run at every start.
-- The system tenant 0 and its administrator: phone 13800000000, area code 86, password sent as the
-- lower-case MD5 of "123456" (the login compares the password as sent).

INSERT INTO admin_tenant (id, name, code, is_enabled, user_id, create_time)
VALUES (0, '系统租户', 'system', 0, 1, now())
ON CONFLICT (id) DO NOTHING;

INSERT INTO admin_user (id, user_name, password, phone, na_code, real_name, user_type, is_enabled, tenant_id,
                        last_login_time, create_time)
VALUES (1, '13800000000', 'e10adc3949ba59abbe56e057f20f883e', '13800000000', '86', '系统管理员', 0, 0, 0,
        now(), now())
ON CONFLICT (id) DO NOTHING;

INSERT INTO admin_member (id, user_id, tenant_id, code, real_name, phone, na_code, is_enabled, is_confirm, is_master,
                          create_time)
VALUES (1, 1, 0, 'XTGLY0001', '系统管理员', '13800000000', '86', 0, 1, 1, now())
ON CONFLICT (id) DO NOTHING;

-- The menu-type dictionary the menu tree reads (category 82, also the parent that /lb/dictTrees asks
-- for; items 1 top level, 2 category, 3 menu) and a few menu icons. The Redis copy of a dictionary
-- is written by /dict/add and /dict/update.
INSERT INTO dict (id, parent_id, value, label, dict_type, order_no, tenant_id, is_deleted, create_time)
VALUES (82, 0, 'menuType', '菜单类型', 'menuType', 1, 0, 0, now()),
       (83, 82, '1', '顶级菜单', 'menuType', 1, 0, 0, now()),
       (84, 82, '2', '目录', 'menuType', 2, 0, 0, now()),
       (85, 82, '3', '菜单', 'menuType', 3, 0, 0, now())
ON CONFLICT (id) DO NOTHING;

INSERT INTO menu_icon (id, name, icon)
VALUES (1, '菜单', 'el-icon-menu'),
       (2, '设置', 'el-icon-setting'),
       (3, '用户', 'el-icon-user')
ON CONFLICT (id) DO NOTHING;
