/*
 * Response model of the WeChat Pay order request. The top-level status and message describe the
 * outcome, and the nested InfoBean carries the fields of the payment request. All fields are
 * private, have getters only, and are filled by Gson.
 */
package com.dy.unobstructedcard.mine.bean;

import com.google.gson.annotations.SerializedName;

/**
 * wechats/index, read whole (asObject): status "9999" carries the fields WeChat Pay is called
 * with; sign may instead hold WeChat's error body ({"return_code":"FAIL","return_msg":...}).
 */
public class WeChatPayBean {

    /**
     * Compare this as a string, for example with "9999", because it is declared as a String and
     * not as a number.
     */
    private String status;
    private String message;
    private InfoBean info;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {
        private String appid;
        private String partnerid;
        private String prepayid;
        /**
         * Gson maps the JSON key "package" onto this field because package is a reserved word in
         * Java and cannot be used as a field name.
         */
        @SerializedName("package")
        private String packageX;
        private String noncestr;
        private String timestamp;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getPackageX() {
            return packageX;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
