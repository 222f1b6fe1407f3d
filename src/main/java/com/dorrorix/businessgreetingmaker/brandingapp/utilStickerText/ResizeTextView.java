package com.dorrorix.businessgreetingmaker.brandingapp.utilStickerText;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text view that shrinks its text to fit its box, again whenever the text, the box, the typeface,
 * the letter spacing or the line spacing changes. The size set with setTextSize is the largest
 * size tried; setMinTextSize is the smallest. Used inside AutoFitTextRel and
 * AutoFitVistitingCardTextRel, whose box the user drags and scales.
 */
public class ResizeTextView extends AppCompatTextView {
    private float maxTextSize;
    private float minTextSize = 10.0f;
    private boolean fitting = false;

    public ResizeTextView(Context context) {
        super(context);
        maxTextSize = getTextSize();
    }

    public void setMinTextSize(float minTextSize) {
        this.minTextSize = minTextSize;
        requestLayout();
    }

    @Override
    public void setTextSize(float size) {
        super.setTextSize(size);
        if (!fitting) {
            maxTextSize = getTextSize();
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        fit(getWidth(), getHeight());
    }

    @Override
    public void setTypeface(Typeface tf) {
        super.setTypeface(tf);
        fit(getWidth(), getHeight());
    }

    @Override
    public void setLetterSpacing(float letterSpacing) {
        super.setLetterSpacing(letterSpacing);
        fit(getWidth(), getHeight());
    }

    @Override
    public void setLineSpacing(float add, float mult) {
        super.setLineSpacing(add, mult);
        fit(getWidth(), getHeight());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit(w, h);
    }

    /**
     * Halves the gap between the largest size that fits and the smallest that doesn't, down to
     * half a pixel. A box with no room yet leaves the size alone.
     */
    private void fit(int width, int height) {
        int w = width - getCompoundPaddingLeft() - getCompoundPaddingRight();
        int h = height - getCompoundPaddingTop() - getCompoundPaddingBottom();
        if (w <= 0 || h <= 0 || getText() == null || maxTextSize <= 0) {
            return;
        }
        float low = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, minTextSize, getResources().getDisplayMetrics());
        float high = maxTextSize;
        TextPaint paint = new TextPaint(getPaint());
        while (high - low > 0.5f) {
            float mid = (low + high) / 2;
            paint.setTextSize(mid);
            StaticLayout layout = new StaticLayout(getText(), paint, w, Layout.Alignment.ALIGN_NORMAL, getLineSpacingMultiplier(), getLineSpacingExtra(), true);
            if (layout.getHeight() <= h) {
                low = mid;
            } else {
                high = mid;
            }
        }
        fitting = true;
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, low);
        fitting = false;
    }
}
