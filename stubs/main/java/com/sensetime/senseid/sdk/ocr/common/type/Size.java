package com.sensetime.senseid.sdk.ocr.common.type;

/**
 * Stand-in for the SenseTime OCR engine's size type: a camera preview size in pixels.
 */
public class Size {
    private final int width;
    private final int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
