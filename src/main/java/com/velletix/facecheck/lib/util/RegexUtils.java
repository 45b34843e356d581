/*
 * Name check: non-null, at least two characters, matching REGEX_NAME.
 */
package com.velletix.facecheck.lib.util;

/**
 * 正则校验
 */
public class RegexUtils {
    /**
     * 中文姓名：至少两个汉字，少数民族姓名中间可用“·”分隔，如“阿依古丽·买买提”
     */
    private static final String REGEX_NAME = "^[\\u4e00-\\u9fa5]+([·•][\\u4e00-\\u9fa5]+)*$";

    public static boolean isName(String name) {
        // A single Han character matches the pattern on its own, so the length test is what
        // rejects it.
        return name != null && name.length() >= 2 && name.matches(REGEX_NAME);
    }
}
