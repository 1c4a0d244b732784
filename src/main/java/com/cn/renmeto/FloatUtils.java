/*
 * Parses text to a float, falling back to 0 or a caller-chosen default whenever Float.parseFloat
 * throws, null input included.
 */
package com.cn.renmeto;

public class FloatUtils {
    public static float parseString(String str) {
        return parseString(str, 0);
    }

    public static float parseString(String str, float defaultFloat) {
        float parseFloat;
        try {
            parseFloat = Float.parseFloat(str);
        } catch (Exception e) {
            parseFloat = defaultFloat;
        }
        return parseFloat;
    }
}
