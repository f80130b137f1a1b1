/*
 * Gives static, request-scoped access to the current user and to per-user permission data held in
 * Redis. The user is resolved once per request from the X-Token header through AuthorityUtils and
 * cached as a request attribute. Later lookups build Redis keys under foton:application: from that
 * user's member, tenant or org id. init copies the injected Redis template and application name
 * into static fields, so the static methods work only after this bean has been created. Methods
 * that touch the request read it from RequestContextHolder, so they must run on a thread bound to
 * the HTTP request.
 */
package com.melrevan.foton.common.sdk.service;

import cn.hutool.json.JSONUtil;
import com.beltario.spatiotemporal.web.core.domain.entity.admin.User;
import com.beltario.spatiotemporal.web.core.exception.BaseBusinessException;

import com.alibaba.fastjson.JSON;
import com.melrevan.foton.common.sdk.domain.entity.ServiceConfig;
import com.melrevan.foton.common.sdk.domain.vo.ServiceResource;
import com.melrevan.foton.common.sdk.utils.AuthorityUtils;
import com.melrevan.foton.common.sdk.utils.RedisDao;
import com.melrevan.foton.common.sdk.utils.StrUtil;
import com.melrevan.foton.common.sdk.utils.ThreadLocalUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import javax.annotation.PostConstruct;
import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.stereotype.Component;
import org.springframework.web.context.request.RequestAttributes;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * SDK上下文
 **/
@Component
public class SdkContext {


    private static final Logger log = LoggerFactory.getLogger(SdkContext.class);

    /**
     * Injected by bean name; init copies it into staticDpRedisTemplate, which the static methods
     * use instead.
     */
    @Resource(name = "dpRedisTemplate")
    private RedisTemplate<String, Object> dpRedisTemplate;

    /**
     * Set only by init, so static Redis lookups made before this bean is initialized throw a
     * NullPointerException.
     */
    private static RedisTemplate<String, Object> staticDpRedisTemplate;

    @Autowired
    RedisDao redisDao;

    //用户信息编码（存在转发时，用户信息的读取与存储）
    private static final String USER_ATTRIBUTES = "USER_ATTRIBUTES";

    //登录用户信息的缓存键前缀
    private static final String LOGIN_USER_KEY = "foton:login:user:";

    /**
     * This application's name, used as a hash field or key segment for resources, config, data
     * permissions and member groups.
     */
    @Value("${foton.application.name:}")
    private String appName;

    private static String applicationName;


    /**
     * Publishes the injected values to static fields so the static helpers can reach them without
     * a bean reference.
     */
    @PostConstruct
    public void init(){
        applicationName = appName;
        staticDpRedisTemplate = dpRedisTemplate;
    }

    /**
     * getApplicationName
     * @return
     */
    public static String getApplicationName(){
        return applicationName;
    }

    /**
     * 设置调用方信息
     */
    public static void setSvcOrigin() {

        // Stores this application's name as the requestSource attribute, which getRequestSource
        // reads back; it needs a bound request, because getRequestAttributes returns null outside
        // one.
        RequestContextHolder.getRequestAttributes().setAttribute("requestSource", getApplicationName(), RequestAttributes.SCOPE_REQUEST);
    }

    /**
     * 设置当前用户
     */
    public static void setCurrentUser(User currentUser) {
        // currentRequestAttributes throws IllegalStateException when no request is bound; the
        // stored user lives only as long as the current request.
        RequestContextHolder.currentRequestAttributes().setAttribute(USER_ATTRIBUTES, currentUser,RequestAttributes.SCOPE_REQUEST);
    }

    /**
     * Returns the full login record cached under foton:login:user:<memberId>, or null when there
     * is no user or member id; the second getCurrentUser call is answered from the request
     * attribute set by the first.
     */
    public static Object getUserAllInfo() {
        User user = getCurrentUser();
        if (Objects.isNull(user) || Objects.isNull(user.getMemberId())) {
            return null;
        }
        return staticDpRedisTemplate.opsForValue().get(LOGIN_USER_KEY + getCurrentUser().getMemberId());
    }

