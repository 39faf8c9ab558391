/*
 * A plain TextView subclass that, from all three constructors, applies a typeface read from the
 * assets folder.
 */
package com.zalsavel.rsoftcrm.cust_fonts;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class TextViewRegular extends TextView {
    public TextViewRegular(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setType(context);
    }

    public TextViewRegular(Context context, AttributeSet attrs) {
        super(context, attrs);
        setType(context);
    }

    public TextViewRegular(Context context) {
        super(context);
        setType(context);
    }

    /**
     * Reaches the AssetManager through the context passed in; a missing asset file throws during
     * construction, so inflating a layout that holds this view would fail.
     */
    private void setType(Context context) {
        Typeface tf = Typeface.createFromAsset(context.getAssets(), "fonts/san_francisco_regular.ttf");
        setTypeface(tf);
    }
}
