/*
 * An ImageView subclass with no behaviour of its own: the three constructors forward to ImageView,
 * so it can be built from code or from XML layouts, with or without a default style attribute.
 */
package com.ixvera.fishpeer.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 列表图片控件
 */
public class CustomImageView extends ImageView {

    public CustomImageView(Context context) {
        super(context);
    }

    public CustomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
