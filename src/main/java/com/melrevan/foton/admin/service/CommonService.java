/*
 * Shared helpers for the admin service's login and account flows: reading the row-operator and
 * data-type dictionaries, finding the current user or a token's user id, checking a tenant's
 * member capacity, checking one-time codes kept in Redis, and emailing such codes over SMTP. At
 * login, buildLoginInfo finds an enabled member and calls buildUserResource to collect the
 * business domains that member can reach. buildBussDomain turns those rows into a
 * domain/app/service/resource tree on the LoginCO and caches each service's resources in a Redis
 * hash keyed by member id. generateToken then signs a JWT and registers the User under that token.
 * Other helpers save permission-resource links, invitation messages and new visitor users, and
 * turn stored image paths into full URLs by prefixing the configured file server address.
 */
package com.melrevan.foton.admin.service;

import com.beltario.spatiotemporal.web.core.constants.enums.ReturnEnum;
import com.beltario.spatiotemporal.web.core.domain.entity.admin.User;
import com.beltario.spatiotemporal.web.core.exception.BaseBusinessException;
import com.beltario.spatiotemporal.web.core.utils.TreeUtils;

import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.melrevan.foton.admin.domain.constants.Constant;
import com.melrevan.foton.admin.domain.enums.CommonEnum;
import com.melrevan.foton.admin.domain.enums.IsConfimEnum;
import com.melrevan.foton.admin.domain.enums.IsEnabledEnum;
import com.melrevan.foton.admin.domain.enums.IsMasterEnum;
import com.melrevan.foton.admin.domain.enums.ResultEnum;
import com.melrevan.foton.admin.domain.enums.SelectEnum;
import com.melrevan.foton.admin.domain.enums.UserTypeEnum;
import com.melrevan.foton.admin.domain.gateway.AdminMemberGateway;
import com.melrevan.foton.admin.domain.gateway.AdminUserGateway;
import com.melrevan.foton.admin.domain.gateway.DictGateway;
import com.melrevan.foton.admin.domain.gateway.PermInfoGateway;
import com.melrevan.foton.admin.domain.gateway.ServiceResourceGateway;
import com.melrevan.foton.admin.domain.gateway.TenantGateway;
import com.melrevan.foton.admin.domain.system.AdminMember;
import com.melrevan.foton.admin.domain.system.AdminMessage;
import com.melrevan.foton.admin.domain.system.AdminUser;
import com.melrevan.foton.admin.domain.system.Dict;
import com.melrevan.foton.admin.domain.system.PermResourceRel;
import com.melrevan.foton.admin.domain.system.ServiceResource;
import com.melrevan.foton.admin.domain.system.Tenant;
import com.melrevan.foton.admin.domain.system.dataobject.BussDomainApplyDO;
import com.melrevan.foton.admin.dto.clientobject.BussDomainAppInfoCO;
import com.melrevan.foton.admin.dto.clientobject.BussDomainCO;
import com.melrevan.foton.admin.dto.clientobject.BussDomainServiceInfoCO;
import com.melrevan.foton.admin.dto.clientobject.LoginCO;
import com.melrevan.foton.common.sdk.service.SdkContext;
import com.melrevan.foton.common.sdk.utils.AuthorityUtils;
import com.melrevan.foton.common.sdk.utils.JwtTokenUtils;
import com.melrevan.foton.common.sdk.utils.RedisDao;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Properties;
import java.util.stream.Collectors;

import javax.annotation.Resource;
import javax.mail.Address;
import javax.mail.Message;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeUtility;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.stereotype.Service;

/**
 * <p>
 * 项目通用service
 * </p>
 */
@Service
public class CommonService {
    private static final Logger log = LoggerFactory.getLogger(CommonService.class);

    @Resource
    DictGateway dictGateway;
    @Autowired
    AdminUserGateway adminUserGateway;
    @Autowired
    PermInfoGateway permInfoGateway;
    @Autowired
    AdminMemberGateway adminMemberGateway;
    @Resource
    TenantGateway tenantGateway;
    @Resource
    ServiceResourceGateway serviceResourceGateway;

