/*
 * Only getters are shown, and nothing in the class assigns a field, so each one gives 0 or null,
 * whereas the SDK's own result carries the recognised card.
 */
package com.sensetime.senseid.sdk.ocr.id;

import android.graphics.Bitmap;
import android.graphics.Rect;

/**
 * Stand-in for the SenseTime OCR engine's ID-card result. The stand-in recognises nothing, so it
 * never hands one out.
 */
public class IdCardInfo {
    private int side;
    private String name;
    private String gender;
    private String nation;
    private String birthdayYear;
    private String birthdayMonth;
    private String birthdayDay;
    private String address;
    private String number;
    private String authority;
    private String timeLimit;
    private Rect nameRect;
    private Rect numberRect;
    private Bitmap frontImage;
    private Bitmap backImage;
    private Bitmap originalFrontImage;
    private Bitmap originalBackImage;
    private IdCardSource frontImageType;
    private IdCardSource backImageType;

    public int getSide() {
        return side;
    }

    public String getName() {
        return name;
    }

    public String getGender() {
        return gender;
    }

    public String getNation() {
        return nation;
    }

    public String getBirthdayYear() {
        return birthdayYear;
    }

    public String getBirthdayMonth() {
        return birthdayMonth;
    }

    public String getBirthdayDay() {
        return birthdayDay;
    }

    public String getAddress() {
        return address;
    }

    public String getNumber() {
        return number;
    }

    public String getAuthority() {
        return authority;
    }

    public String getTimeLimit() {
        return timeLimit;
    }

    public Rect getNameRect() {
        return nameRect;
    }

    public Rect getNumberRect() {
        return numberRect;
    }

    public Bitmap getFrontImage() {
        return frontImage;
    }

    public Bitmap getBackImage() {
        return backImage;
    }

    public Bitmap getOriginalFrontImage() {
        return originalFrontImage;
    }

    public Bitmap getOriginalBackImage() {
        return originalBackImage;
    }

    public IdCardSource getFrontImageType() {
        return frontImageType;
    }

    public IdCardSource getBackImageType() {
        return backImageType;
    }
}
