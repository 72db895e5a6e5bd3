package com.theartofdev.edmodo.cropper;

import android.net.Uri;

/**
 * Small working replacement for the image cropper library's view class, of which the app names
 * only two members: the crop result (a) and the guidelines setting (c). No served version of the
 * library has these names. The crop itself is done by CropImageActivity.
 */
public class CropImageView {

    /**
     * Guidelines over the crop window. The replacement draws none; the value is only passed on.
     */
    public enum c {
        OFF, ON_TOUCH, ON
    }

    /**
     * The crop screen's answer: g() is the cropped picture's Uri, c() the error of a failed crop.
     */
    public static class a {
        public final Uri uri;
        public final Exception error;

        public a(Uri uri, Exception error) {
            this.uri = uri;
            this.error = error;
        }

        public Uri g() {
            return uri;
        }

        public Exception c() {
            return error;
        }
    }
}