    /**
     * Redis template injected under the bean name dpRedisTemplate; only buildBussDomain writes
     * through it, while verification codes are read and deleted through redisDao.
     */
    @Resource(name = "dpRedisTemplate")
    private RedisTemplate<String, Object> dpRedisTemplate;


    @Autowired
    RedisDao redisDao;
    /**
     * Base address of the file server, prefixed to stored logo and cover paths by buildBussDomain
     * and getCompleteUrl; the placeholder has no default, so it must be present in configuration
     * for the bean to be created.
     */
    @Value("${uploadservice.fileserver}")
    private String fileserver;

    /**
     * 获取字典
     *
     */
    public Map<String, List<Dict>> getDic() {

        // One query loads both dictionary types, and they are split in memory so each type can be
        // checked for emptiness on its own.
        QueryWrapper<Dict> dictQueryWrapper = new QueryWrapper<>();
        dictQueryWrapper.in("dict_type", Arrays.asList("row_operator", "data_type"));
        List<Dict> dictList = dictGateway.selectDictList(dictQueryWrapper);
        List<Dict> rowOperatorList = dictList.stream().filter(m -> Objects.equals("row_operator", m.getDictType()))
                .collect(Collectors.toList());
        // Each empty group fails with its own error code, so a caller gets the map only when both
        // types have at least one entry.
        if (rowOperatorList.isEmpty()) {
            throw new BaseBusinessException(ResultEnum.PACKAGE_MODEL_ROW_OPERATOR.getCode(), ResultEnum.PACKAGE_MODEL_ROW_OPERATOR.getMessage());
        }
        List<Dict> dataTypeList = dictList.stream().filter(m -> Objects.equals("data_type", m.getDictType()))

                .collect(Collectors.toList());
        if (dataTypeList.isEmpty()) {
            throw new BaseBusinessException(ResultEnum.PACKAGE_MODEL_ROW_DATA.getCode(), ResultEnum.PACKAGE_MODEL_ROW_DATA.getMessage());
        }
        // Double-brace initialization builds an anonymous HashMap subclass holding the two lists
        // under the keys rowOperator and dataType.
        return new HashMap<String, List<Dict>>() {{
            put("rowOperator", rowOperatorList);
            put("dataType", dataTypeList);
        }};
    }

    /**
     * 获取当前登录用户
     */
    public User getCurrentUser() {
        // A null context user becomes a TOKEN_IS_NULL business error, so callers of this method
        // never receive null.
        User user = SdkContext.getCurrentUser();
        if (Objects.isNull(user)) {
            throw new BaseBusinessException(ResultEnum.TOKEN_IS_NULL.getCode(), ResultEnum.TOKEN_IS_NULL.getMessage());
        }
        return user;
    }

    /**
     * 通过token获取用户id
     */
    public Long getUserIdByToken(String token) {
        Map<String, Object> claims = JwtTokenUtils.getClaims(token);
        // An empty claim map and a missing userId claim both fail as TOKEN_ERROR3; how an
        // unparseable token is handled is decided inside JwtTokenUtils.getClaims.
        if (claims.isEmpty() || Objects.isNull(claims.get("userId"))) {
            throw new BaseBusinessException(ResultEnum.TOKEN_ERROR3.getCode(), ResultEnum.TOKEN_ERROR3.getMessage());
        }
        // The claim is turned into text first, so it parses whether it was stored as Integer, Long
        // or String; a claim of 42 becomes "42" and then 42L, while non-numeric text throws
        // NumberFormatException.
        return Long.valueOf(String.valueOf(claims.get("userId")));
    }

    /**
     * Throws when the tenant does not exist or its confirmed members already fill its capacity; it
     * returns normally only when at least one more member fits, so it has to run before a member
     * is added.
     */
    public void isExceedMemberCapacity(Long tenantId) {
        Tenant tenant = tenantGateway.selectById(tenantId);
        if (Objects.isNull(tenant)) {
            throw new BaseBusinessException(CommonEnum.TENANT_IS_NULL.getCode(), CommonEnum.TENANT_IS_NULL.getMessage());
        }
        // The capacity is unboxed in the comparison below, so a tenant needs a non-null
        // memberCapacity.
        Long memberCapacity = tenant.getMemberCapacity();
        //查询当前企业的成员总数量
        long count = adminMemberGateway.queryAdminMemberCountByTenant(new LambdaQueryWrapper<AdminMember>()
                .eq(AdminMember::getIsConfirm, IsConfimEnum.AGREE.getStatus())
                .eq(AdminMember::getTenantId, tenantId));
        // Only members with the AGREE confirmation status are counted; with a capacity of 10, a
        // count of 9 passes, while 10 or 11 throws MEMBER_IS_EXCEED.
        if (count > memberCapacity || count == memberCapacity) {
            throw new BaseBusinessException(CommonEnum.MEMBER_IS_EXCEED.getCode(), CommonEnum.MEMBER_IS_EXCEED.getMessage());
        }

    }

