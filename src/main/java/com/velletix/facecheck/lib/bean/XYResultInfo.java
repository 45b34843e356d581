/*
 * Serializable result of one face check: a success flag, raw image bytes, two level strings and a
 * score, identity number and name, an error code and message, transaction and trade identifiers, a
 * fee flag and a nested XYDeviceInfo. Gson annotations map several fields to other JSON key names,
 * and initializers give some fields non-null defaults.
 */
package com.velletix.facecheck.lib.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Arrays;

/**
 * 检测结果
 */
public class XYResultInfo implements Serializable {
    private boolean success;
    private byte[] img;
    /**
     * Gson reads and writes this under the key level_1. Like level2 and score, it is kept as a
     * string and starts at "0" until something sets it.
     */
    @SerializedName("level_1")
    private String level1 = "0";
    @SerializedName("level_2")
    private String level2 = "0";
    private String score = "0.0";
    private String idNo;
    private String idName;
    /**
     * In JSON the error code uses the key code and the message uses desc, while Java callers use
     * errorCode and errorMsg.
     */
    @SerializedName("code")
    private String errorCode;
    @SerializedName("desc")
    private String errorMsg;
    @SerializedName("trans_id")
    private String transId;
    /**
     * Starts as an empty string, so getTradeNo returns "" rather than null unless a setter or
     * parsed data overwrites it.
     */
    @SerializedName("trade_no")
    private String tradeNo = "";

    private String fee = "N";//计费标识

    private XYDeviceInfo deviceInfo;

    public XYDeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getFee() {
        return fee;
    }

    public String getIdName() {
        return idName;
    }

    public String getIdNo() {
        return idNo;
    }

    /**
     * Returns the stored array itself, so changing the returned bytes changes this object's image.
     */
    public byte[] getImg() {
        return img;
    }

    public String getLevel1() {
        return level1;
    }

    public String getLevel2() {
        return level2;
    }

    public String getScore() {
        return score;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public String getTransId() {
        return transId;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setDeviceInfo(XYDeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public void setIdName(String idName) {
        this.idName = idName;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    public void setImg(byte[] img) {
        this.img = img;
    }

    public void setLevel1(String level1) {
        this.level1 = level1;
    }

    public void setLevel2(String level2) {
        this.level2 = level2;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public void setTransId(String transId) {
        this.transId = transId;
    }

    @Override
    public String toString() {
        // Prints every byte of img through Arrays.toString, so the text grows with the image size;
        // it also includes idNo and idName as stored.
        return "XYResultInfo{" +
                "success=" + success +
                ", img=" + Arrays.toString(img) +
                ", level1='" + level1 + '\'' +
                ", level2='" + level2 + '\'' +
                ", score='" + score + '\'' +
                ", idNo='" + idNo + '\'' +
                ", idName='" + idName + '\'' +
                ", errorCode='" + errorCode + '\'' +
                ", errorMsg='" + errorMsg + '\'' +
                ", transId='" + transId + '\'' +
                ", tradeNo='" + tradeNo + '\'' +
                ", fee='" + fee + '\'' +
                ", deviceInfo=" + deviceInfo +
                '}';
    }
}