    /**
     * Resolves the caller in two steps: first the user cached in this request's attributes,
     * otherwise the X-Token header looked up in Redis through AuthorityUtils.getCurrentUser4dp.
     * Either way, the user's uri is set to the X-Forwarded-Prefix header and the user is stored
     * back for later calls in the same request. Any exception, such as no bound request, an
     * expired token or a missing header, is logged as a warning and the user found so far is
     * returned, which is null in those cases.
     */
    public static User getCurrentUser() {
        User user = null;
        try {
            String requestAppName = getRequestAppName();

            user = (User) RequestContextHolder.currentRequestAttributes().getAttribute(USER_ATTRIBUTES, RequestAttributes.SCOPE_REQUEST);

            if(null != user) {
                // The uri is refreshed on every call, so a cached user still carries the prefix of
                // the current request.
                user.setUri(requestAppName);
                setCurrentUser(user);
                return user;
            }
            ServletRequestAttributes requestAttributes = (ServletRequestAttributes)RequestContextHolder.getRequestAttributes();
            HttpServletRequest request = requestAttributes.getRequest();
            // A missing or empty header leaves user null and leads to the exception below.
            String token = request.getHeader("X-Token");
            
            if(StringUtils.isNotEmpty(token)) {
                // getCurrentUser4dp throws when the token key is absent in Redis; the catch below
                // turns that into a null result.
                user = (User) AuthorityUtils.getCurrentUser4dp(token);
            }
            
            if(null == user) {
                // Thrown only to reach the catch block, which logs the failure and returns null.
                throw new BaseBusinessException("400", "未登录用户!");
            }

            user.setUri(requestAppName);
            setCurrentUser(user);
        }catch (Exception e) {
            log.warn("未登录用户");
        }

        return user;
    }

    /**
     * 获取当前用户可访问的应用
     * @return
     */
    public static List<ServiceResource> getCurrentResource() {
        List<ServiceResource> list = new ArrayList<>();
        User user = getCurrentUser();
        if (Objects.isNull(user) || Objects.isNull(user.getMemberId())) {
            return list;
        }
        // Per-member hash whose fields are read by this application's name here and by an app id
        // in getResourceByAppId; each value is a JSON array.
        String key = "foton:application:resource:" + user.getMemberId();
        Object object = staticDpRedisTemplate.opsForHash().get(key, getApplicationName());
        if (null != object) {
            // Parsing errors are not caught here and reach the caller.
            list = JSONUtil.toList(JSONUtil.parseArray(object), ServiceResource.class);
        }
        return list;
    }

    /**
     * 根据应用id获取
     * @param appId
     * @return Object
     */
    public static Object getResourceByAppId(String appId) {

        User user = getCurrentUser();
        if (Objects.isNull(user) || Objects.isNull(user.getMemberId())) {
            return null;
        }
        String key = "foton:application:resource:" + user.getMemberId();
        return staticDpRedisTemplate.opsForHash().get(key, appId);
    }

    /**
     * 获取当前用户配置内容
     * @return
     */
    public static List<ServiceConfig> getCurrentConfig(String appId) {
       // Reads hash foton:application:config:<appId> at the field named after this application; no
       // user is consulted, and a missing field gives an empty list.
       List<ServiceConfig> list = new ArrayList<>();

        Object object = staticDpRedisTemplate.opsForHash().get("foton:application:config:" + appId, getApplicationName());
        if (null != object) {
            list = JSONUtil.toList(JSONUtil.parseArray(object), ServiceConfig.class);
        }
        return list;
    }

    /**
     * 获取当前用户数据分组行权限
     * @return
     */
    public static Map<Object, Object> getCurrentDataGroupRowDataPremssion(String modelName, String dataGroupId) {
        // The user is only checked for presence; the key uses the caller-supplied dataGroupId, and
        // an absent user gives an empty map.
        User user = getCurrentUser();
        if (!Objects.isNull(user)) {
            return getDataPremssion(modelName, "foton:application:datapermission:datagroup:", dataGroupId, "row");
        }
        return new HashMap<>();
    }

    /**
     * 获取当前用户机构权限行权限
     * @return
     */
    public static Map<Object, Object> getCurrentOrgRowDataPremssion(String modelName) {
        User user = getCurrentUser();
        if (!Objects.isNull(user)) {
            // Uses the user's org id as the id segment; String.valueOf turns a null org id into
            // the text null in the key.
            return getDataPremssion(modelName, "foton:application:datapermission:orgId:", String.valueOf(user.getOrgId()), "row");
        }
        return new HashMap<>();
    }