    /**
     * Fills the tenant id, the token and, through buildUserResource, the business-domain list on
     * loginCO; when MemberId is null or matches no enabled member, the token carries null tenant
     * and member ids and no domain list is set.
     */
    public void buildLoginInfo(LoginCO loginCO, AdminUser adminUser, Long MemberId) {
        Long tenantId = null;
        Long memberId = null;
        if (!Objects.isNull(MemberId)) {
            //不是第一次登陆，按得到的企业id，关联登录
            AdminMember adminMember = adminMemberGateway.getAdminMemberByWrapper(new LambdaQueryWrapper<AdminMember>()
                    .eq(AdminMember::getId, MemberId)
                    .eq(AdminMember::getIsEnabled, IsEnabledEnum.ENABLED.getStatus()));
            if (!Objects.isNull(adminMember)) {
                //企业id
                tenantId = adminMember.getTenantId();
                //成员id
                memberId = adminMember.getId();
                //部门id
                adminUser.setOrgId(adminMember.getOrgId());
                //构建登录资源权限信息
                buildUserResource(loginCO, adminMember);
            }
        }
        loginCO.setTenantId(tenantId);
        // The token is built after setOrgId, so the member's department id reaches both the orgId
        // claim and the User cached for the token.
        String token = generateToken(tenantId, memberId, adminUser);
        loginCO.setToken(token);
    }

    /**
     * Loads one user with the caller's wrapper and rejects a missing user with USER_ABSENT and a
     * disabled one with ERROR_USER_NOT_ENABLED, so any returned user exists and is not marked
     * disabled.
     */
    public AdminUser getAdminUser(LambdaQueryWrapper<AdminUser> warpper) {
        AdminUser adminUser = adminUserGateway.selectUserInfo(warpper);
        if (Objects.isNull(adminUser)) {
            log.info("{}用户不存在", Objects.isNull(adminUser) ? null : adminUser.getPhone());
            throw new BaseBusinessException(CommonEnum.USER_ABSENT.getCode(), CommonEnum.USER_ABSENT.getMessage());
        }
        //判断是否已停用
        if (Objects.equals(IsEnabledEnum.DISABLED.getStatus(), adminUser.getIsEnabled())) {
            log.info("{}用户已停用", adminUser.getPhone());
            throw new BaseBusinessException(ReturnEnum.ERROR_USER_NOT_ENABLED);
        }
        return adminUser;
    }

    /**
     * 校验手机验证码
     */
    public void checkPhoneCode(String phone, String smsCodeType, String verificationCode) {
        if (StringUtils.isBlank(verificationCode)) {
            throw new BaseBusinessException(CommonEnum.LOGIN_PHONE_VERIFY_CODE_IS_NULL.getCode(),
                    CommonEnum.LOGIN_PHONE_VERIFY_CODE_IS_NULL.getMessage());
        }
        //判断手机验证码是否有效
        String redisKey = getSmsCodeKey(smsCodeType, phone);
        // The code is looked up under getSmsCodeKey(type, phone), so smsCodeType must match the
        // type used when the code was stored; a missing key is reported as expired.
        if (!redisDao.hasKey(redisKey)) {
            throw new BaseBusinessException(CommonEnum.LOGIN_PHONE_VERIFY_CODE_EXPIRED.getCode(),
                    CommonEnum.LOGIN_PHONE_VERIFY_CODE_EXPIRED.getMessage());
        }
        //判断手机验证码是否匹配
        String code = redisDao.getString(redisKey);
        // A blank stored value fails, and so does any value that is not exactly equal to the
        // input. On failure the key is deleted before the throw, so one wrong guess voids the
        // code. On success it is deleted as well, so each code is accepted at most once.
        if (StringUtils.isBlank(code) || !Objects.equals(verificationCode, code)) {
            //验证码不一致时,将原本缓存的验证码删除
            redisDao.del(redisKey);
            throw new BaseBusinessException(CommonEnum.LOGIN_PHONE_VERIFY_CODE_ERROR.getCode(),
                    CommonEnum.LOGIN_PHONE_VERIFY_CODE_ERROR.getMessage());
        }
        //删除登录获取的验证码
        redisDao.del(redisKey);
    }


