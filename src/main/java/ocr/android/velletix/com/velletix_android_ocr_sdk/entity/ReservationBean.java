/*
 * Plain holder for the scan page's order data, filled through setters; the top level keeps only
 * data.
 */
package ocr.android.velletix.com.velletix_android_ocr_sdk.entity;

/**
 * 扫描页的订单信息，来自启动页面的参数
 */
public class ReservationBean {
    /**
     * Null until setData is called.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * trans_id and callBackUrl can be read back, while txn_type has a setter but no getter here.
     */
    public static class DataBean {
        private String trans_id;
        private String txn_type;
        private String callBackUrl;

        public String getTrans_id() {
            return trans_id;
        }

        public void setTrans_id(String trans_id) {
            this.trans_id = trans_id;
        }

        public void setTxn_type(String txn_type) {
            this.txn_type = txn_type;
        }

        public String getCallBackUrl() {
            return callBackUrl;
        }

        public void setCallBackUrl(String callBackUrl) {
            this.callBackUrl = callBackUrl;
        }
    }
}
