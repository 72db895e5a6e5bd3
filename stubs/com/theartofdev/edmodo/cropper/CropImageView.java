/*
 * Not a View, unlike the real CropImageView widget.
 */
package com.theartofdev.edmodo.cropper;

/**
 * Small replacement for the image cropper library's view class, of which the app names only the
 * guidelines setting. The crop itself is done by CropImageActivity.
 */
public class CropImageView {

    /**
     * Guidelines over the crop window. The replacement draws none; the value is only passed on.
     */
    public enum Guidelines {
        OFF, ON_TOUCH, ON
    }
}