    /**
     * 获取当前用户数据分组列权限
     * @return
     */
    public static Map<Object, Object> getCurrentDataGroupColDataPremssion(String modelName, String dataGroupId) {
        User user = getCurrentUser();
        if (!Objects.isNull(user)) {
            return getDataPremssion(modelName, "foton:application:datapermission:datagroup:", dataGroupId, "col");
        }
        return new HashMap<>();
    }

    /**
     * 获取当前用户机构权限列权限
     * @return
     */
    public static Map<Object, Object> getCurrentOrgColDataPremssion(String modelName) {
        User user = getCurrentUser();
        if (!Objects.isNull(user)) {
            return getDataPremssion(modelName, "foton:application:datapermission:orgId:", String.valueOf(user.getOrgId()), "col");
        }
        return new HashMap<>();
    }

    /**
     * Builds the key with StrUtil.concatStr, which joins the segments with colons and drops the
     * trailing colon. For example, method ...orgId:, app appA, model m, id 5 and type row give
     * foton:application:datapermission:orgId:appA:m:5:row. The whole hash is returned, and a blank
     * model name skips Redis and returns an empty map.
     */
    private static Map<Object, Object> getDataPremssion(String modelName, String method, String dataGroupId, String type) {
        Map<Object, Object> map = new HashMap<>();
        ThreadLocalUtil.getTables();
        if (StringUtils.isNotBlank(modelName)) {
            String key = StrUtil.concatStr(method, getApplicationName(), modelName, String.valueOf(dataGroupId), type);
            map = staticDpRedisTemplate.opsForHash().entries(key);
            // Guards against a null result so callers always receive a map.
            if (Objects.isNull(map)) {
                map = new HashMap<>();
            }
        }
        return map;
    }

    /**
     * 获取请求来源
     * @return
     */
    public static String getRequestSource() {
        RequestAttributes requestAttributes = RequestContextHolder.getRequestAttributes();

        if(null != requestAttributes) {
            // Returns the stored source as text, or an empty string when setSvcOrigin was not
            // called in this request; the result is null only when no request is bound.
            return StrUtil.nvl(requestAttributes.getAttribute("requestSource", RequestAttributes.SCOPE_REQUEST));
        }
        return null;
    }

    /**
     * 校验当前用户是否可看全部数据
     * @param currentUser
     * @return
     */
    public static boolean isQueryAll(User currentUser) {
        //获取用户信息
        try {
            // Grants view-all only for tenant id 0 with a request prefix and a member id. Example:
            // member 7 under prefix /p, where foton:application:currentappid:7 holds a1. The field
            // /p of hash foton:application:config:a1 must be a JSON array of configs, and the
            // first entry with cfgType visible must have value 1. Any missing step, or any
            // exception such as a null currentUser, returns false.
            Long memberId = currentUser.getMemberId();
            // getCurrentUser sets the uri from X-Forwarded-Prefix, so a user without that header
            // is refused here.
            String requestAppName = currentUser.getUri();
            log.info("当前requestAppName:{}", requestAppName);
            Long tenantId = currentUser.getTenantId();
            // Comparing against a boxed 0L also rejects a null tenant id.
            if (!Objects.equals(0L, tenantId) || StringUtils.isBlank(requestAppName) || Objects.isNull(memberId)) {
                return false;
            }
            Object appId = staticDpRedisTemplate.opsForValue().get("foton:application:currentappid:" + memberId);
            if (Objects.isNull(appId)) {
                return false;
            }
            Map<Object, Object> entries = staticDpRedisTemplate.opsForHash().entries("foton:application:config:" + appId);
            if (Objects.isNull(entries) || entries.isEmpty()) {
                return false;
            }
            Object config = entries.get(requestAppName);
            if (Objects.isNull(config)) {
                return false;
            }
            // Only the first visible entry decides the result; later visible entries are ignored.
            List<ServiceConfig> list = JSON.parseArray(config.toString(), ServiceConfig.class);
            list = list.stream().filter(m -> Objects.equals("visible", m.getCfgType())).collect(Collectors.toList());
            if (Objects.isNull(list) || list.isEmpty()) {
                return false;
            }
            if (!Objects.equals("1", list.get(0).getValue())) {
                return false;
            }
        } catch (Exception e) {
            log.info("校验是否可看全部是数据异常");
            return false;
        }

        return true;
    }

