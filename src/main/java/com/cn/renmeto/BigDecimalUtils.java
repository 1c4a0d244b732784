/*
 * Static BigDecimal helpers for division, multiplication, truncation and rounding of amounts and
 * ratios.
 */
package com.cn.renmeto;

import java.math.BigDecimal;

/**
 * 类名称:BigDecimalUtils
 * 类描述:TODO(金额和比例的精确运算)
 */
public class BigDecimalUtils {

    /**
     * 除法运算的小数位数
     */
    private static final int DIV_SCALE = 10;

    public static BigDecimal div(BigDecimal v1, BigDecimal v2) {
        // Always 10 decimals rounded half up, so 1 / 3 gives 0.3333333333; a zero divisor throws
        // ArithmeticException.
        return v1.divide(v2, DIV_SCALE, BigDecimal.ROUND_HALF_UP);
    }

    public static BigDecimal mul(BigDecimal v1, BigDecimal v2) {
        return v1.multiply(v2);
    }

    /**
     * 保留 scale 位小数，多余的位直接舍去(不四舍五入)
     */
    public static BigDecimal subLastBit(double value, int scale) {
        // Double.toString keeps the shortest decimal form: 1.15 truncated to 2 places stays 1.15,
        // while the double's exact binary value would truncate to 1.14.
        return new BigDecimal(Double.toString(value)).setScale(scale, BigDecimal.ROUND_DOWN);
    }

    /**
     * 四舍五入保留 scale 位小数
     */
    public static BigDecimal round(BigDecimal value, int scale) {
        return value.setScale(scale, BigDecimal.ROUND_HALF_UP);
    }
}
