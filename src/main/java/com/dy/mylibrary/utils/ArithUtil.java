/*
 * Static helpers for money and count formatting and for masking bank card and phone numbers. The
 * masking helpers return short or null input unchanged.
 */
package com.dy.mylibrary.utils;

import java.math.BigDecimal;

/**
 * description: 金额格式化及卡号、手机号脱敏
 */
public class ArithUtil {

    /**
     * 保留两位小数, e.g. 1.1f + 2.2f gives "3.30"
     */
    public static String formatNum(float num) {
        // Going through Float.toString uses the float's short decimal form instead of its binary
        // expansion. 2.345f becomes "2.345" and rounds HALF_UP to "2.35".
        return new BigDecimal(Float.toString(num)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /**
     * 卡号后四位
     */
    public static String getBankEnding(String bankNum) {
        if (bankNum == null) return "";
        // Strings of 4 or fewer characters are returned whole.
        return bankNum.length() > 4 ? bankNum.substring(bankNum.length() - 4) : bankNum;
    }

    /**
     * 数量简写: 一万及以上以"万"为单位, e.g. ("123456", "个") gives "12.35万个"
     */
    public static String getSimpleCount(String count, String unit) {
        BigDecimal value;
        try {
            value = new BigDecimal(count);
        } catch (Exception e) {
            // null or non-numeric input makes the BigDecimal constructor throw, and the method
            // answers "0" plus the unit. For example, ("abc", "个") gives "0个".
            return "0" + unit;
        }
        if (value.compareTo(new BigDecimal(10000)) >= 0) {
            // Divides by 10000 to two places, rounding HALF_UP. 9999 stays "9999" plus the unit,
            // and 10000 becomes "1.00万" plus the unit.
            return value.divide(new BigDecimal(10000), 2, BigDecimal.ROUND_HALF_UP).toPlainString() + "万" + unit;
        }
        return value.toPlainString() + unit;
    }

    /**
     * 银行卡号脱敏, e.g. "6222021234567890123" gives "6222 **** **** 0123"
     */
    public static String hintBank(String bankNum) {
        // Numbers of 8 or fewer characters are returned unmasked, because the first four and last
        // four digits would overlap.
        if (bankNum == null || bankNum.length() <= 8) return bankNum;
        return bankNum.substring(0, 4) + " **** **** " + getBankEnding(bankNum);
    }

    /**
     * 手机号脱敏, e.g. "13812345678" gives "138****5678"
     */
    public static String hintPhone(String phone) {
        // Anything shorter than 11 characters, including null, is returned as is.
        if (phone == null || phone.length() < 11) return phone;
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }

    /**
     * 手机号分段, e.g. "13812345678" gives "138 1234 5678"
     */
    public static String splitPhone(String phone) {
        if (phone == null || phone.length() < 11) return phone;
        // Assumes at least 11 characters, which the guard above ensures. Characters after the
        // eleventh stay in the last group.
        return phone.substring(0, 3) + " " + phone.substring(3, 7) + " " + phone.substring(7);
    }
}
