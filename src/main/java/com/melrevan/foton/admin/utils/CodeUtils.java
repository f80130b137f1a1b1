/*
 * Static helpers for a random six-digit code and for hierarchical codes built from three-digit
 * segments.
 */
package com.melrevan.foton.admin.utils;

import java.security.SecureRandom;

/**
 * 编码工具。机构编码由定长的段组成，每级一段，新的一级写在前面：子机构的编码以上级的编码结尾
 * （机构树按 LIKE '%上级编码' 取子树），同级编码只在首段上加一，定长使编码倒序的第一条就是最大的同级。
 */
public class CodeUtils {

    /**
     * 每级编码的位数
     */
    private static final int SEGMENT = 3;

    private static final SecureRandom RANDOM = new SecureRandom();

    private CodeUtils() {
    }

    /**
     * 6 位数字验证码
     */
    public static String generateCode() {
        // nextInt(1000000) yields 0 to 999999, and %06d pads on the left with zeros, so 42 becomes
        // "000042".
        return String.format("%06d", RANDOM.nextInt(1000000));
    }

    /**
     * 上级下的第一个子级编码；上级编码为空时得到第一个根编码
     */
    public static String generateNextLevelCode(String parentCode) {
        // Example: parent "002" gives "001002", and a null parent gives "001".
        return segment(1) + (parentCode == null ? "" : parentCode);
    }

    /**
     * 排在给定同级编码之后的编码
     */
    public static String generateSameLevelCode(String lastSiblingCode) {
        // Example: "004002" parses "004" to 4 and returns "005002". Input shorter than three
        // characters, or with a first segment that is not all digits, throws.
        return segment(Integer.parseInt(lastSiblingCode.substring(0, SEGMENT)) + 1) + lastSiblingCode.substring(SEGMENT);
    }

    private static String segment(int n) {
        return String.format("%0" + SEGMENT + "d", n);
    }
}
