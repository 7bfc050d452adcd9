/*
 * Holds one image path, set in the constructor and read back unchanged.
 */
package com.renrono.sigleshopping.ui.six_edition.chat_im.event;

public class ImageBean {
    private String imagePath;

    public ImageBean(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getImagePath() {
        return imagePath;
    }
}
