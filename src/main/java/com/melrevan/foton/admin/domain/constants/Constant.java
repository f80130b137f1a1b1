package com.melrevan.foton.admin.domain.constants;

public class Constant {


    public static final String FOTONPACKAGE = "datapackage";
    public static final String ROW = "row";
    public static final String COL = "col";



    public static final String FOTONDATAPERMISSION = "datapermission";


    public static final String SYS_ADMIN = "SYS_ADMIN";
    public static final String PARENT_ID = "parent_id";
    public static final String ORDER_NO = "order_no";

    /** 用户密码 **/
    public static final String PASSWORD_REDIS= "order_no";

    /**
     * 修改密码模式
     **/
    public static final String UPDATE_PASSWORD_REDIS = "foton:login:updatepassword:";

    /**
     * 重置密码
     **/
    public static final String RESET_PASSWORD_REDIS = "foton:reset:password:";

    /**
     * 修改手机方式
     **/
    public static final String UPDATE_MEMEBER_PHONE_REDIS = "foton:member:phone:";

    /**
     * 发送短信验证码
     **/
    public static final String LOGIN_SMS_CODE = "foton:smscode:";


    /**
     * 手机号正则表达式
     * */
    public static final String PHONE_REG_EXP="^1([3456789])\\d{9}$";


    /**
     * 邮箱正则表达式
     * */
    public static final String EMAIL_REG_EXP="[a-zA-Z0-9]+[\\.]{0,1}[a-zA-Z0-9]+@[a-zA-Z0-9]+\\.[a-zA-Z]+";



    /**
     * String form of the disabled state, equal to IsEnabledEnum.DISABLED.getStatusStr(); compare
     * it with equals, not ==.
     */
    public static final String DISABLE = "1";

    public static final String COLON = ":";




    /**
     * 默认租户
     * */
    public static final Long DEFAULT_TENANT = 0L;

    /**
     * 删除
     * */
    public static final Integer DELETE = 1;

    /**
     * 默认size
     * */
    public static final Long DEFAULT_SIZE =10000L;
    public static final Long LONG_ZORE = 0L;

    /**
     * 时间格式1
     * */
    public static final String FOMATE1 ="yyyy.MM.dd";

    /**
     * 默认版本
     * */
    public static final  String DEFULT_VERSION =".1";


    public static final String MEMBER_TBALE_NAME = "admin_member";


    /**
     * String.format fills the two %s values in order, the inviter prefix and then the enterprise;
     * passing only one argument throws MissingFormatArgumentException.
     */
    public static final String MESSAGE_BOX_CONTENT = "%s管理员邀请您加入%s企业";



    public static final Integer TEW = 2;

    public static final Integer ZERO = 0;
    /**
     * Same values as IsMasterEnum.TENANT_ADMIN (1) and TENANT_USER (0).
     */
    public static final Integer ISMASTER = 1;
    public static final Integer NOMASTER = 0;
    /**
     * ISENABLE, ISNOENABLE and BiDDEN hold the same numbers as IsEnabledEnum ENABLED 0, DISABLED 1
     * and FORBID 2.
     */
    public static final Integer ISENABLE = 0;

    public static final Integer BiDDEN = 2;

    public static final Integer ISNOENABLE = 1;
    public static final Long USER_TYPE_TEW = 2L;

    public static final Integer  IS_ENABLED = 0;
    public static final String ADMIN_USER= "admin_user";

    public static final Integer  ROLE = 1;

    public static final Long  ROLE_VERSION = 1L;

    public static final Long  ZEROL = 0L;


    public static final String  REQUSET_SERVICE_URL = "/api/v1/app/basicinfo";


    public static final String ACCESS_URL_BYJSON = "/oauth2.0/accessTokenByJson";
    public static final String ACCESS_URL = "/oauth2.0/accessToken";

    public static final String PROFILE_URL ="/oauth2.0/profile";

    public static final  String PROFILE_URL_BYJSON = "/oauth2.0/profileByJson";

    /**
     * String.format fills client_id, client_secret, redirect_uri and code in that order and does
     * no URL encoding, so a redirect URI containing & or = must be encoded before it is passed.
     */
    public static final String GET_ACCESS_TOKEN = "client_id=%s&client_secret=%s&grant_type=authorization_code&redirect_uri=%s&code=%s";

    public static final Integer TENANT_SELECT_MIN_COUNT = 2;
    public static final Long ORG_TYPE = 1L;

    public static final Integer SERVICE_ZERO = 0;

    public static final  String DMI = "dim";


    public static final  String IND = "ind";


    public static final  Long GROUP_ID = 2L;
    public static final  Long ORG_ID = 1L;

    public static final  Integer DESE_TYPE = 1;
    public static final  Integer DESE_TYPE_IN = 2;
    public static final  String FONT_FAMILY = "font_family";

    public static final  String COLOR_THEME= "color_theme";

    //图片路径
    public static final  String PATH_IMG = "http://203.0.113.216/fileserver";

    //机构类型
    public static final  String ORG_TYPE_INSTITUTION = "1";

    //组织类型
    public static final  String GROUP_TYPE_INSTITUTION = "2";

    //租户id
    public static final  Long TENANTID_IS_NULL = 0L;
    public static final  Integer COL_DESE_TYPE = 0;
    public static final  Integer COL_REPLIE = 1;

    public static final  Integer TENANT_TYPE = 1;
    public static final  Integer TENANT_SYSTEM_TYPE = 2;
    public static final  Integer TENANT_IS_MASTER = 1;
    public static final  Long MENTEN_ORG_ID = 0L;
    public static final  String NA_CODE_PHONE = "+86";
    public static final  Integer IS_ENABLE = 0;
    public static final  String ADMIN_MEMBER_CODE = "mast";

    public static final  String ORG_ID_TYPE = "org_id";

    public static final  String GROUP_ID_TYPE = "group_id";
    public static final  Integer IS_DELETE = 0;

    public static final  Integer SRV_STATUS = 2;
    public static final  Integer APP_STATUS = 1;


    public static final  Integer USER_TYPE_THEN = 3;
    public static final  Integer MENU_TYPE = 0;
    public static final  Long PARENTID = 0L;
    public static final  Integer LEVEL = 1;
    public static final  Integer ORDERNO = 0;

    /**
     * Takes a single %s, the enterprise name.
     */
    public static final  String MESSAGE_BOX_TENANT_SYSTEM = "系统管理员邀请您成为%s的企业管理员";


    public static final Integer TENANT_USABLE_ONE = 1;



    public static final Long APP_INFO_APP_STATUS = 1L;


    public static final  String TYPE_MENU = "type_menu";

    public static final Long DEFAULT_ORG = 0L;
     public static final String DEFAULT_PASSWORD = "123456";


     public static final String VIEW= "view";


     /**
      * Ends in *, a Redis glob, so this is a pattern for KEYS or SCAN that matches every key under
      * the datagroup prefix, not a key to read directly.
      */
     public static final String ORG_REDIS_KEY= "foton:application:datapermission:datagroup:*";
     public static final Long NOT_USER_ID = -1L;

    /**
     * 默认状态是未读
     */
    public static final Integer MSG_STATUS = 0;

    /**
     * Computed in long arithmetic: 60 × 60 × 24 = 86400, which is one day when the unit is
     * seconds.
     */
    public static final long EMAIL_EXPIRE = 60L * 60L * 24L;




}
