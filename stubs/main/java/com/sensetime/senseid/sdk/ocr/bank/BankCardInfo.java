package com.sensetime.senseid.sdk.ocr.bank;

import android.graphics.Bitmap;
import android.graphics.Rect;

/**
 * Stand-in for the SenseTime OCR engine's bank-card result. The stand-in recognises nothing, so
 * it never hands one out.
 */
public class BankCardInfo {
    private String bankId;
    private String bankName;
    private String cardName;
    private String cardNumber;
    private String cardType;
    private Rect numberRect;
    private Bitmap resultImage;
    private Bitmap originalImage;

    public String getBankId() {
        return bankId;
    }

    public String getBankName() {
        return bankName;
    }

    public String getCardName() {
        return cardName;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getCardType() {
        return cardType;
    }

    public Rect getNumberRect() {
        return numberRect;
    }

    public Bitmap getResultImage() {
        return resultImage;
    }

    public Bitmap getOriginalImage() {
        return originalImage;
    }
}