    /**
     * 校验邮箱验证码
     */
    public void checkEmailCode(String email, String smsCodeType, String emailCode) {
        if (StringUtils.isBlank(emailCode)) {
            throw new BaseBusinessException(CommonEnum.LOGIN_EMAIL_VERIFY_CODE_IS_NULL.getCode(),
                    CommonEnum.LOGIN_EMAIL_VERIFY_CODE_IS_NULL.getMessage());
        }
        //判断邮箱验证码是否有效
        String redisKey = getEmailCodeKey(smsCodeType, email);
        // The key comes from getEmailCodeKey, which adds no prefix, so the code must have been
        // stored under smsCodeType:email.
        if (!redisDao.hasKey(redisKey)) {
            throw new BaseBusinessException(CommonEnum.LOGIN_EMAIL_VERIFY_CODE_EXPIRED.getCode(),
                    CommonEnum.LOGIN_EMAIL_VERIFY_CODE_EXPIRED.getMessage());
        }
        //判断邮箱验证码是否匹配
        String code = redisDao.getString(redisKey);
        // Same single-use rule as for phone codes: the key is deleted on a mismatch and again
        // after a match.
        if (StringUtils.isBlank(code) || !Objects.equals(emailCode, code)) {
            //验证码不一致时,将原本缓存的验证码删除
            redisDao.del(redisKey);
            throw new BaseBusinessException(CommonEnum.LOGIN_EMAIL_VERIFY_CODE_EXPIRED.getCode(),
                    CommonEnum.LOGIN_EMAIL_VERIFY_CODE_EXPIRED.getMessage());
        }
        //删除登录获取的验证码
        redisDao.del(redisKey);

    }


    /**
     * Builds a User from adminUser plus the tenant and member ids. It then signs a JWT whose
     * subject is the username and whose claims carry userId, tenantId, memberId, username and
     * orgId. The User is cached under the token through AuthorityUtils, which lets later requests
     * resolve it.
     */
    public String generateToken(Long tenantId, Long memberId, AdminUser adminUser) {
        //设置用户信息
        User user = new User();
        // copyProperties copies properties whose names and types match; the setters after it then
        // fill fields whose names differ, such as userName into username.
        BeanUtils.copyProperties(adminUser, user);
        user.setTenantId(tenantId);
        user.setUsername(adminUser.getUserName());
        user.setRealName(adminUser.getRealName());
        user.setMemberId(memberId);
        //构建token
        Map<String, Object> claims = new HashMap<>();
        // userId is the claim that getUserIdByToken reads back; tenantId and memberId are null
        // when the login had no member.
        claims.put("userId", adminUser.getId());
        claims.put("tenantId", tenantId);
        claims.put("memberId", memberId);
        claims.put("username", user.getUsername());
        claims.put("orgId", adminUser.getOrgId());
        String jwtToken = JwtTokenUtils.generateToken(user.getUsername(), claims);
        //按token缓存当前用户信息
        AuthorityUtils.putCurrentUser(jwtToken, user);
        return jwtToken;
    }

