/*
 * Plain holder for a bank card result: a message and a BankCardInfo, set through setters and read
 * through getters.
 */
package ocr.android.velletix.com.velletix_android_ocr_sdk.entity;

import android.graphics.Bitmap;

/**
 * 银行卡识别结果，bankCardInfo经OnOcrResultListener.onSuccessCallBack交给调用方
 */
public class XinyanOcrBankCardCallBackData {
    /**
     * Free text, read only through getMessage.
     */
    private String message;
    /**
     * Null until setBankCardInfo is called.
     */
    private BankCardInfo bankCardInfo;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public BankCardInfo getBankCardInfo() {
        return bankCardInfo;
    }

    public void setBankCardInfo(BankCardInfo bankCardInfo) {
        this.bankCardInfo = bankCardInfo;
    }

    /**
     * Three text fields and two Bitmaps; the setters store the given objects, so the Bitmaps stay
     * in memory as long as this info object is reachable.
     */
    public static class BankCardInfo {
        private String bank_name;
        private String bank_card_no;
        private String bank_card_type;
        /**
         * Either Bitmap field is null until its setter is called, so readers need a null check.
         */
        private Bitmap bank_img;
        private Bitmap original_bank_card_image;

        public String getBank_name() {
            return bank_name;
        }

        public void setBank_name(String bank_name) {
            this.bank_name = bank_name;
        }

        public String getBank_card_no() {
            return bank_card_no;
        }

        public void setBank_card_no(String bank_card_no) {
            this.bank_card_no = bank_card_no;
        }

        public String getBank_card_type() {
            return bank_card_type;
        }

        public void setBank_card_type(String bank_card_type) {
            this.bank_card_type = bank_card_type;
        }

        public Bitmap getBank_img() {
            return bank_img;
        }

        public void setBank_img(Bitmap bank_img) {
            this.bank_img = bank_img;
        }

        public Bitmap getOriginal_bank_card_image() {
            return original_bank_card_image;
        }

        public void setOriginal_bank_card_image(Bitmap original_bank_card_image) {
            this.original_bank_card_image = original_bank_card_image;
        }
    }
}
