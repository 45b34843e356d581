/*
 * Serializable data holder for the agreement lookup reply, with a success flag, an error code and
 * message, and a DataBean. The DataBean carries a merchant open status and the list of base
 * agreements. Being Serializable lets a DataBean travel in a fragment Bundle, which is how
 * PrivacyDialog receives it. The classes hold values only, with plain getters and setters and no
 * checks.
 */
package ocr.android.velletix.com.velletix_android_ocr_sdk.agrement.agrementhttp.entity;

import java.io.Serializable;
import java.util.List;

public class AgrementEntity implements Serializable {
    private DataBean data;
    /**
     * errorCode and errorMsg are typed Object, so any value can be stored, and readers must check
     * the runtime type before casting.
     */
    private Object errorCode;
    private Object errorMsg;
    /**
     * Stays false until set.
     */
    private boolean success;

    public DataBean getData() {
        return data;
    }

    public Object getErrorCode() {
        return errorCode;
    }

    public Object getErrorMsg() {
        return errorMsg;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setErrorCode(Object errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMsg(Object errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }



    /**
     * Every nested type must also be Serializable, because Bundle.putSerializable writes the whole
     * object graph and a non-serializable member would make that fail.
     */
    public static class DataBean implements Serializable{

        private MerchantAgreement merchantAgreement;
        /**
         * PrivacyDialog shows the entries in list order and maps a tap back to its entry by list
         * index. Null entries are skipped in the text but still take up an index.
         */
        private List<BaseAgreementsBean> baseAgreements;

        public List<BaseAgreementsBean> getBaseAgreements() {
            return baseAgreements;
        }

        public MerchantAgreement getMerchantAgreement() {
            return merchantAgreement;
        }

        public void setBaseAgreements(List<BaseAgreementsBean> baseAgreements) {
            this.baseAgreements = baseAgreements;
        }

        public void setMerchantAgreement(MerchantAgreement merchantAgreement) {
            this.merchantAgreement = merchantAgreement;
        }

        public static class MerchantAgreement implements Serializable{

            private String openStatus;

            public String getOpenStatus() {
                return openStatus;
            }

            public void setOpenStatus(String openStatus) {
                this.openStatus = openStatus;
            }

            /**
             * Prints only openStatus, as MerchantAgreement{openStatus='...'}, for logs.
             */
            @Override
            public String toString() {
                return "MerchantAgreement{" +
                        "openStatus='" + openStatus + '\'' +
                        '}';
            }
        }

        /**
         * One agreement entry. PrivacyDialog reads agreementName for the bracketed link text and
         * htmlAddress as the page opened when that link is tapped.
         */
        public static class BaseAgreementsBean implements Serializable{

            private String agreementName;
            private String agreementNo;
            private String content;
            /**
             * createdAt and updatedAt are longs and id is an int, so each reads 0 when never set.
             */
            private long createdAt;
            private String createdBy;
            private String htmlAddress;
            private int id;
            private long updatedAt;
            private String updatedBy;
            private String version;

            public String getAgreementName() {
                return agreementName;
            }

            public String getAgreementNo() {
                return agreementNo;
            }

            public String getContent() {
                return content;
            }

            public long getCreatedAt() {
                return createdAt;
            }

            public String getCreatedBy() {
                return createdBy;
            }

            public String getHtmlAddress() {
                return htmlAddress;
            }

            public int getId() {
                return id;
            }

            public long getUpdatedAt() {
                return updatedAt;
            }

            public String getUpdatedBy() {
                return updatedBy;
            }

            public String getVersion() {
                return version;
            }

            public void setAgreementName(String agreementName) {
                this.agreementName = agreementName;
            }

            public void setAgreementNo(String agreementNo) {
                this.agreementNo = agreementNo;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setCreatedAt(long createdAt) {
                this.createdAt = createdAt;
            }

            public void setCreatedBy(String createdBy) {
                this.createdBy = createdBy;
            }

            public void setHtmlAddress(String htmlAddress) {
                this.htmlAddress = htmlAddress;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setUpdatedAt(long updatedAt) {
                this.updatedAt = updatedAt;
            }

            public void setUpdatedBy(String updatedBy) {
                this.updatedBy = updatedBy;
            }

            public void setVersion(String version) {
                this.version = version;
            }
        }
    }
}
