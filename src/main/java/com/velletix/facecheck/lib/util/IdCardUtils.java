/*
 * Validates 15- and 18-digit ID numbers by format and birth date and, for 18 digits, by the check
 * character.
 */
package com.velletix.facecheck.lib.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 身份证号码校验
 */
public class IdCardUtils {
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_CODES = "10X98765432";

    /**
     * 校验15位或18位身份证号：15位为全数字且出生日期(yyMMdd)有效；18位为17位数字加校验位(数字或X)，
     * 出生日期(yyyyMMdd)有效且校验位与前17位加权和对11取余相符
     */
    public static boolean isValidatedAllIdcard(String idNo) {
        if (idNo == null) {
            return false;
        }
        if (idNo.length() == 15) {
            // The six birth digits get a "19" prefix, so 900101 is parsed as 19900101.
            return idNo.matches("\\d{15}") && isBirthday("19" + idNo.substring(6, 12));
        }
        if (!idNo.matches("\\d{17}[\\dXx]") || !isBirthday(idNo.substring(6, 14))) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idNo.charAt(i) - '0') * WEIGHTS[i];
        }
        // Example: a weighted sum of 167 gives 167 % 11 = 2, and CHECK_CODES.charAt(2) is 'X'; a
        // lowercase x passes through toUpperCase.
        return CHECK_CODES.charAt(sum % 11) == Character.toUpperCase(idNo.charAt(17));
    }

    private static boolean isBirthday(String date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        // Non-lenient parsing rejects impossible dates such as 19990230, and the comparison below
        // rejects dates after now.
        format.setLenient(false);
        try {
            Date birthday = format.parse(date);
            return birthday.getTime() <= System.currentTimeMillis();
        } catch (ParseException e) {
            return false;
        }
    }
}
