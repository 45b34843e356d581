/*
 * Checks for identity input. inputCharacter reports whether a string contains any ASCII letter or
 * digit, and isValidatedName passes a name to RegexUtils.isName.
 */
package com.velletix.facecheck.lib.util;

public class IdNameUtils {

    /**
     * 存在字符 true 不存在 false
     * @param str 输入字符串
     * @return 检测结果
     */
    public static boolean inputCharacter(String str) {
        // Null counts as containing such characters, while an empty string returns false.
        if (str == null){
            return true;
        }
        int abcCount = 0;
        int numCount = 0;
        String abcString = "qwertyuiopasdfghjklzxcvbnmQWERTYUIOPASDFGHJKLZXCVBNM";
        String numString = "0123456789";
        for (int i = 0; i < str.length(); i++) {
            // Each step tests one char against the ASCII sets. For example, "张三" gives false and
            // "张3" gives true.
            if (abcString.contains(str.substring(i,i+1))){
                abcCount ++;
            }
            if (numString.contains(str.substring(i,i+1))){
                numCount ++;
            }
        }
        return abcCount > 0 || numCount > 0;
    }

    /**
     * 验证姓名
     * @param userName .
     * @return .
     */
    public static boolean isValidatedName(String userName) {
        return RegexUtils.isName(userName);
    }


}