    /**
     * 请求投放的子路径
     */
    public static String getRequestAppName() {
        // 获取当前请求的ServletRequestAttributes对象
        ServletRequestAttributes attributes = (ServletRequestAttributes) RequestContextHolder.getRequestAttributes();
        String requestAppName = null;
        // Returns null outside a request or when the X-Forwarded-Prefix header is absent.
        if (attributes != null) {

            // 获取HttpServletRequest请求对象
            HttpServletRequest request = attributes.getRequest();

            // 读取X-Forwarded-Prefix请求头
            requestAppName = request.getHeader("X-Forwarded-Prefix");
        }

        return requestAppName;
    }
    
    /**
     * Looks up the member's direct group node ids in hash
     * foton:application:membergroup:memberid2membergroup:<tenantId>:<appName>, using the member id
     * as the field. It returns an empty set when there is no user, tenant id or member id, or when
     * the field is absent.
     */
    public static Set<String> getCuurentGroupNodeIds(){
        Set<String> set = new HashSet<>();      
        User user = getCurrentUser();
        if (Objects.isNull(user) || Objects.isNull(user.getTenantId())) {
            return set;
        }
        if (Objects.isNull(user.getMemberId())) {
            return set;
        }
        Long tenantId = user.getTenantId();
        String key = String.format("foton:application:membergroup:memberid2membergroup:%s:%s", tenantId, SdkContext.getApplicationName());
        Object val = staticDpRedisTemplate.opsForHash().get(key, String.valueOf(user.getMemberId()));

        if (Objects.isNull(val)) {
            return set;
        } else {
            // Round-trips the value through JSON so that numeric and string elements both come
            // back as strings: a stored list [3, 5] gives the set of "3" and "5".
            return new HashSet<>((Collection<String>) JSON.parseArray(JSON.toJSONString(val), String.class).stream().map(Object::toString).collect(Collectors.toSet()));
        }
    }
    
    /**
     * For each direct node, adds the ids in set
     * foton:application:membergroup:ishavechildperm:<tenantId>:<nodeId>. Only those sets are read,
     * so deeper descendants appear only if they are stored in them.
     */
    public static Set<String> getCurrentGroupAllNodeIds() {
        Set<String> allNodeIds = new HashSet<>();       
        Set<String> nodeIds = getCuurentGroupNodeIds();
        allNodeIds.addAll(nodeIds);
        for(String nodeId  : nodeIds) {
            // getCurrentUser runs again for each node, and every such call is answered from the
            // request attribute; a missing Redis key yields an empty set.
            Set<Object> members = staticDpRedisTemplate.opsForSet().members(String.format("foton:application:membergroup:ishavechildperm:%s:%s", SdkContext.getCurrentUser().getTenantId(), nodeId));
            if(!members.isEmpty()) {
                allNodeIds.addAll(members.stream().map(Object::toString).collect(Collectors.toList()));
            }
        }
        return new HashSet<String>(allNodeIds);
    }
    
    /**
     * Returns the user's org id plus the ids in set
     * foton:application:org:ishavechildperm:<tenantId>:<orgId>; the set is empty when there is no
     * user or org id.
     */
    public static Set<String> getCurrentAllOrgIds() {
        Set<String> allOrgIds = new HashSet<>();
        User user = getCurrentUser();
        if (null == user || null == user.getOrgId()) {
            return allOrgIds;
        }
        Long orgId = user.getOrgId();
        allOrgIds.add(orgId.toString());
        Set<Object> members = staticDpRedisTemplate.opsForSet().members(String.format("foton:application:org:ishavechildperm:%s:%s", SdkContext.getCurrentUser().getTenantId(), orgId));
        if (!members.isEmpty()) {
            allOrgIds.addAll(members.stream().map(Object::toString).collect(Collectors.toList()));
        }
        return allOrgIds;
    }
    
    /**
     * Unites group node ids and org ids in one set, so an id present in both appears once;
     * getCurrentGroupAllNodeIds returns a new set, so adding to it changes nothing else.
     */
    public static Set<String> getAllNodeIds(){
        Set<String> groupAllNodeIds = getCurrentGroupAllNodeIds();
        groupAllNodeIds.addAll(getCurrentAllOrgIds());
        return groupAllNodeIds;
    }

}