    /**
     * 构建登录资源权限信息
     *
     * @param loginCO     登录信息
     * @param adminMember 企业成员
     */
    public void buildUserResource(LoginCO loginCO, AdminMember adminMember) {
        Long memberId = adminMember.getId();
        List<BussDomainApplyDO> bussDomainApply = new ArrayList<>();
        List<BussDomainCO> list = new ArrayList<>();
        // Ordinary members get only the domains applied to them, and tenant admins get every
        // domain of the tenant. Any other isMaster value leaves the rows empty, so the login
        // carries an empty list and nothing is cached.
        if (Objects.equals(IsMasterEnum.TENANT_USER.getMasterType(), adminMember.getIsMaster())) {
            //普通用户
            bussDomainApply = adminMemberGateway.getBussDomainByMemberId(memberId);
        } else if (Objects.equals(IsMasterEnum.TENANT_ADMIN.getMasterType(), adminMember.getIsMaster())) {
            //管理员
            bussDomainApply = adminMemberGateway.getBussDomainByTenantId(adminMember.getTenantId());
        }
        // list is filled in place by buildBussDomain and then attached to loginCO.
        buildBussDomain(bussDomainApply, list, memberId);

        loginCO.setBussDomainList(list);

    }

    /**
     * Each BussDomainApplyDO row ties one resource to its service, app and business domain. Rows
     * are grouped by domain, then by app, then by service into nested objects appended to list,
     * and copies of all rows are kept for the member's Redis cache. Two rows for two resources of
     * one service in one app give one domain, one app and one service holding a two-resource tree.
     */
    private void buildBussDomain(List<BussDomainApplyDO> bussDomainApply, List<BussDomainCO> list, Long memberId) {
        //所有服务资源
        List<ServiceResource> allSourceList = new ArrayList<>();
        //按业务领域分组
        Map<Long, List<BussDomainApplyDO>> map = bussDomainApply.stream()
                .collect(Collectors.groupingBy(BussDomainApplyDO::getDictBusinessDomainId));
        // groupingBy collects into a HashMap, so domains, apps and services come out in no set
        // order, and a null domain, app or service id makes groupingBy throw NullPointerException.
        map.entrySet().stream().forEach(entry -> {
            BussDomainCO bussDomainCO = new BussDomainCO();
            List<BussDomainAppInfoCO> internalBussDomain = new ArrayList<>();
            List<BussDomainAppInfoCO> externalBussDomain = new ArrayList<>();
            //业务领域id
            bussDomainCO.setDictBusinessDomainId(entry.getKey());
            bussDomainCO.setInternalBussDomain(internalBussDomain);
            bussDomainCO.setExternalBussDomain(externalBussDomain);
            // The domain is added before it is filled; the internal and external lists are filled
            // by reference in the loops below.
            list.add(bussDomainCO);
            //应用
            List<BussDomainApplyDO> bussDomainApplyList = entry.getValue();
            //按应用分组
            Map<Long, List<BussDomainApplyDO>> bussDomainApplyMap = bussDomainApplyList.stream()
                    .collect(Collectors.groupingBy(item -> item.getAppId()));
            bussDomainApplyMap.entrySet().stream().forEach(e -> {
                List<BussDomainApplyDO> bussDomainApplyResourceList = e.getValue();
                if (!bussDomainApplyResourceList.isEmpty()) {
                    // Only the first row of the app group supplies the app fields and the logo
                    // copied into the response.
                    BussDomainApplyDO bussDomainApp = bussDomainApplyResourceList.get(0);
                    // appType decides where the app goes below: exactly 0 puts it in the internal
                    // list, and any other value, null included, puts it in the external list.
                    Integer appType = bussDomainApp.getAppType();
                    BussDomainAppInfoCO bussDomainAppInfoCO = new BussDomainAppInfoCO();
                    //应用
                    BeanUtils.copyProperties(bussDomainApp, bussDomainAppInfoCO);
                    //应用logo 图片
                    bussDomainAppInfoCO.setAppLogo(StringUtils.isBlank(bussDomainAppInfoCO.getAppLogo()) ? null :
                            fileserver + bussDomainAppInfoCO.getAppLogo());
                    List<BussDomainServiceInfoCO> serviceList = new ArrayList<>();
                    bussDomainAppInfoCO.setServiceList(serviceList);
                    //按服务分组
                    Map<Long, List<BussDomainApplyDO>> bussDomainSrvMap = bussDomainApplyResourceList.stream()
                            .collect(Collectors.groupingBy(item -> item.getSrvId()));
                    bussDomainSrvMap.entrySet().stream().forEach(eSrv -> {
                        List<BussDomainApplyDO> srvResourceList = eSrv.getValue();
                        if (!srvResourceList.isEmpty()) {
                            BussDomainServiceInfoCO bussDomainServiceInfoCO = new BussDomainServiceInfoCO();
                            // As with the app, the service fields come only from the first row of
                            // the service group.
                            BeanUtils.copyProperties(srvResourceList.get(0), bussDomainServiceInfoCO);
                            //服务logo 图片
                            bussDomainServiceInfoCO.setSrvLogo(StringUtils.isBlank(bussDomainServiceInfoCO.getSrvLogo()) ? null :
                                    fileserver + bussDomainServiceInfoCO.getSrvLogo());
                            List<ServiceResource> sourceList = new ArrayList<>();
                            List<ServiceResource> dpSourceList = new ArrayList<>();
                            for (BussDomainApplyDO bussDomainApplyDO : srvResourceList) {
                                // Each row is copied twice, so the response tree and the cached
                                // lists are built from separate ServiceResource objects.
                                ServiceResource serviceResource = new ServiceResource();
                                BeanUtils.copyProperties(bussDomainApplyDO, serviceResource);
                                sourceList.add(serviceResource);
                                //缓存的资源信息
                                ServiceResource serviceResourceAll = new ServiceResource();
                                BeanUtils.copyProperties(bussDomainApplyDO, serviceResourceAll);
                                dpSourceList.add(serviceResourceAll);
                            }
                            //转化为树状结构
                            bussDomainServiceInfoCO.setResourceList(TreeUtils.list2Tree(sourceList));
                            //添加服务到集合
                            allSourceList.addAll(dpSourceList);
                            serviceList.add(bussDomainServiceInfoCO);
                        }
                    });
                    //区分内外网应用
                    if (Objects.equals(0, appType)) {
                        //内网
                        internalBussDomain.add(bussDomainAppInfoCO);
                    } else {
                        //外网
                        externalBussDomain.add(bussDomainAppInfoCO);
                    }
                }
            });
        });
        // Logs the whole permission tree as JSON at info level on every login that reaches this
        // point.
        log.info("当前用户资源权限信息{}", JSON.toJSONString(list));
        //存储到redis中的资源信息
        Map<String, List<ServiceResource>> resourceMap = allSourceList.stream().distinct()
                .collect(Collectors.groupingBy(ServiceResource::getSrvName));
        // distinct relies on ServiceResource.equals, so a resource reached through several domains
        // is dropped only if its copies compare equal. Grouping is by service name, and each
        // group's flat list is then replaced by its tree. Replacing values of existing keys while
        // iterating changes no structure, so the HashMap does not throw.
        resourceMap.entrySet().stream().forEach(e -> {
            resourceMap.put(e.getKey(), TreeUtils.list2Tree(e.getValue()));
        });
        // Writes only when at least one service exists; Redis hash writes add or overwrite fields
        // without removing others, so fields already stored under this member's key for other
        // service names stay in place.
        if (!resourceMap.isEmpty()) {
            dpRedisTemplate.opsForHash().putAll("foton:application:resource:" + memberId, resourceMap);
        }
    }

