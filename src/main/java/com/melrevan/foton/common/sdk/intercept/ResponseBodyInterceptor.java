/*
 * Masks successful API responses column by column for users with a positive tenant id.
 * beforeBodyWrite takes the table name from ThreadLocalUtil and the user's orgId, and getColInfo
 * loads that table's column rules from a Redis hash. desensitize then walks the payload by
 * reflection and recurses into collections and values StrUtil.isJson accepts. It rewrites
 * configured string fields through getReplaceVal and clears unlisted fields on objects that
 * isCurrentLevel matches. Any exception clears the response data.
 */
package com.melrevan.foton.common.sdk.intercept;

import com.melrevan.foton.common.sdk.config.ConstantsSDK;
import com.melrevan.foton.common.sdk.service.SdkContext;
import com.melrevan.foton.common.sdk.utils.StrUtil;
import com.melrevan.foton.common.sdk.utils.ThreadLocalUtil;
import com.beltario.spatiotemporal.web.core.constants.enums.ReturnEnum;
import com.beltario.spatiotemporal.web.core.domain.entity.admin.User;
import com.beltario.spatiotemporal.web.core.domain.vo.ReturnVO;

import java.beans.PropertyDescriptor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.core.MethodParameter;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.http.MediaType;
import org.springframework.http.converter.HttpMessageConverter;
import org.springframework.http.server.ServerHttpRequest;
import org.springframework.http.server.ServerHttpResponse;
import org.springframework.web.bind.annotation.ControllerAdvice;
import org.springframework.web.servlet.mvc.method.annotation.ResponseBodyAdvice;

@ControllerAdvice
public class ResponseBodyInterceptor implements ResponseBodyAdvice<Object> {

    private static final Logger log = LoggerFactory.getLogger(ResponseBodyInterceptor.class);

    /**
     * Used only to look up the column masking hash for the current table and organisation.
     */
    @Resource
    private RedisTemplate<String, Object> dpRedisTemplate;

    /**
     * Forms part of the Redis key, so rules are kept separately for each application.
     */
    @Value("${foton.application.name}")
    private String appName;

    @Override
    public boolean supports(MethodParameter returnType, Class<? extends HttpMessageConverter<?>> converterType) {
        // Accepting every return type sends all responses through beforeBodyWrite, which does its
        // own filtering.
        return true;
    }

    @Override
    public Object beforeBodyWrite(Object body, MethodParameter returnType, MediaType selectedContentType, Class<? extends HttpMessageConverter<?>> selectedConverterType, ServerHttpRequest request, ServerHttpResponse response) {
        try{
            if (body instanceof ReturnVO) {
                ReturnVO result = (ReturnVO) body;
                if (result.getCode().equals(ReturnEnum.SUCCESS.getCode())) {
                    Object data = result.getData();
                    if(!Objects.isNull(data)) {
                        User currentUser = SdkContext.getCurrentUser();
                        // Anonymous users and users whose tenant id is null or zero get the body
                        // back unchanged.
                        if (!Objects.isNull(currentUser) && !Objects.isNull(currentUser.getTenantId()) && currentUser.getTenantId() > 0) {//多租户
                            Long orgId = currentUser.getOrgId();
                            log.info("===== process table:{}",ThreadLocalUtil.getTblName());
                            String mainTableName= ThreadLocalUtil.getTblName();
                            Map<Object, Object> colMap = getColInfo(mainTableName, orgId);
                            // A null map means no column rules exist for this table and
                            // organisation, so the data is returned as it is.
                            if(!Objects.isNull(colMap)){
                                // A collection payload is swapped for a new ArrayList that holds
                                // the same elements, in iteration order, after each one is masked
                                // in place.
                                if (data instanceof Collection) {
                                    Collection<Object> objList = (Collection<Object>) data;
                                    List<Object> resultList = new ArrayList<>();
                                    for (Object obj : objList) {
                                        resultList.add(desensitize(obj, StrUtil.isJson(obj), colMap));
                                    }
                                    result.setData(resultList);
                                    return body;
                                }
                                // The return value is not needed here because desensitize changes
                                // the object itself.
                                desensitize(data, StrUtil.isJson(data), colMap);
                            }
                        }
                    }
                }
            }
        }catch (Exception e){
            // Reflection errors and bad casts of the Redis config all end here, and the client
            // gets the ReturnVO with null data instead of a partly masked payload.
            log.error("ResponseBody处理发生异常。", e);
            if (body instanceof ReturnVO) {
                ((ReturnVO) body).setData(null);
            }
        }
        return body;
    }

    /**
     * 查询redis拿取列级脱敏数据
     *
     * @param mainTableName
     * @param orgId
     * @return
     */
    private Map<Object, Object> getColInfo(String mainTableName, Long orgId) {
        String key = StrUtil.concatStr("foton:application:datapermission:orgId:", appName, mainTableName, String.valueOf(orgId), "col");
        // keys treats the key as a pattern, so several keys may match.
        Set<String> keys = dpRedisTemplate.keys(key);
        if(Objects.isNull(keys)||keys.isEmpty()){//没有列脱敏信息
            return null;
        }
        // Only one matching key is used, and if several match, the set's iteration order decides
        // which.
        String onlyKey = keys.stream().findFirst().get();
        // Each hash entry maps a column name to its config map, and getReplaceVal reads that map.
        return dpRedisTemplate.opsForHash().entries(onlyKey);
    }


