// Stand-in for the frame holder of the native NCNN face engine of the liveness SDK (not served
// by any registry): one camera frame with its size.
package com.velletix.action.face;

public class Image {
    private final byte[] data;
    private final int width;
    private final int height;

    public Image(byte[] data, int width, int height) {
        this.data = data;
        this.width = width;
        this.height = height;
    }

    public byte[] getData() {
        return data;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
