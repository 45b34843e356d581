/*
 * EditText filter that accepts only digits with at most one decimal point and two decimal places.
 * It checks the text the edit would produce and either keeps the edit or drops it.
 */
package com.dy.mylibrary.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * description: 金额输入限制, 最多两位小数
 */
public class MoneyValueFilter implements InputFilter {
    private static final int DECIMAL_DIGITS = 2;

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Splices the incoming characters into the current text at the edited range, giving the
        // text the edit would produce.
        String result = dest.subSequence(0, dstart) + source.subSequence(start, end).toString()
                + dest.subSequence(dend, dest.length());
        // Deleting everything is allowed. Returning null keeps the edit unchanged.
        if (result.isEmpty()) return null;
        // 首位输入小数点时补0
        if (result.equals(".")) return "0.";
        // For example, with "12.3" typing "4" gives "12.34" and is kept. Typing another digit
        // gives "12.345", which fails the pattern, and returning "" drops it. "12." is kept.
        if (!result.matches("\\d*(\\.\\d{0," + DECIMAL_DIGITS + "})?")) return "";
        return null;
    }
}
