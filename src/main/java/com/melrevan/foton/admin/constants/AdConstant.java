/*
 * Holds shared constants for the admin module: a role name, a few lowercase column-name strings, a
 * zero value, captcha settings and a lookup table from 32-character hex keys to short names. The
 * table is filled once by the static block when the class is first loaded and is read through the
 * public map.
 */
package com.melrevan.foton.admin.constants;

import java.util.HashMap;
import java.util.Map;

public class AdConstant {

    // 系统管理员角色
    public static final String SYS_ADMIN = "SYS_ADMIN";

    /**
     * Written with the same spelling as the "parent_id" literal that the gateways in this module
     * pass to QueryWrapper. That suggests these strings are meant as column names, not as field
     * names.
     */
    public static final String USER_NAME = "username";
    public static final String IS_DELETED = "is_deleted";

    public static final int ZERO = 0;

    public static final String PARENT_ID = "parent_id";
    public static final String ORDER_NO = "order_no";

    /**
     * Declared final, so the reference can't change, but the HashMap itself can still be modified.
     * It is filled only by the static block below. A get with a key that isn't one of the 18
     * entries returns null, so callers need a fallback.
     */
    public static final Map<String, String> itemName = new HashMap<>();

    static {

        // Both keys and values are copied into the map exactly as written. A lookup works only
        // with the exact lowercase key string.
        itemName.put("d583b4c3496f47e7aab656b300737929", "cheyun");
        itemName.put("1ecd69fb38bb4d22bcd603df3b6eb3af", "luyun");
        itemName.put("86578a4a343449bfa70a3c21bc5c3878", "shujuyu");
        itemName.put("eed08e2e9193467fa3c01271aa516cf0", "bianyuan");
        itemName.put("c62ca10830ab42be9a3e2a58f8c2b290", "xtgz");
        itemName.put("3fee35a13cde442ba1e3f7c3390c1d0d", "xtjc");
        itemName.put("ecd1523852d44007913de7a997a699f0", "operation");
        itemName.put("494656693d134ace84874e9116d164df", "jianKong");
        itemName.put("b8fd9ac1baf147b3876ea69999dc99d2", "xinxi");
        itemName.put("a2e9832267bc4751bbaec750043f8869", "bigData");
        itemName.put("65da06b6a761466380a2b51364f9e955", "dataAnalyse");
        itemName.put("bc7c9b795e084ad39ffd772b93d2b82d", "regionalCloud");
        itemName.put("12d669f82e6b45f68d7facc2165df13c", "cjzs");
        itemName.put("53f3503a7ad3474c81795e9e10d89d61", "shebei");
        itemName.put("29dcca4e929e48dd816fc33a64e8b484", "qyyxywg");
        itemName.put("a693ba4531814519acc57a31e4fb1850", "gateWay");
        itemName.put("fd739d209cb74382827b396270dc1ec9", "lishi");
        itemName.put("3ff78568a30947ababb8b5e3224434e1", "zongxian");
    }




    // 验证码 宽度
    public static final int CAPTCHA_WIDTH = 110;
    // 验证码 高度
    public static final int CAPTCHA_HEIGHT = 36;
    // 验证码 长度
    public static final int CAPTCHA_LENGTH = 4;
    // 验证码 redisKey
    public static final String IMAGE_CAPTCHA_KEY = "spatiotemporal:captcha:image:";

    // 验证码 有效期
    public static final long CAPTCHA_EXPIRE_TIME = 3600 * 3L;
    // jetlinks 登录code
    public static final String JETLINKS_LOGIN_CODE = "jlongin";

}
