/*
 * ImageView subclass with only the two standard constructors, so it can be built in code or
 * inflated from layout XML; it adds no behaviour.
 */
package com.ralladex.photo.frame.MobilePhotoFrame.MOBILE_view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The full-size picture view of My creations; the screen uses only what an ImageView has.
 */
public class MOBILE_TouchImageView extends ImageView {
    public MOBILE_TouchImageView(Context context) {
        super(context);
    }

    public MOBILE_TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
