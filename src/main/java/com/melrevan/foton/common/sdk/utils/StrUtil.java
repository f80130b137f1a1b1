/*
 * Adds string helpers on top of Hutool's StrUtil: null-to-empty conversion, a JSON-object check,
 * key joining, whole-word case-insensitive replacement and quoting of a set into an SQL value
 * list.
 */
package com.melrevan.foton.common.sdk.utils;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StrUtil extends cn.hutool.core.util.StrUtil {

    // 判空返回字符串
    public static String nvl(Object obj) {
        return obj == null ? "" : obj.toString();
    }

    /**
     * 对象序列化后是否能解析为JSON对象
     *
     * @param obj 需要判断的对象
     * @return 能解析返回true，否则返回false
     */
    public static boolean isJson(Object obj) {
        // Returns false when either serializing obj or parsing the result as a JSON object throws.
        boolean isJson = true;
        try {
            JSON.parseObject(JSON.toJSONString(obj));
        } catch (Exception e) {
            isJson = false;
        }
        return isJson;
    }

    /**
     * Appends each extra string plus a colon to rootkey, then drops the final character:
     * concatStr("k", "a", "b") builds "ka:b:" and returns "ka:b".
     */
    public static String concatStr(String rootkey, String... strs) {
        for (String str : strs) {
            rootkey = rootkey + str + ":";
        }
        return rootkey.substring(0, rootkey.length() - 1);
    }

    public static String replace(String original, String keyword, String replacement) {
        // Matches keyword literally and case-insensitively, only where it does not touch a letter,
        // digit, underscore or backtick, so foton_vehicles matches in FROM foton_vehicles but not
        // in foton_vehicles_data or `foton_vehicles`.
        Pattern pattern = Pattern.compile("(?i)(?<![\\w`])(?:" + Pattern.quote(keyword) + ")(?![\\w`])");
        Matcher matcher = pattern.matcher(original);
        // quoteReplacement keeps $ and \ in the replacement literal.
        return matcher.replaceAll(Matcher.quoteReplacement(replacement));
    }

    /**
     * 将set集合转换为sql语句能识别的字符
     * 'a','b','c'
     *
     * @param set 需要转换的集合
     * @return 以单引号包裹、逗号分隔的字符串
     */
    public static String set2sqlConditionStr(Set<String> set) {
        // 单引号转义，防止SQL注入
        List<String> escaped = new ArrayList<>();
        for (String item : set) {
            // Single quotes are doubled, so O'Brien becomes 'O''Brien' in the output.
            escaped.add(item == null ? null : item.replace("'", "''"));
        }
        return "'" + String.join("','", escaped) + "'";
    }
}
