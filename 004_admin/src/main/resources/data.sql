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
