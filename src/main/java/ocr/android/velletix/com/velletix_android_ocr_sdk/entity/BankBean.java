/*
 * Gson target for a bank card recognition reply: the shared status fields from BaseResponse plus
 * the nested data.
 */
package ocr.android.velletix.com.velletix_android_ocr_sdk.entity;

/**
 * 银行卡照片识别结果，data.code为"0"时识别成功
 */
public class BankBean extends BaseResponse {
    /**
     * Null when the reply has no data object, so check it before reading data.getCode().
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Field names match the reply's JSON keys, and with no setters the values come only from
     * parsing.
     */
    public static class DataBean {
        private String code;
        private String desc;
        private String bank_name;
        private String bank_card_no;
        private String bank_card_type;

        public String getCode() {
            return code;
        }

        public String getDesc() {
            return desc;
        }

        public String getBank_name() {
            return bank_name;
        }

        public String getBank_card_no() {
            return bank_card_no;
        }

        public String getBank_card_type() {
            return bank_card_type;
        }
    }
}
