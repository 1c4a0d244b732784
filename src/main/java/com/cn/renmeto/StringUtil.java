/*
 * Holds string checks, a direct phone-call intent and a lookup from image type codes to labels.
 * The label table is filled once in the static block.
 */
package com.cn.renmeto;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.SparseArray;

import java.util.regex.Pattern;

/**
 * 类名称:StringUtil
 * 类描述:TODO(字符串判断、拨打电话、图片类型名称)
 */
public class StringUtil {

    /**
     * 图片类型(imageType)对应的名称
     */
    private static final SparseArray<String> IMAGE_TYPES = new SparseArray<>();

    static {
        IMAGE_TYPES.put(1, "企业门牌照");
        IMAGE_TYPES.put(2, "营业执照");
        IMAGE_TYPES.put(5, "道路运输许可证");
        IMAGE_TYPES.put(6, "法人身份证正面");
        IMAGE_TYPES.put(7, "法人身份证反面");
        IMAGE_TYPES.put(8, "企业整体外观照");
        IMAGE_TYPES.put(9, "企业内部环境照");
        IMAGE_TYPES.put(10, "救援工具照");
        IMAGE_TYPES.put(12, "维修工时收费标准");
        IMAGE_TYPES.put(13, "开户许可证");
    }

    public static boolean isEmpty(String text) {
        // Whitespace-only text counts as empty. Unlike Utility.isEmpty, the text "null" does not.
        return text == null || text.trim().length() == 0;
    }

    /**
     * 全部是数字
     */
    public static boolean isNumber(String text) {
        return text != null && Pattern.matches("^\\d+$", text);
    }

    /**
     * 全部是汉字
     */
    public static boolean isChinese(String text) {
        // The range covers only the common CJK Unified Ideographs block, so rarer characters and
        // full-width punctuation fail.
        return text != null && Pattern.matches("^[\\u4e00-\\u9fa5]+$", text);
    }

    /**
     * 直接拨打电话，调用前需已获得 CALL_PHONE 权限
     */
    public static void callPhone(String phone, Context context) {
        if (isEmpty(phone) || context == null) {
            return;
        }
        // ACTION_CALL dials without asking the user, and without the permission startActivity
        // throws SecurityException.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone.trim()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static String getCharMsg(int imageType) {
        // Codes with no entry, such as 3 or 4, give "".
        return IMAGE_TYPES.get(imageType, "");
    }
}
