/*
 * Plain holder for an ID card result: messagecode and an IdCardInfo, set through setters and read
 * through getters. Both classes have toString methods that print the text fields for logging.
 * Nothing here checks the values.
 */
package ocr.android.velletix.com.velletix_android_ocr_sdk.entity;

import android.graphics.Bitmap;

/**
 * 身份证识别结果，idCardInfo经OnOcrResultListener.onSuccessCallBack交给调用方
 */
public class XinyanOcrIdCardCallBackData {
    /**
     * Null until setMessagecode is called; toString prints it in quotes, so a missing value shows
     * as 'null'.
     */
    private String messagecode;
    private IdCardInfo idCardInfo;

    public String getMessagecode() {
        return messagecode;
    }

    public void setMessagecode(String messagecode) {
        this.messagecode = messagecode;
    }

    public IdCardInfo getIdCardInfo() {
        return idCardInfo;
    }

    public void setIdCardInfo(IdCardInfo idCardInfo) {
        this.idCardInfo = idCardInfo;
    }

    @Override
    public String toString() {
        // String concatenation calls IdCardInfo.toString, or prints null when no info is set.
        return "XinyanOcrIdCardCallBackData{messagecode='" + messagecode + "', idCardInfo=" + idCardInfo + '}';
    }

    /**
     * Eight String fields for the card text and four Bitmaps for the front and back images, each
     * with a getter and a setter.
     */
    public static class IdCardInfo {
        /**
         * Text values are stored as given; there are no format checks here, such as
         * IdCardUtils.isValidatedAllIdcard on idcard_number.
         */
        private String idcard_name;
        private String idcard_gender;
        private String idcard_nation;
        private String idcard_birthday;
        private String idcard_address;
        private String idcard_number;
        private String idcard_authority;
        private String valid_date;
        /**
         * The setters keep references to the given Bitmaps, so the images live as long as this
         * object; none of the four appears in toString.
         */
        private Bitmap idcard_front_image;
        private Bitmap idcard_back_image;
        private Bitmap idcard_front_origin_image;
        private Bitmap idcard_back_origin_image;

        public String getIdcard_name() {
            return idcard_name;
        }

        public void setIdcard_name(String idcard_name) {
            this.idcard_name = idcard_name;
        }

        public String getIdcard_gender() {
            return idcard_gender;
        }

        public void setIdcard_gender(String idcard_gender) {
            this.idcard_gender = idcard_gender;
        }

        public String getIdcard_nation() {
            return idcard_nation;
        }

        public void setIdcard_nation(String idcard_nation) {
            this.idcard_nation = idcard_nation;
        }

        public String getIdcard_birthday() {
            return idcard_birthday;
        }

        public void setIdcard_birthday(String idcard_birthday) {
            this.idcard_birthday = idcard_birthday;
        }

        public String getIdcard_address() {
            return idcard_address;
        }

        public void setIdcard_address(String idcard_address) {
            this.idcard_address = idcard_address;
        }

        public String getIdcard_number() {
            return idcard_number;
        }

        public void setIdcard_number(String idcard_number) {
            this.idcard_number = idcard_number;
        }

        public String getIdcard_authority() {
            return idcard_authority;
        }

        public void setIdcard_authority(String idcard_authority) {
            this.idcard_authority = idcard_authority;
        }

        public String getValid_date() {
            return valid_date;
        }

        public void setValid_date(String valid_date) {
            this.valid_date = valid_date;
        }

        public Bitmap getIdcard_front_image() {
            return idcard_front_image;
        }

        public void setIdcard_front_image(Bitmap idcard_front_image) {
            this.idcard_front_image = idcard_front_image;
        }

        public Bitmap getIdcard_back_image() {
            return idcard_back_image;
        }

        public void setIdcard_back_image(Bitmap idcard_back_image) {
            this.idcard_back_image = idcard_back_image;
        }

        public Bitmap getIdcard_front_origin_image() {
            return idcard_front_origin_image;
        }

        public void setIdcard_front_origin_image(Bitmap idcard_front_origin_image) {
            this.idcard_front_origin_image = idcard_front_origin_image;
        }

        public Bitmap getIdcard_back_origin_image() {
            return idcard_back_origin_image;
        }

        public void setIdcard_back_origin_image(Bitmap idcard_back_origin_image) {
            this.idcard_back_origin_image = idcard_back_origin_image;
        }

        @Override
        public String toString() {
            // The labels differ from the field names (name for idcard_name, number for
            // idcard_number), and the output carries the holder's name, number and address in
            // plain text wherever the string is logged.
            return "IdCardInfo{name='" + idcard_name + "', number='" + idcard_number + "', gender='" + idcard_gender
                    + "', nation='" + idcard_nation + "', birthday='" + idcard_birthday + "', address='" + idcard_address
                    + "', authority='" + idcard_authority + "', valid_date='" + valid_date + "'}";
        }
    }
}
