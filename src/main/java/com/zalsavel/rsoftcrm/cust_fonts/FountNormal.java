/*
 * A text view that replaces its typeface with a font file from the app's assets, whichever of the
 * three constructors layout inflation or code uses.
 */
package com.zalsavel.rsoftcrm.cust_fonts;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class FountNormal extends AppCompatTextView {
    public FountNormal(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setType(context);
    }

    public FountNormal(Context context, AttributeSet attrs) {
        super(context, attrs);
        setType(context);
    }

    public FountNormal(Context context) {
        super(context);
        setType(context);
    }

    /**
     * Reads the asset on every construction; a missing file makes createFromAsset throw, so the
     * view cannot be created.
     */
    private void setType(Context context) {

        Typeface tf = Typeface.createFromAsset(context.getAssets(), "fonts/san_francisco_regular.ttf");
        setTypeface(tf);
    }
}
