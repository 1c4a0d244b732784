package com.cn.renmeto;

import java.util.List;
import java.util.regex.Pattern;

/**
 * Empty checks and phone-number formats.
 */
public class Utility {

    /**
     * True for null, "" and the text "null" that a JSON null turns into.
     */
    public static boolean isEmpty(String text) {
        return text == null || text.trim().length() == 0 || "null".equals(text);
    }

    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    /**
     * A mainland mobile number: 11 digits starting with 1 and 3-9.
     */
    public static boolean isMobileNO(String mobile) {
        return mobile != null && Pattern.matches("^1[3-9]\\d{9}$", mobile);
    }

    /**
     * A fixed line: an optional area code of 3-4 digits starting with 0, then 7-8 digits.
     */
    public static boolean isFixedPhone(String phone) {
        return phone != null && Pattern.matches("^(0\\d{2,3}-?)?\\d{7,8}$", phone);
    }
}
