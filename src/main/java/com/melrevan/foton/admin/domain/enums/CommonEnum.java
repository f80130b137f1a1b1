/*
 * Catalogue of response outcomes, each constant pairing a string code with a user-facing Chinese
 * message that callers read through getCode and getMessage. Codes are not unique: 100006, 100007,
 * 100022, 100028, 100031, 100063, 100083 and 500 each belong to more than one constant. A code
 * alone therefore cannot be mapped back to a constant, so lookups should go by the constant
 * itself. PHONE_IS_EXIST and PHONE_IS_USED contain %s and need String.format with the phone number
 * before display.
 */
package com.melrevan.foton.admin.domain.enums;

public enum  CommonEnum {

    /**
     * The first group follows HTTP status meanings: 400 for bad parameters, 405 for a wrong
     * method, 500 for a general failure and 200 for success. Codes 1001–1004 cover failures in
     * token-based user lookup.
     */
    ERROR_POST_PARAM("400", "访问参数异常"),
    TOKEN_ERROR1("1001", "获取token失败"),
    TOKEN_ERROR2("1002", "获取username失败"),
    TOKEN_ERROR3("1003", "获取userId失败"),
    TOKEN_ERROR4("1004", "token获取用户信息失败"),
    ERROR_POST_METHOD("405", "访问方法异常"),
    FAILED("500", "访问异常,请稍后重试"),
    SUCCESS("200", "success"),

    /**
     * 手机号为空
     */
    PHONE_IS_NULL("100001","手机号为空"),
    /**
     * 手机号格式不正确
     */
    PHONE_FORMAT_ERROR("100002","手机号格式不正确，请重新输入"),

    /**
     * 登录类型为空
     */
    LOGIN_TYPE_IS_NULL("100003","登录类型为空"),

    /**
     * 图形验证码为空
     */
    LOGIN_PIC_VERIFY_CODE_IS_NULL("100004","图形验证码不能为空"),

    /**
     * 图形验证码错误
     */
    LOGIN_PIC_VERIFY_CODE_IS_ERROR("100005","验证码错误，请重新输入"),

    /**
     * 手机验证码为空
     */
    LOGIN_PHONE_VERIFY_CODE_IS_NULL("100006","手机验证码为空"),

    /**
     * 邮箱验证码为空
     */
    LOGIN_EMAIL_VERIFY_CODE_IS_NULL("100006","邮箱验证码为空"),

    /**
     * 手机验证码已过期
     */
    LOGIN_PHONE_VERIFY_CODE_EXPIRED("100007","手机验证码已过期,请重新发送验证码"),

    /**
     * 邮箱验证码错误
     */
    LOGIN_EMAIL_VERIFY_CODE_EXPIRED("100007","邮箱验证码错误"),

    /**
     * 验证码错误
     */
    LOGIN_PHONE_VERIFY_CODE_ERROR("100008","验证码错误，请重新输入"),

    /**
     * 用户未注册
     */
    USER_ABSENT("100009","手机号未注册，请注册"),

    /**
     * 验证码类型为空
     */
    SMS_CODE_TYPE_IS_NULL("100010","验证码类型为空"),

    /**
     * 手机号已注册
     */
    PHONE_IS_EXIST("100011","手机号%s已注册，请直接登录"),
    /**
     * 用户密码为空
     */
    PASSWORD_IS_NULL("100012","用户密码为空"),
    /**
     * 老密码和新密码相同
     */
    PASSWORD_THE_SAME("100013","老密码和新密码相同"),
    /**
     * 邮箱为空
     */
    MAIL_BOX_IS_NULL("100014","邮箱为空"),
    /**
     * 当前邮箱与当前用户邮箱不一致
     */
    MAIL_BOX_NOT_SAME("100015","当前输入邮箱与当前用户邮箱不一致"),
    /**
     * 旧密码错误
     */
    OLD_PASSWORD_IS_ERROR("100016","旧密码错误"),
    /**
     * 企业地址为空
     */
    TENANT_URL_IS_NULL("100017","企业地址为空"),
    /**
     * 企业背景图片为空
     */
    TENANT_BACKGROUD_IMG_IS_NULL("100020","企业背景图片为空"),
    /**
     * 修改密码超时
     */
    PASSWORD_TICKET_IS_INVALID("100021","修改密码超时"),
    /**
     * 手机号已注册
     */
    PHONE_IS_USED("100022","手机号%s已注册，请直接登录"),

    /**
     * 修改密码的票据为空
     */
    PASSWORD_TICKET_IS_NULL("100022","修改密码的票据为空"),
    /**
     * 用户名或者密码错误
     */
    PASSWORD_IS_ERROR("100023","用户名或密码错误"),