    private Object desensitize(Object object, boolean flag, Map<Object, Object> colMap) throws InvocationTargetException, IllegalAccessException {
        Object nullVal=null;
        // getDeclaredFields returns only the fields of the runtime class itself, so fields
        // inherited from a superclass are never visited.
        Field[] fields = object.getClass().getDeclaredFields();
        Set<Object> keySet = colMap.keySet();
        // Computed once for each object, so every field of the object is judged at the same level.
        boolean currentLevel = isCurrentLevel(fields, keySet);
        for (Field field : fields) {
            String name = field.getName();
            // A field named total is cleared to 1 instead of null.
            nullVal = Objects.equals("total",name) ? 1 : null;
            PropertyDescriptor ps = BeanUtils.getPropertyDescriptor(object.getClass(), field.getName());
            //如果字段或get、set方法为空，则忽略
            if (null == ps || null == ps.getReadMethod() || null == ps.getWriteMethod()) {
                // Only fields with both a getter and a setter are read or changed.
                continue;
            }
            // 如果字段值为列表类型，遍历它，对它的元素再次进行判断
            Object value = ps.getReadMethod().invoke(object);
            // Collection elements are always recursed into, whatever the level, and the collection
            // itself is kept.
            if (value instanceof Collection) {
                Collection<Object> objList = (Collection<Object>) value;
                for (Object obj : objList) {
                    desensitize(obj, StrUtil.isJson(obj), colMap);
                }
            } else {
                if(value ==null)    continue;
                if (currentLevel) {
                    // 当前层级：配置了脱敏的字段进行替换，值为json时嵌套处理
                    if (value instanceof String && (keySet.contains(name))) {
                        // Only String values can be masked, so a non-string field named in the
                        // rules is left unchanged.
                        ps.getWriteMethod().invoke(object, getReplaceVal(StrUtil.nvl(value), colMap, name));
                    }else if (StrUtil.isJson(value)) {
                        desensitize(value, true, colMap);
                    }else if (!keySet.contains(name)) {//不存在列脱敏信息,直接赋值nullVal
                        // On a matching level, any non-null field that is neither configured nor
                        // JSON-like is cleared.
                        ps.getWriteMethod().invoke(object, nullVal);
                    }
                } else {
                    // 当前不是相同层级，值为json时，需要嵌套循环处理
                    if (StrUtil.isJson(value)) {
                        desensitize(value, true, colMap);
                    }
                }

            }
        }
        return object;
    }

    /**
     * 控制脱敏处理
     *
     * @param feildVal
     * @return
     */
    private static Object getReplaceVal(Object feildVal, Map<Object, Object> colMap, String key) {
        Map colConfig = (Map) colMap.get(key);
        if (!Objects.isNull(colConfig) && !Objects.isNull(feildVal) && feildVal instanceof String) {
            // These casts assume the Redis values deserialize as Integer and String, and any other
            // type throws into the catch in beforeBodyWrite.
            Integer deseType = (Integer) colConfig.get("deseType");
            if (!Objects.isNull(deseType)) {
                Integer startInclude = (Integer) colConfig.get("startInclude");
                Integer endExclude = (Integer) colConfig.get("endExclude");
                String replacedChar = (String) colConfig.get("replacedChar");
                String strValue = StrUtil.nvl(feildVal);
                if (Objects.equals(ConstantsSDK.PART_REPLACE, deseType)) {
                    // Passes the configured start and end bounds and the first character of
                    // replacedChar to StrUtil.replace.
                    feildVal = StrUtil.replace(strValue, startInclude, endExclude, replacedChar.charAt(0));
                } else if (Objects.equals(ConstantsSDK.ALL_REPLACE, deseType)) {
                    // Covers the whole string, so for "abc" the range is 0 to 3.
                    feildVal = StrUtil.replace(strValue, 0, strValue.length(), replacedChar.charAt(0));
                }
            }
        }
        // If the column has no config, has no deseType, or has a deseType matching neither
        // constant, the value comes back unchanged.
        return feildVal;
    }

    /**
     * 是否当前层级
     * 判断依据：层级中属性是否匹配30%以上
     *
     * @param fields
     * @param keySet
     * @return
     */
    private static boolean isCurrentLevel(Field[] fields, Set<Object> keySet) {
        // If 10 columns are configured and the object declares 3 of them, 3/10 gives 30% and the
        // level counts as matched, while 2 gives 20% and does not.
        Set<String> currentKeySet = new HashSet<>();
        for (Field field : fields) {
            currentKeySet.add(field.getName());
        }
        // Copied because calling retainAll on the key set view would remove entries from colMap
        // itself.
        Set intersection = new HashSet<>(keySet); //復制一个新的
        intersection.retainAll(currentKeySet);
        //计算交集
        double intersectionToal = intersection.size();
        double total = keySet.size();
        // With an empty key set this is 0/0, which gives NaN, and since NaN < 30 is false the
        // method returns true.
        double percent = (intersectionToal / total) * 100;
        if (percent < 30) {
            return false;
        }
        return true;
    }
}
