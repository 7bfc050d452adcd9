package com.renrono.sigleshopping.shareutil.share;

/**
 * The image of a share. Only named by ShareInstance; the app shares no image.
 */
public class ShareImageObject {
}
