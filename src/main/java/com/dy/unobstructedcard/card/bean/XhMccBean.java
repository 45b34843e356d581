/*
 * Holds one consumption category or merchant entry as three read-only strings; which of them are
 * filled depends on the kind of query made.
 */
package com.dy.unobstructedcard.card.bean;

/**
 * 信汇消费类别/商户: 按类别查询时只有 mccType, 按商户查询时带 merchantId 和 merchantName
 */
public class XhMccBean {

    private String mccType;
    private String merchantId;
    private String merchantName;

    public String getMccType() {
        return mccType;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getMerchantName() {
        return merchantName;
    }
}
