/*
 * A RelativeLayout that measures itself as a square: the width it is offered also sets its height,
 * whatever height its parent asks for.
 */
package com.ralladex.photo.frame.MobilePhotoFrame.MOBILE_other;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class MOBILE_SquareRelativeLayout extends RelativeLayout {
    /**
     * The two constructors below that take an AttributeSet are the ones used when the layout is
     * inflated from XML.
     */
    public MOBILE_SquareRelativeLayout(Context context) {
        super(context);
    }

    // Uses the width spec for both dimensions to keep the layout square
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    public MOBILE_SquareRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MOBILE_SquareRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
