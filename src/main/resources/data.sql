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

-- dictionaries of the applications and data-model area: row filter operators and field data types
-- (data-model settings), resource menu types (application permissions)
INSERT INTO dict (id, parent_id, value, label, dict_type, order_no, tenant_id, create_time) VALUES
    (90101, 0, 'in', '等于', 'row_operator', 1, 0, now()),
    (90102, 0, 'not in', '!=', 'row_operator', 2, 0, now()),
    (90103, 0, '>', '大于', 'row_operator', 3, 0, now()),
    (90104, 0, '<', '小于', 'row_operator', 4, 0, now()),
    (90105, 0, '>=', '大于等于', 'row_operator', 5, 0, now()),
    (90106, 0, '<=', '小于等于', 'row_operator', 6, 0, now()),
    (90107, 0, 'is not null', 'is not null', 'row_operator', 7, 0, now()),
    (90108, 0, 'is null', 'is null', 'row_operator', 8, 0, now()),
    (90201, 0, 'string', '字符串', 'data_type', 1, 0, now()),
    (90202, 0, 'int', '整数', 'data_type', 2, 0, now()),
    (90203, 0, 'double', '小数', 'data_type', 3, 0, now()),
    (90204, 0, 'date', '日期', 'data_type', 4, 0, now()),
    (90301, 0, '0', '菜单', 'type_menu', 1, 0, now()),
    (90302, 0, '1', '主页面', 'type_menu', 2, 0, now()),
    (90303, 0, '2', '弹出页面', 'type_menu', 3, 0, now()),
    (90304, 0, '3', '内容', 'type_menu', 4, 0, now()),
    (90305, 0, '4', '按钮', 'type_menu', 5, 0, now()),
    (90306, 0, '5', '链接', 'type_menu', 6, 0, now())
ON CONFLICT (id) DO NOTHING;

-- masking rules offered by the data-permission assignment
INSERT INTO dict (id, parent_id, value, label, dict_type, order_no, tenant_id, is_deleted, create_time)
VALUES (91001, 0, 'overall_repla', '全部替换', 'desen_rules', 1, 0, 0, now()),
       (91002, 0, 'partial_repla', '部分替换', 'desen_rules', 2, 0, 0, now())
ON CONFLICT (id) DO NOTHING;