    /**
     * 获取手机验证码key
     *
     * @param smsCodeType 验证码类型
     * @param naPhone     国际编号 + 手机号
     */
    public String getSmsCodeKey(String smsCodeType, String naPhone) {
        // Keys have the form foton:smscode:<type>:<naPhone>, so type login and naPhone 861234 give
        // foton:smscode:login:861234.
        log.info("获取的手机验证码的key：{}", "foton:smscode:" + smsCodeType + ":" + naPhone);
        return "foton:smscode:" + smsCodeType + ":" + naPhone;
    }

    /**
     * 获取邮箱验证码key
     */
    public String getEmailCodeKey(String smsCodeType, String email) {
        log.info("获取的邮箱验证码的key：{}", smsCodeType + ":" + email);
        // Keys have no prefix: type register and an address <email> give register:<email>.
        return smsCodeType + ":" + email;
    }

    /**
     * 发送验证码到邮箱
     */
    public void sendEmail(String jsemail, String addressorEmail, String authorizationCode, String code) {
        // Any failure, including a failed login to the mail server or a failed delivery, is logged
        // and rethrown as IllegalStateException with the original as its cause.
        try {

            // 1.创建邮件的会话
            String mailHost = "smtp.qq.com"; // 使用简单邮件传输协议

            Properties prop = new Properties(); // 创建属性对象,以key,value的形式存储数据,用于设置邮件服务器,邮件发送协议等信息
            prop.put("mail.transport.protocol", "smtp");

            prop.put("mail.smtp.host", mailHost);
            // The session opens on port 25 without SSL and, because starttls.required is true, the
            // send fails unless the server upgrades the link to TLS.
            prop.put("mail.smtp.port", 25);
            prop.put("mail.smtp.auth", "true");
            prop.put("mail.smtp.ssl.enable", "false");
            prop.put("mail.smtp.starttls.enable", "true");
            prop.put("mail.smtp.starttls.required", "true");
            // Asks JavaMail to check that the server certificate matches the host name during the
            // TLS upgrade.
            prop.put("mail.smtp.ssl.checkserveridentity", "true");
            // mail.debug makes JavaMail print the SMTP exchange to standard output on each send.
            prop.put("mail.debug", "true");
            // 创建Session对象，存储后期与邮件相关的属性信息
            Session session = Session.getInstance(prop);
            // 2.创建邮件
            Message message = new MimeMessage(session);

            // 设置发件人昵称
            //解决中文乱码
            String nick = "";
            // If encoding fails, the sender's display name stays empty and sending continues with
            // the bare address.
            try {
                nick = MimeUtility.encodeText("修改手机号/邮箱验证码");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // The HTML body holds only the code, written unescaped into the markup.
            StringBuffer sb = new StringBuffer("<html>   \r\n" + "\t<head> <meta charset=\\\\utf-8\\\\ />   \r\n" +
                    "\t<title></title>   \r\n" + "\t</head> " + " \r\n" +
                    "\t<body>\t \r\n\t"
                    + " 邮箱验证码:" + code + "</br>\r\n");
            sb.append("\t  " + " </br></html>");
            String s = sb.toString();
            // The From header joins the encoded display name with the sender address, which is
            // also the login user for the server.
            message.setFrom(new InternetAddress(nick + " <" + addressorEmail + ">"));

            InternetAddress internetAddress = new InternetAddress();
            // parse accepts a comma-separated list, so jsemail may name several recipients; a
            // malformed address throws AddressException, which the outer catch rethrows.
            Address[] internetAddressTo = internetAddress.parse(jsemail);
            message.setRecipients(Message.RecipientType.TO, internetAddressTo);
            message.setSubject("标题");
            // 设置邮件内容
            message.setContent(s, "text/html;charset=utf-8");
            // 获取传输对象
            Transport transport = session.getTransport();
            try {
                // Logs in with addressorEmail as user and authorizationCode as password, against
                // the host and port set above.
                transport.connect(addressorEmail, authorizationCode);
                // 发送邮件
                transport.sendMessage(message, message.getAllRecipients());
            } finally {
                // 关闭传输通道
                transport.close();
            }

        } catch (Exception e) {
            log.error("发送邮件失败：{}", e.getMessage(), e);
            throw new IllegalStateException("发送邮件失败", e);
        }
    }

    /**
     * 保存权限与资源关联关系
     */
    public void savaPermRel(Long perId, Long applyId, List<ServiceResource> resourceList, List<ServiceResource> halfResourceList) {
        // Builds one row for each fully selected resource and one for each half-selected resource,
        // all bound to perId, applyId and the default tenant, then inserts them in one batch. For
        // example, 3 full and 2 half give 5 rows. Both lists must be non-null, since they are
        // iterated directly.
        List<PermResourceRel> list = new ArrayList<>();
        for (ServiceResource serviceResource : resourceList) {
            PermResourceRel allPermResourceRel = new PermResourceRel();
            allPermResourceRel.setPerId(perId);
            allPermResourceRel.setAppId(applyId);
            // The id is cleared so each row is inserted as a new record rather than carrying over
            // a value.
            allPermResourceRel.setId(null);
            allPermResourceRel.setResId(serviceResource.getId());
            allPermResourceRel.setSrvId(serviceResource.getSrvId());
            //租户设置为默认租户
            allPermResourceRel.setTenantId(Constant.DEFAULT_TENANT);
            allPermResourceRel.setSelectedStatus(SelectEnum.SELECT.getSelectType());
            list.add(allPermResourceRel);
        }
        for (ServiceResource serviceResource : halfResourceList) {
            PermResourceRel halfPermResourceRel = new PermResourceRel();
            halfPermResourceRel.setPerId(perId);
            halfPermResourceRel.setAppId(applyId);
            halfPermResourceRel.setId(null);
            halfPermResourceRel.setResId(serviceResource.getId());
            halfPermResourceRel.setSrvId(serviceResource.getSrvId());
            //租户设置为默认租户
            halfPermResourceRel.setTenantId(Constant.DEFAULT_TENANT);
            // The half-selected rows differ from the full ones only in this selection status.
            halfPermResourceRel.setSelectedStatus(SelectEnum.HALF_SELECY.getSelectType());
            list.add(halfPermResourceRel);
        }
        // When both lists are empty, an empty list is passed to the batch insert.
        permInfoGateway.InsertPremResourceRelbatch(list);
    }

    /**
     * 插入消息表
     *
     * @param userId   被邀请人id
     * @param id       成员id
     * @param tenantId 当前所选企业id
     */
    public void insertMessage(Long id, Long userId, Long tenantId) {
        // A missing tenant or a blank name leaves name empty, and the message is still inserted.
        Tenant tenant = tenantGateway.selectOne(new LambdaQueryWrapper<Tenant>().eq(Tenant::getId, tenantId));
        String name = "";
        if (!Objects.isNull(tenant) && StringUtils.isNotBlank(tenant.getName())) {
            name = tenant.getName();
        }
        log.info("成员id：{}，用户id：{}，租户id：{}", id, userId, tenantId);
        AdminMessage adminMessage = new AdminMessage();
        // The source table name together with sourceId, the member id, points the message back to
        // the membership row.
        adminMessage.setSourceTblName("admin_member");
        // The tenant name fills both placeholders, so a tenant named X gives X管理员邀请您加入X企业.
        adminMessage.setMessage(String.format("%s管理员邀请您加入%s企业", name, name));
        adminMessage.setRecipientId(userId);
        adminMessage.setSourceId(id);
        adminMessage.setTenantId(tenantId);
        adminUserGateway.insertMessage(adminMessage);
    }

    /**
     * 获取管理员企业信息
     */
    public List<Tenant> getTenatInfo(Long userId) {
        // Changes the returned Tenant objects in place, turning relative cover and logo paths into
        // full URLs; blank paths become null.
        List<Tenant> adminTenantInfo = tenantGateway.getAdminTenantInfo(userId);
        for (Tenant tenant : adminTenantInfo) {
            tenant.setCoverUrl(getCompleteUrl(tenant.getCoverUrl()));
            tenant.setLogoUrl(getCompleteUrl(tenant.getLogoUrl()));
        }
        return adminTenantInfo;
    }

    /**
     * 获取完整的图片路径
     */
    public String getCompleteUrl(String url) {
        // No separator is added: fileserver F and url img/a.png give Fimg/a.png, so one of the two
        // must carry the slash.
        return StringUtils.isBlank(url) ? null : fileserver + url;
    }

    /**
     * 保存用户信息
     */
    public AdminUser saveUserInfo(String naCode, String phone, String password, boolean setLastLogin, Long tenantId) {
        AdminUser adminUser = new AdminUser();
        // The phone number also serves as the username, and new users are always of type VISITOR.
        adminUser.setUserName(phone);
        adminUser.setPassword(password);
        adminUser.setPhone(phone);
        adminUser.setNaCode(naCode);
        adminUser.setUserType(UserTypeEnum.VISITOR.getStatus());
        //关联企业id
        adminUser.setTenantId(tenantId);
        // lastLoginTime is set only when setLastLogin is true; otherwise it is left unset on the
        // inserted user.
        if (setLastLogin) {
            //设置最近登录时间为当前时间
            adminUser.setLastLoginTime(new Date());
        }
        //保存用户信息
        adminUserGateway.insertAdminUser(adminUser);
        return adminUser;
    }

}
