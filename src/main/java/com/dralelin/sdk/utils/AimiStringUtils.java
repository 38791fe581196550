/*
 * Null-tolerant empty check: true for null and "", but false for whitespace such as " ".
 */
package com.dralelin.sdk.utils;

public class AimiStringUtils {

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
