package com.dy.unobstructedcard.home.bean;

/**
 * 版本更新: version_code 为数字字符串, url 为下载地址 (可为相对路径), remark 为更新说明
 */
public class VersionBean {
    private String version_code;
    private String url;
    private String remark;

    public String getVersion_code() {
        return version_code;
    }

    public String getUrl() {
        return url;
    }

    public String getRemark() {
        return remark;
    }
}
