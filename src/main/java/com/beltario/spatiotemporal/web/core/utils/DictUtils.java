/*
 * Stores dictionary data as one cache hash under redisKey, whose fields are category names and
 * whose values are maps from stored value to label. Like AuthorityUtils, init puts the Spring bean
 * in a static field so the static readers and writers can reach the injected key and RedisDao.
 * Readers return empty collections when the hash key is absent, and writers create the hash on
 * first save. translate uses one category's map to fill a label field on each element of a
 * collection, or on each value of a map.
 */
package com.beltario.spatiotemporal.web.core.utils;

import com.melrevan.foton.common.sdk.utils.RedisDao;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.annotation.PostConstruct;
import javax.annotation.Resource;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;
import org.springframework.util.ReflectionUtils;

@Component
public class DictUtils {

    @Value("${spatiotemporal.cache.dictKey:spatiotemporal\\:dict\\:list}")
    private String redisKey;

    @Resource
    private RedisDao redisDao;

    private static DictUtils instance;

    @PostConstruct
    public void init() {
        this.instance = this;
        this.instance.redisKey = this.redisKey;
        this.instance.redisDao = this.redisDao;
    }

    public static List<Object> getCatagories(){
        // The hash fields are the category names.
        return instance.redisDao.hasKey(instance.redisKey) ? instance.redisDao.getHashMap(instance.redisKey).keySet().stream().collect(Collectors.toList()) : new ArrayList<Object>();
    }

    public static Map<Object, Object> getAllDicts(){
        return instance.redisDao.hasKey(instance.redisKey) ? instance.redisDao.getHashMap(instance.redisKey) : new HashMap<Object,Object>();
    }

    public static Map<Object, Object> getDictByCatagory(String catagory){
        // Reads one field of the hash and converts it to a Map.
        return instance.redisDao.hasKey(instance.redisKey) ? (Map<Object, Object>) instance.redisDao.getHashBean(instance.redisKey, catagory, Map.class) : new HashMap<Object,Object>();
    }

    public static void saveAllDicts(Map dicts){
        instance.redisDao.putHashMap(instance.redisKey, dicts);
    }

    /**
     * When the hash does not exist yet, it is created holding just this category.
     */
    public static void saveDictByCatagory(String catagory, Object dict){
        if (instance.redisDao.hasKey(instance.redisKey)){
            instance.redisDao.putHashValue(instance.redisKey, catagory, dict);
        }else{
            Map map = new HashMap();
            map.put(catagory, dict);
            instance.redisDao.putHashMap(instance.redisKey, map);
        }
    }

    public static void removeAllDicts(){
        if (instance.redisDao.hasKey(instance.redisKey))
            instance.redisDao.del(instance.redisKey);
    }

    public static void removeDictByCatagory(String catagory){
        if (instance.redisDao.hasKey(instance.redisKey))
            instance.redisDao.delHashItem(instance.redisKey, catagory);
    }


    /**
     * 把Collection中的id 转换成 label
     * @param list
     * @param catagory
     */
    public static void translate(Collection<?> list, String catagory, String valueCol, String labelCol) {
        // The dictionary is loaded once per call and then reused for every element.
        Map<Object, Object> dict = DictUtils.getDictByCatagory(catagory);

        list.forEach(object -> {
            if (object instanceof Map) {
                Object value = ((Map) object).get(valueCol); // valueCol = id
                // The lookup uses equals, so stored value types must match: Integer 3 does not
                // find a dictionary key "3". A missing value writes a null label.
                Object label = dict.get(value);
                ((Map) object).put(labelCol, label); // labelCol = name
            } else {
                // Fields are looked up by name on the class and its superclasses; with row id 3
                // and dictionary {3: "Beijing"}, the label field becomes "Beijing".
                Field valueFiled = ReflectionUtils.findField(object.getClass(), valueCol);
                Field labelFiled = ReflectionUtils.findField(object.getClass(), labelCol);

                Object value = ReflectionUtils.getField(valueFiled, object);
                Object label = dict.get(value);
                ReflectionUtils.setField(labelFiled, object, label);
            }
        });
    }


    /**
     * 把Map中的id 转换成 label
     * @param map
     * @param catagory
     */
    public static void translate(Map<Object, ?> map, String catagory, String valueCol, String labelCol) {

        // Only the map's values are translated; its keys are ignored.
        translate(map.values(), catagory, valueCol, labelCol);
    }

}