    /**
     * 国别号不为空
     */
    NA_CODE_IS_NULL("100024","国别号不为空"),

    /**
     * 用户未登录
     */
    USER_IS_NOT_LOGIN("100025","用户未登录"),

    /**
     * 权限不存在
     */
    PERMSSION_IS_NULL("100026","权限不存在"),

    /**
     *权限名称已存在
     */
    PERMSSION_NAME_USED("100027","权限名称已存在"),

    /**
     * 企业不存在
     */
    TENANT_IS_NULL("100028","企业不存在"),


    /**
     * Out of numeric order: 100031 here comes before 100028–100030, and values() and ordinal()
     * follow declaration order, not code order.
     */
    PERMSSION_NAME_ORG_NULL("100031","组织机构为空!"),

    PERMSSION_NAME_TENANT("100028","企业名称已存在，请勿重复添加!"),

    PERMSSION_NAME_TENANT_URL("100029","URL已存在，请勿重复添加!"),

    PERMSSION_NAME_TENANT_NULL("100030","数据不能为空!"),

    PERMSSION_NAME("100031","数据操作失败!"),

    PERMSSION_URL_SERVICE_CALL("100032","服务拉取失败!"),

    PERMSSION_ORG_THE_SAME("100033","已有相同机构，请不要重复添加!"),

    PERMSSION_APPOINT_ORG_THE_SAME("100034","所指定的上级机构不存在"),

    PERMSSION_APPOINT_STOP_DELETE_ORG_THE_SAME("100035","当前机构下有子机构禁止删除"),

    USER_STOP_DELETE_ORG_THE_SAME("100036","请先移除部门下成员，再删除部门"),


    PARENT_ORG_THE_SAME("100037","上一级部门不能是自己"),


    PERMSSION_NAME_USER("100038","用户名称已存在，请勿重复添加!"),

    PHONE_TYPE_EXIT("100039","修改方式不存在"),


    PHONE_REPEAT("100040","手机号已注册"),
    USER_ENABLE("100041","用户已启用，不能编辑"),
    ROLE_MEMBER_EXIT("100042","该角色存在成员，无法删除"),

    PACKAGE_IS_NULL("100050","功能包不存在"),

    PACKAGE_NAME_IS_USED("100051","功能包名称已存在"),

    PACKAGE_IS_ABSENT("100052","功能包不存在"),

    MEMBER_IS_ABSENT("100060","企业下已存在该成员"),



    EMAIL_FORMAT_ERROR("100061","邮箱格式不正确，请重新输入"),

    USER_IS_ABSENT("100062","用户不存在"),

    MEMVER_IS_ABSENT("100063","该手机号对应成员已存在"),

    PHONE_IS_EXIST_FOT_MEMBER("100063","手机号已绑定其他用户，请重新输入"),

    MEMBER_IS_NULL("100064","成员不存在"),

    MEMBER_IS_NOT_ADMIN("100065","当前用户是游客"),

    MEMBER_IS_EXCEED("100066","当前企业成员数量已满"),

    EMAIL_IS_EXIST_FOT_MEMBER("100067","邮箱已注册"),

    MEMBER_DISABLED("100068","成员未启用"),

    MEMBER_TOTAL_COUNT_INSUFFICIENT("100069","企业额定成员数为空"),

    MEMBER_UPDATE_PHONE("100070","企业额定成员数为空"),




    /**
     * These application and role conflicts reuse the generic "500" of FAILED, so a client checking
     * only the code cannot tell them apart and must read the message.
     */
    APP_NAME_REPEAT("500","应用名称已存在"),

    ROLE_NAME_REPEAT("500","角色名称已存在"),

    ROLE_START_REPEAT("500","该角色是启用状态，无法删除"),

    IDM_PHONE_IS_ABSENT("100083","IDM用户信息不存在"),

    IDM_PHONE_IS_USED("100083","手机号已绑定其它IDM账号,请重新输入"),

    IDM_ERROR("100084","IDM接口异常"),

    IDM_TEMPORARY_TOKEN_IS_NULL("100085","临时令牌为空"),
    CODE_DONT("100086","CODE不存在"),
    /**
     * The only code here in the 200xxx range; every other six-digit code starts with 100.
     */
    USER_DONT_DELETE("200001","当前用户是企业用户无法删除"),


    SERVICE_IS_ALREADY_REGISTERED("100087","服务已注册!"),


    ;




    private String code;
    private String message;

    private CommonEnum( String code,String message){
        this.code = code;
        this.message = message;
    }

    /**
     * Codes are strings, so compare them with equals, e.g. SUCCESS.getCode().equals("200"), never
     * with ==.
     */
    public String getCode() {
        return code;
    }

    public String getMessage(){
        return message;
    }

    private CommonEnum(){
    }
}
