package com.renrono.sigleshopping.bean;

/**
 * A photo picked for upload, shown as a thumbnail.
 */
public class BitmapPhoto {
    private String path;

    public BitmapPhoto(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
