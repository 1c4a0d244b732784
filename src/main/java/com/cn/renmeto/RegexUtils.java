/*
 * Checks plate numbers, letter-and-digit codes and ID numbers with anchored regular expressions.
 * Every check returns false for null, and the mobile check forwards to Utility.isMobileNO.
 */
package com.cn.renmeto;

import java.util.regex.Pattern;

/**
 * 类名称:RegexUtils
 * 类描述:TODO(手机号、车牌号、车架号和身份证号的格式校验)
 */
public class RegexUtils {

    /**
     * 车牌：省份简称 + 字母 + 5位(燃油)或6位(新能源)字母数字，末位可为挂学警港澳
     */
    private static final String CAR_NUMBER = "^[京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼使领][A-Z]"
            + "([A-HJ-NP-Z0-9]{5}|[A-HJ-NP-Z0-9]{4}[挂学警港澳]|[A-HJ-NP-Z0-9]{6})$";

    public static boolean checkMobile(String mobile) {
        return Utility.isMobileNO(mobile);
    }

    public static boolean checkCarNumber(String carNumber) {
        // Upper-casing first lets lower-case letters pass, so "京a12345" matches.
        return matches(CAR_NUMBER, carNumber == null ? null : carNumber.toUpperCase());
    }

    /**
     * 只含字母和数字(车架号)
     */
    public static boolean checkPassWord(String text) {
        // Length is not checked: both "A" and a 17-character code pass.
        return matches("^[A-Za-z0-9]+$", text);
    }

    /**
     * 身份证号：15位数字，或17位数字加一位数字或X
     */
    public static boolean cardCodeVerifySimple(String cardCode) {
        return matches("^(\\d{15}|\\d{17}[\\dXx])$", cardCode);
    }

    private static boolean matches(String regex, String text) {
        // Pattern.matches must match the whole text, so any extra character fails.
        return text != null && Pattern.matches(regex, text);
    }
}
