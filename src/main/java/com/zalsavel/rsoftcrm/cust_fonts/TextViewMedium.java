/*
 * A plain TextView subclass whose every constructor lets the superclass apply its attributes first
 * and then swaps in a typeface loaded from a font file in assets.
 */
package com.zalsavel.rsoftcrm.cust_fonts;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class TextViewMedium extends TextView {
    public TextViewMedium(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setType(context);
    }

    public TextViewMedium(Context context, AttributeSet attrs) {
        super(context, attrs);
        setType(context);
    }

    public TextViewMedium(Context context) {
        super(context);
        setType(context);
    }

    /**
     * setTypeface runs after super, so it overrides any typeface set through XML attributes; the
     * file is loaded again for each new view.
     */
    private void setType(Context context) {
        Typeface tf = Typeface.createFromAsset(context.getAssets(), "fonts/san_francisco_regular.ttf");
        setTypeface(tf);
    }
}
