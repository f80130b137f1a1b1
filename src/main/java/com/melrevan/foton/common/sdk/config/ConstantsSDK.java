/*
 * Shared constants for the data-permission SDK: Redis key prefixes, String.format key templates, a
 * SQL subquery template, operator tokens, replace-mode flags and URL patterns that skip security
 * interception. Keys ending in ':' have no placeholder, so a suffix is concatenated onto them.
 * Keys containing %s must go through String.format with one argument per placeholder.
 */
package com.melrevan.foton.common.sdk.config;

/**
 * Holds only static members. Example: String.format(MODEL_GROUP_MAPPING, a, b) gives
 * "foton:modelgroupmapping:a:b". Passing too few arguments throws MissingFormatArgumentException.
 * SUB_SELECT_SQL splices its three arguments straight into the SQL text, so the table name, prefix
 * and id list must already be valid SQL fragments.
 */
public class ConstantsSDK {
    /**
     * 应用数据权限控制-服务化-配置权限-缓存key
     */
    public static final String DP_REDIS_SERVICE_CONFIG = "foton:application:config:";

    /**
     * 应用数据权限控制-服务化-应用数据权限配置信息-缓存key
     */
    public static final String DP_REDIS_SERVICE_RESOURCE = "foton:application:resource:";

    /**
     * 应用数据权限控制-服务化-应用数据权限配置信息-缓存key
     */
    public static final String PERMISSION_ORG = "foton:application:datapermission:orgId:";

    /**
     * 应用数据权限控制-服务化-应用数据权限配置信息-缓存key
     */
    public static final String PERMISSION_DATAGROUP = "foton:application:datapermission:datagroup:";

    /**
     * 应用数据权限控制-服务化-应用id-缓存key
     */
    public static final String DP_REDIS_CURRENT_APPID = "foton:application:currentappid:";

    /**
     * 应用-模型-字段-缓存key
     */
    public static final String MODEL_FIELDS = "foton:application:datamodel:";

    /**
     * 应用-模型-独立索引-字段-缓存key
     */
    public static final String MODEL_IND_FIELDS = "foton:application:datamodel:ind:";

    /**
     * 组-高速缓存-组转成员id缓存key
     */
    public static final String MEMBER_GROUP_TO_MEMBER_ID = "foton:application:membergroup:membergroup2memberid:%s";

    /**
     * 组-高速缓存-成员id转组缓存key
     */
    public static final String MEMBER_ID_TO_MEMBER_GROUP = "foton:application:membergroup:memberid2membergroup:%s:%s";

    /**
     * 组-高速缓存-是否有权限key
     */
    public static final String IS_HAVA_CHILD_PERM_MEMBER_GROUP = "foton:application:membergroup:ishavechildperm:%s:%s";
    /**
     * 组织-高速缓存-是否有权限key
     */
    public static final String IS_HAVA_CHILD_PERM_ORG = "foton:application:org:ishavechildperm:%s:%s";


    /**
     * 组-模型-映射缓存key
     */
    public static final String MODEL_GROUP_MAPPING = "foton:modelgroupmapping:%s:%s";



    /**
     * 组-模型-当前用户的列字段权限缓存-key
     */
    public static final String MODEL_COL_FIELDS = "foton:colfields:%s:%s:%s:%s:%s";


    /**
     * 模型-所有的列字段权限缓存-key
     */
    public static final String ALL_MODEL_COL_FIELDS = "foton:colfields:%s:*";


    /**
     * 用户-模型-当前用户的权限缓存-key
     */
    public static final String MEMBER_PERMISSION = "foton:member:permission:%s";


    /**
     * 子查询sql模板，参数依次为模型表名、访问控制表前缀、组节点id列表
     */
    public static final String SUB_SELECT_SQL = "( SELECT model.* FROM %s model INNER JOIN ( SELECT record_id FROM %s_data_access_control WHERE ( group_node_id IN ( %s ) ) ) dac ON model.id = dac.record_id )";


    /**
     * mybatis拦截器-scope-赋值
     */
    public static final String ROW = "row";

    /**
     * 列字段多选包含，数据过滤，数据库大于
     */
    public static final String CONTAIN= "contain";
    /**
     * Operator tokens that sit alongside CONTAIN. Each is a short lowercase string, so any
     * comparison made with String.equals is case-sensitive: "GT" would not match GT.
     */
    public static final String UNCONTAIN= "uncontain";
    public static final String GT= "gt";
    public static final String LT= "lt";
    public static final String GE= "ge";
    public static final String LE= "le";
    public static final String NE= "ne";
    public static final String IE= "ie";
    public static final String COL= "col";

    /**
     * 部分替换
     */
    public static final Integer PART_REPLACE =0;
    /**
     * Boxed Integers with PART_REPLACE = 0 and ALL_REPLACE = 1. Compare them with equals. The ==
     * operator only happens to work for values from Integer.valueOf, because 0 and 1 fall in the
     * cached range.
     */
    public static final Integer ALL_REPLACE =1;

    /**
     * 分隔符
     */
    public static final String  COLON=":";

    /**
     * 如果uri中包含下面字符串则不进行安全拦截，格式如：/test/list
     */
    public static String[] PASS_URL = new String[] {
            "/sso/**",
            "/dict/getDictListByType"
    };

}
