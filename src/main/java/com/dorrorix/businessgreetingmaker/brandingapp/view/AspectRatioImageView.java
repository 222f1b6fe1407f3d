/*
 * Image view that keeps a fixed width-to-height proportion: it measures as usual, keeps the
 * measured width and derives the height from widthRatio and heightRatio. Both ratios come from XML
 * attributes when present, otherwise stay at 1:1, and can be changed through the setters.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.view;

import com.dorrorix.businessgreetingmaker.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class AspectRatioImageView extends AppCompatImageView {

  /**
   * Used both as the field default and as the fallback when an attribute is absent, so an
   * unconfigured view is square.
   */
  private static final int DEFAULT_ASPECT_RATIO = 1;

  private int heightRatio = DEFAULT_ASPECT_RATIO;
  private int widthRatio = DEFAULT_ASPECT_RATIO;

  public AspectRatioImageView(Context context) {
    super(context);
    init(context, null, 0);
  }

  public AspectRatioImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context, attrs, 0);
  }

  public AspectRatioImageView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context, attrs, defStyleAttr);
  }

  private void init(Context context, AttributeSet attrs, int defStyleAttr) {
    // Views created from code have no attributes, so their ratios stay 1:1.
    if (attrs == null) {
      return;
    }
    final TypedArray a =
        context.obtainStyledAttributes(attrs, R.styleable.AspectRatioImageView, defStyleAttr, 0);
    widthRatio = a.getInteger(R.styleable.AspectRatioImageView_widthRatio, DEFAULT_ASPECT_RATIO);
    heightRatio = a.getInteger(R.styleable.AspectRatioImageView_heightRatio, DEFAULT_ASPECT_RATIO);
    a.recycle();

    // Validation runs after the array is recycled, so a zero or negative XML value throws during
    // inflation.
    validateRatio(widthRatio);
    validateRatio(heightRatio);
  }

  private void validateRatio(int ratio) {
    if (ratio <= 0) {
      throw new IllegalArgumentException("ratio > 0");
    }
  }

  public int getHeightRatio() {
    return heightRatio;
  }

  public int getWidthRatio() {
    return widthRatio;
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    final int measuredWidth = getMeasuredWidth();
    // The height measure spec is ignored. For example, width 300 with a 4:3 ratio gives 300 / 4 *
    // 3 = 225; float division keeps fractions until the final rounding.
    final int heightValue = Math.round(measuredWidth / (float) widthRatio * heightRatio);
    setMeasuredDimension(measuredWidth, heightValue);
  }

  public void setHeightRatio(int heightRatio) {
    validateRatio(heightRatio);
    this.heightRatio = heightRatio;
  }

  public void setWidthRatio(int widthRatio) {
    validateRatio(widthRatio);
    this.widthRatio = widthRatio;
  }
}
