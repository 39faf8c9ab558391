package com.zalsavel.rsoftcrm.Utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

/**
 * A letter drawn in the middle of a filled circle.
 */
public class RoundedLetterView extends View {

    private String mTitleText = "";
    private int mBackgroundColor = Color.GRAY;
    private final Paint mTextPaint;
    private final Paint mBackgroundPaint;

    public RoundedLetterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBackgroundPaint.setStyle(Paint.Style.FILL);
    }

    public void setTitleText(String title) {
        mTitleText = title;
        invalidate();
    }

    public void setTextTypeface(Typeface typeface) {
        mTextPaint.setTypeface(typeface);
        invalidate();
    }

    /**
     * Colours the circle, not the whole view.
     */
    @Override
    public void setBackgroundColor(int color) {
        mBackgroundColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;

        mBackgroundPaint.setColor(mBackgroundColor);
        canvas.drawCircle(cx, cy, size / 2f, mBackgroundPaint);

        mTextPaint.setTextSize(size / 2f);
        canvas.drawText(mTitleText, cx, cy - (mTextPaint.descent() + mTextPaint.ascent()) / 2f, mTextPaint);
    }
}
