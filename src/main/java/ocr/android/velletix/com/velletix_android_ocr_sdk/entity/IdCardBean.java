/*
 * Gson target for an ID card recognition reply, holding the BaseResponse status plus the nested
 * data.
 */
package ocr.android.velletix.com.velletix_android_ocr_sdk.entity;

/**
 * 身份证照片识别结果，data.code为"0"时识别成功
 */
public class IdCardBean extends BaseResponse {
    /**
     * Null when the reply has no data object.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Each field is filled from the JSON key of the same name, and keys missing from the reply
     * stay null.
     */
    public static class DataBean {
        private String code;
        private String desc;
        private String id_name;
        private String id_no;
        private String gender;
        private String nation;
        private String birth;
        private String address;
        private String issuingAuthority;
        private String issuingDate;
        private String expiryDate;

        /**
         * The recognition outcome is read from this string, apart from the outer isSuccess flag.
         */
        public String getCode() {
            return code;
        }

        public String getDesc() {
            return desc;
        }

        public String getId_name() {
            return id_name;
        }

        public String getId_no() {
            return id_no;
        }

        public String getGender() {
            return gender;
        }

        public String getNation() {
            return nation;
        }

        public String getBirth() {
            return birth;
        }

        public String getAddress() {
            return address;
        }

        public String getIssuingAuthority() {
            return issuingAuthority;
        }

        public String getIssuingDate() {
            return issuingDate;
        }

        public String getExpiryDate() {
            return expiryDate;
        }
    }
}
