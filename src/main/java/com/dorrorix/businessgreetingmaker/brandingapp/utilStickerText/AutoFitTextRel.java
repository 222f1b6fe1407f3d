/*
 * Implements a text sticker that can be moved, resized and rotated: a RelativeLayout holding a
 * ResizeTextView, a full-size background ImageView, a border ImageView and three corner handles
 * for delete, rotate and scale. init creates these children and installs a MultiTouchListener for
 * dragging the whole sticker. The rotate handle and the inner TouchListener on the scale handle
 * change rotation, size and margins directly, and each passes its down, move and up phases to the
 * optional TouchEventListener. Style state is kept in fields so getTextInfo can pack it into a
 * TextEditInfo and setTextInfo or setTextInfo2 can restore it, and the order of calls in those
 * restore methods decides which text and typeface end up on screen.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.utilStickerText;

import androidx.core.graphics.ColorUtils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ScaleXSpan;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import multitouch.MultiTouchListener;

import java.io.File;

/**
 * Implements MultiTouchListener.TouchCallbackListener only to relay touch down, move and up on the
 * whole sticker to listener.
 */
@SuppressLint("ViewConstructor")
public class AutoFitTextRel extends RelativeLayout
        implements MultiTouchListener.TouchCallbackListener {
    /**
     * Kept from init and used for the gesture detector, the temporary TextViews that derive
     * typefaces, asset fonts and drawable lookups.
     */
    private Activity activity;
    /**
     * baseH, baseW, baseX and baseY are a snapshot taken at the scale handle's ACTION_DOWN: the
     * raw touch point and the sticker's size then. Each ACTION_MOVE measures the drag against this
     * snapshot, not against the previous move.
     */
    private int baseH;
    private int baseW;
    private int baseX;
    private int baseY;
    /**
     * Window width in pixels, read once in init. Its bands below 700, below 1000 and from 1000 up
     * choose the minimum text size (10, 11 or 15) and the height corrections in setTextInfo.
     */
    int intDeviceWidth;
    /**
     * Logical height in pixels, 100dp at first. It is updated when a scale ends or a restore runs,
     * and it is the base for optimize and the height of the tiled background bitmap.
     */
    public int intHeight;
    /**
     * Lower bound for the height while scaling. It starts at 28dp, but every scale move clamps it
     * down to intS.
     */
    public int intHeightOld;
    /**
     * Side length of each corner handle (22dp), which also caps the minimum width and height used
     * while scaling.
     */
    public int intS;
    public int intWidth;
    public int intWidthOld;
    private boolean isBold;
    public ImageView ivBackground;
    public ImageView ivBorder;
    public ImageView ivDelete;
    public ImageView ivRotate;
    public ImageView ivScale;
    /**
     * marginLeft and marginRight hold the left and top margins captured at the scale handle's
     * ACTION_DOWN; marginRight holds the top margin despite its name.
     */
    private int marginLeft;
    private int marginRight;
    public ResizeTextView resizeTextView;
    float rotation;
    /**
     * Background opacity on a 0-255 scale; setBgAlpha divides it by 255 to get the view alpha.
     */
    private int bgAlpha = 255;
    private int bgColor = 0;
    /**
     * "0" means no tiled drawable. Any other value is a drawable resource name that setBgDrawable
     * resolves with getIdentifier.
     */
    public String bgDrawable = "0";
    /**
     * floatX and floatY hold the screen centre of the sticker, captured when the rotate handle is
     * pressed and reused for every move of that gesture.
     */
    private float floatX = 0.0f;
    private float floatY = 0.0f;
    /**
     * Gravity value saved into TextEditInfo. Only the three alignment setters and the restore
     * methods change it; setAlignment does not.
     */
    private int alignment = Gravity.CENTER;
    private float lineSpacing = 0;
    private float letterSpacing = 0;
    /**
     * -1 leaves the case alone, 0 shows lower case and 1 shows upper case. applyLetterSpacing,
     * setCapitalFlag and both underline methods read it.
     */
    private int capitalFlag = -1;
    /**
     * Difference between the sticker's rotation and the finger's angle at ACTION_DOWN, so the
     * first move continues from the current rotation instead of jumping to the finger's angle.
     */
    private double dAngle = 0.0d;
    /**
     * The left and top margins as "left,top" text. The scale handle writes it on ACTION_UP and
     * both restore methods parse it; an empty string skips the margin step.
     */
    public String fieldTwo = "0,0";
    private String fontName = "";
    private GestureDetector gestureDetector = null;
    private boolean isBorderVisible = false;
    private boolean isItalic = false;
    public boolean isMultiTouchEnabled = true;
    private boolean isUnderLine = false;
    public int leftMargin = 0;
    private float leftRightShadow = 0.0f;
    public TouchEventListener listener = null;
    private final View.OnTouchListener mTouchListener = new TouchListener();
    private int shadowColor = 0;
    /**
     * Alpha (0-255) forced onto the shadow colour by ColorUtils.setAlphaComponent; the default 255
     * makes the shadow fully opaque.
     */
    private int shadowColorProgress = 255;
    /**
     * Passed as the blur radius to setShadowLayer. At its default of 0 the platform removes the
     * shadow layer, so no shadow shows until it is raised.
     */
    private int shadowProg = 0;
    /**
     * Text opacity on a 0-100 scale; setTextAlpha divides it by 100.
     */
    private int tAlpha = 100;
    private int tColor = -16777216;
    /**
     * Raw text as last set, without case changes or inserted spacing characters. The spacing, case
     * and underline methods rebuild the displayed string from it.
     */
    private String text = "";
    private float topBottomShadow = 0.0f;
    public int topMargin = 0;
    @SuppressLint("ClickableViewAccessibility")
    private final View.OnTouchListener rTouchListener = this::onRotateTouch;

    /**
     * Each constructor forwards to init, which needs an Activity to read the window's display
     * metrics.
     */
    public AutoFitTextRel(Activity paramContext) {
        super(paramContext);
        init(paramContext);
    }

    public AutoFitTextRel(Activity paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
        init(paramContext);
    }

    public AutoFitTextRel(Activity paramContext, AttributeSet paramAttributeSet, int paramInt) {
        super(paramContext, paramAttributeSet, paramInt);
        init(paramContext);
    }

    /**
     * Decodes the resource, wraps it in a BitmapShader that repeats in both directions and fills a
     * width×height rectangle with it. For example, a 64×64 tile on a 200×100 bitmap shows about 3
     * columns and 2 rows, with the last ones cut off. Width and height must be positive for
     * Bitmap.createBitmap.
     */
    private Bitmap getTiledBitmap(Activity activity, int resId, int width, int height) {
        Rect localRect = new Rect(0, 0, width, height);
        Paint localPaint = new Paint();
        localPaint.setShader(new BitmapShader(BitmapFactory.decodeResource(activity.getResources(), resId, new BitmapFactory.Options()), Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
        Bitmap localBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        new Canvas(localBitmap).drawRect(localRect, localPaint);
        return localBitmap;
    }

    /**
     * Must run before setDefaultTouchListener(true), which hands gestureDetector to the
     * MultiTouchListener; init keeps that order.
     */
    private void initGD() {
        gestureDetector = new GestureDetector(activity, new SimpleListener());
    }

    /**
     * Removes the sticker from its parent, hides its handles and only then tells the listener. The
     * parent must be a ViewGroup.
     */
    private void onDeleteClick(View paramView) {
        ((ViewGroup) getParent()).removeView(this);
        setBorderVisibility(false);
        if (listener != null) {
            listener.onDelete();
        }
    }

    /**
     * paramView is the rotate handle, so its parent is this sticker. The new rotation is the
     * finger's current angle around the sticker's centre plus dAngle. Example: rotation 10 and
     * finger angle 30 at ACTION_DOWN give dAngle -20; when the finger reaches 75 the rotation
     * becomes 55. Returning true keeps the handle receiving the rest of the gesture.
     */
    private boolean onRotateTouch(View paramView, MotionEvent paramMotionEvent) {
        ViewGroup localViewGroup = (AutoFitTextRel) paramView.getParent();
        switch (paramMotionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                if (localViewGroup != null) {
                    // Stops the sticker and its ancestors from intercepting the gesture, so a
                    // parent cannot take over the drag while rotating.
                    localViewGroup.requestDisallowInterceptTouchEvent(true);
                }
                if (listener != null) {
                    listener.onRotateDown(this);
                }
                Rect localRect = new Rect();
                ((View) paramView.getParent()).getGlobalVisibleRect(localRect);
                floatX = localRect.exactCenterX();
                floatY = localRect.exactCenterY();
                // atan2 of the vector from the finger to the centre, converted to degrees,
                // subtracted from the current rotation.
                dAngle = ((View) paramView.getParent()).getRotation()
                        - Math.atan2(floatY - paramMotionEvent.getRawY(), floatX - paramMotionEvent.getRawX()) * 180.0 / Math.PI;
                break;
            }
            case MotionEvent.ACTION_UP: {
                if (listener != null) {
                    listener.onRotateUp(this);
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                if (localViewGroup != null) {
                    localViewGroup.requestDisallowInterceptTouchEvent(true);
                }
                if (listener != null) {
                    listener.onRotateMove(this);
                }
                double d = Math.atan2(floatY - paramMotionEvent.getRawY(), floatX - paramMotionEvent.getRawX()) * 180.0 / Math.PI;
                ((View) paramView.getParent()).setRotation((float) (d + dAngle));
                ((View) paramView.getParent()).invalidate();
                ((View) paramView.getParent()).requestLayout();
                break;
            }
        }
        return true;
    }

    /**
     * Puts a non-breaking space after every character but the last, then scales each inserted
     * space with ScaleXSpan((value + 1) / 10). A value of 9 gives factor 1.0, a normal space; 0
     * gives 0.1. For "ab" the result is "a", space, "b" with the span on index 1. Only the
     * displayed text changes, so getText then returns the spaces while the text field stays raw.
     * When text is null only the value is stored.
     */
    public void applyLetterSpacing(float paramFloat) {
        letterSpacing = paramFloat;
        if (text == null) {
            return;
        }
        // The stored case is kept: 1 upper, 0 lower.
        String cased = capitalFlag == 1 ? text.toUpperCase() : capitalFlag == 0 ? text.toLowerCase() : text;
        StringBuilder localStringBuilder = new StringBuilder();
        int i = 0;
        while (i < cased.length()) {
            localStringBuilder.append(cased.charAt(i));
            i += 1;
            if (i < cased.length()) {
                // non-breaking space between characters, scaled below to set the spacing
                localStringBuilder.append("\u00a0");
            }
        }
        SpannableString localSpannableString = new SpannableString(localStringBuilder.toString());
        // A single character has no inserted spaces, so no span is added. The loop steps by 2
        // because the spaces sit at every odd index.
        if (localStringBuilder.toString().length() > 1) {
            i = 1;
            while (i < localStringBuilder.toString().length()) {
                localSpannableString.setSpan(new ScaleXSpan((paramFloat + 1.0f) / 10.0f), i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                i += 2;
            }
        }
        resizeTextView.setText(localSpannableString, TextView.BufferType.SPANNABLE);
    }

    /**
     * The value is extra spacing in pixels with a multiplier of 1; it is saved so getTextInfo and
     * the restore methods can reapply it.
     */
    public void applyLineSpacing(float paramFloat) {
        lineSpacing = paramFloat;
        resizeTextView.setLineSpacing(paramFloat, 1.0F);
    }

    /**
     * decX, decY, increaseX and increaseY nudge the sticker 2 px by changing its translation-based
     * position.
     */
    public void decX() {
        setX(getX() - 2.0F);
    }

    public void decY() {
        setY(getY() - 2.0F);
    }

    /**
     * Converts dp to px with the system display density, truncating. Example: density 2.75 × 22 =
     * 60.5 gives 60.
     */
    public int dpToPx(Activity paramContext, int paramInt) {
        paramContext.getResources();
        return (int)(Resources.getSystem().getDisplayMetrics().density * paramInt);
    }

    public int getBgAlpha() {
        return bgAlpha;
    }

    public int getBgColor() {
        return bgColor;
    }

    public String getBgDrawable() {
        return bgDrawable;
    }

    /** The top-most text among the layer's children that shows its border (the selected one), or null. */
    public static AutoFitTextRel selectedIn(ViewGroup layers) {
        // Later children are drawn above earlier ones, so scanning backwards returns the top-most
        // selected sticker first.
        for (int i = layers.getChildCount() - 1; i >= 0; i--) {
            View child = layers.getChildAt(i);
            if (child instanceof AutoFitTextRel && ((AutoFitTextRel) child).getBorderVisibility()) {
                return (AutoFitTextRel) child;
            }
        }
        return null;
    }

    public boolean getBorderVisibility() {
        return isBorderVisible;
    }

    public String getFontName() {
        return fontName;
    }

    /**
     * Measures text height in pixels at size d with no width limit,
     * using the font file at paramString2 if it exists. If that font is missing or fails to load,
     * the default typeface is used.
     */
    public int getHeight(Context paramContext, String paramString1, int d, String paramString2) {
        TextView localTextView = new TextView(paramContext);
        try {
            File f = new File(paramString2);
            if (f.exists()) {
                Typeface tf = Typeface.createFromFile(f);
                localTextView.setTypeface(tf);
            }
        } catch (Exception e) {}
        localTextView.setText(paramString1);
        localTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, d);
        // UNSPECIFIED in both directions lets the TextView take its natural size with no wrapping,
        // so the height grows only with line breaks in the string.
        localTextView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return localTextView.getMeasuredHeight();
    }

    public String getText() {
        return resizeTextView.getText().toString();
    }

    public int getTextAlpha() {
        return tAlpha;
    }

    public int getTextColor() {
        return tColor;
    }

    /**
     * Snapshots the current state into a new TextEditInfo. Position comes from getX and getY, size
     * from intWidth and intHeight, and text is the raw field, not the displayed string. The rotate
     * progress values and FIELD_ONE are written as 0, and FIELD_THREE and FIELD_FOUR as empty
     * strings.
     */
    public TextEditInfo getTextInfo() {
        TextEditInfo localTextEditInfo = new TextEditInfo();
        localTextEditInfo.setPOS_X(getX());
        localTextEditInfo.setPOS_Y(getY());
        localTextEditInfo.setWIDTH(intWidth);
        localTextEditInfo.setHEIGHT(intHeight);
        localTextEditInfo.setTEXT(text);
        localTextEditInfo.setFONT_NAME(fontName);
        localTextEditInfo.setTEXT_COLOR(tColor);
        localTextEditInfo.setTEXT_ALPHA(tAlpha);
        localTextEditInfo.setSHADOW_COLOR(shadowColor);
        localTextEditInfo.setSHADOW_PROGRESS(shadowProg);
        localTextEditInfo.setBG_COLOR(bgColor);
        localTextEditInfo.setBG_DRAWABLE(bgDrawable);
        localTextEditInfo.setBG_ALPHA(bgAlpha);
        localTextEditInfo.setROTATION(getRotation());
        localTextEditInfo.setXRotateProg(0);
        localTextEditInfo.setYRotateProg(0);
        localTextEditInfo.setZRotateProg(0);
        localTextEditInfo.setCurveRotateProg(0);
        localTextEditInfo.setFIELD_ONE(0);
        localTextEditInfo.setFIELD_TWO(fieldTwo);
        localTextEditInfo.setFIELD_THREE("");
        localTextEditInfo.setFIELD_FOUR("");
        localTextEditInfo.setTextAlignment(alignment);
        localTextEditInfo.setIsItalic(isItalic);
        localTextEditInfo.setIsBold(isBold);
        localTextEditInfo.setIsUnderLine(isUnderLine);
        localTextEditInfo.setCapitalFlag(capitalFlag);
        localTextEditInfo.setLetterSpacing(letterSpacing);
        localTextEditInfo.setLineSpacing(lineSpacing);
        return localTextEditInfo;
    }

    public int getTextShadowColor() {
        return shadowColor;
    }

    public int getTextShadowProg() {
        return shadowProg;
    }

    public ResizeTextView getTextView() {
        return resizeTextView;
    }

    /**
     * Measures the text's natural width in pixels at size paramInt px. Unlike getHeight it sets no
     * typeface, so the width is measured with the TextView's default font.
     */
    public int getWidth(Context paramContext, String paramString, int paramInt) {
        TextView localTextView = new TextView(paramContext);
        localTextView.setText(paramString);
        localTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, paramInt);
        localTextView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return localTextView.getMeasuredWidth();
    }

    public void increaseX() {
        setX(getX() + 2.0F);
    }

    public void increaseY() {
        setY(getY() + 2.0F);
    }

    /**
     * Builds the sticker: it reads the device width, sizes the handles and the default 200dp×100dp
     * box, adds the text view, background, border and the three handles, and finally installs the
     * drag listener. The handle sizes and min text sizes depend on values computed at the top, so
     * those lines must stay first.
     */
    @SuppressLint({"ClickableViewAccessibility"})
    public void init(Activity paramContext) {
        activity = paramContext;
        DisplayMetrics localDisplayMetrics = new DisplayMetrics();
        paramContext.getWindowManager().getDefaultDisplay().getMetrics(localDisplayMetrics);
        intDeviceWidth = localDisplayMetrics.widthPixels;
        intS = dpToPx(paramContext, 22);
        intWidthOld = dpToPx(paramContext, 28);
        intHeightOld = dpToPx(paramContext, 28);
        intWidth = dpToPx(paramContext, 200);
        intHeight = dpToPx(paramContext, 100);
        LayoutParams localLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        localLayoutParams.addRule(RelativeLayout.END_OF);
        resizeTextView = new ResizeTextView(paramContext);
        addView(resizeTextView);
        resizeTextView.setText(text);
        resizeTextView.setTextColor(tColor);
        // Starts the text at size 200 and then sets a minimum size by width band. Example: a 1080
        // px wide window falls in the last band and gets 15.
        resizeTextView.setTextSize(200.0f);
        resizeTextView.setLayoutParams(localLayoutParams);
        resizeTextView.setGravity(alignment);
        if (intDeviceWidth < 700) {
            resizeTextView.setMinTextSize(10.0f);
        } else if (intDeviceWidth < 1000) {
            resizeTextView.setMinTextSize(11.0f);
        } else {
            resizeTextView.setMinTextSize(15.0f);
        }
        localLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        ivBackground = new ImageView(paramContext);
        ivBackground.setImageResource(0);
        addView(ivBackground);
        ivBackground.setLayoutParams(localLayoutParams);
        ivBackground.setScaleType(ImageView.ScaleType.FIT_XY);
        localLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        ivBorder = new ImageView(paramContext);
        addView(ivBorder);
        ivBorder.setLayoutParams(localLayoutParams);
        localLayoutParams = new LayoutParams(intS, intS);
        localLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        localLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        ivDelete = new ImageView(paramContext);
        // The delete, rotate and scale handles use LayoutParams of intS×intS pinned to three
        // corners: top-left, bottom-left and bottom-right.
        ivDelete.setImageResource(2131231669);
        addView(ivDelete);
        ivDelete.setLayoutParams(localLayoutParams);
        ivDelete.setOnClickListener(this::onDeleteClick);
        localLayoutParams = new LayoutParams(intS, intS);
        localLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        localLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        ivRotate = new ImageView(paramContext);
        ivRotate.setImageResource(2131231869);
        addView(ivRotate);
        ivRotate.setLayoutParams(localLayoutParams);
        ivRotate.setOnTouchListener(rTouchListener);
        localLayoutParams = new LayoutParams(intS, intS);
        localLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        localLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        ivScale = new ImageView(paramContext);
        ivScale.setImageResource(2131231872);
        addView(ivScale);
        ivScale.setLayoutParams(localLayoutParams);
        ivScale.setOnTouchListener(mTouchListener);
        // The sticker's own params are RelativeLayout.LayoutParams, and the scale listener and
        // restore methods cast getLayoutParams() to that type, so a parent must not replace them
        // with another kind.
        setLayoutParams(new LayoutParams(intWidth, intHeight));
        // The same background resource that setBorderVisibility(true) restores and
        // setBorderVisibility(false) clears.
        setBackgroundResource(2131230930);
        rotation = getRotation();
        initGD();
        // Relies on initGD having run, so the MultiTouchListener gets a non-null gesture detector.
        isMultiTouchEnabled = setDefaultTouchListener(true);
    }

    @Override
    public void onTouchCallback(View paramView) {
        // The three callbacks read listener once into a local before checking it for null and call
        // the matching TouchEventListener method with the touched view.
        TouchEventListener localTouchEventListener = listener;
        if (localTouchEventListener != null) {
            localTouchEventListener.onTouchDown(paramView);
        }
    }

    @Override
    public void onTouchMoveCallback(View paramView) {
        TouchEventListener localTouchEventListener = listener;
        if (localTouchEventListener != null) {
            localTouchEventListener.onTouchMove(paramView);
        }
    }

    @Override
    public void onTouchUpCallback(View paramView) {
        TouchEventListener localTouchEventListener = listener;
        if (localTouchEventListener != null) {
            localTouchEventListener.onTouchUp(paramView);
        }
    }

    /**
     * Scales position and size by separate x and y factors. Example: x 100 and intWidth 200 with
     * factor 1.5 give x 150 and width 300. The size is computed from intWidth and intHeight, which
     * this method does not change, while the position is multiplied from its current value.
     */
    public void optimize(float paramFloat1, float paramFloat2) {
        setX(getX() * paramFloat1);
        setY(getY() * paramFloat2);
        getLayoutParams().width = ((int)(intWidth * paramFloat1));
        getLayoutParams().height = ((int)(intHeight * paramFloat2));
    }

    /**
     * Changes only the text view's gravity; the alignment field and therefore getTextInfo keep
     * their previous value.
     */
    public void setAlignment(int paramInt) {
        resizeTextView.setGravity(paramInt);
    }

    /**
     * Maps 0-255 to view alpha, e.g. 128 gives about 0.502, and stores the raw value.
     */
    public void setBgAlpha(int paramInt) {
        ivBackground.setAlpha(paramInt / 255.0F);
        bgAlpha = paramInt;
    }

    /**
     * Marks the drawable as absent ("0") and clears the bitmap so the plain colour shows.
     */
    public void setBgColor(int paramInt) {
        bgDrawable = "0";
        bgColor = paramInt;
        ivBackground.setImageBitmap(null);
        ivBackground.setBackgroundColor(paramInt);
    }

    /**
     * Resolves the name to a drawable id in the app package and tiles it over intWidth×intHeight.
     * The bitmap has that fixed size, so it has to be rebuilt after a resize, which the scale
     * listener does on every move. bgColor is reset to 0 so no colour shows behind the tiles.
     */
    public void setBgDrawable(String paramString) {
        bgDrawable = paramString;
        bgColor = 0;
        ivBackground.setImageBitmap(getTiledBitmap(activity, getResources().getIdentifier(paramString, "drawable", activity.getPackageName()), intWidth, intHeight));
        ivBackground.setBackgroundColor(bgColor);
    }

    /**
     * Toggles bold. For named fonts, a temporary TextView derives the restyled typeface, and only
     * that typeface is copied back.
     */
    public void setBoldFont() {
        if (isBold) {
            isBold = false;
            // The initial fontName is "", which is not "default", so a sticker with no font set
            // takes the temporary TextView path. Only BOLD or NORMAL is requested here; isItalic
            // is not consulted.
            if (fontName.equalsIgnoreCase("default")) {
                resizeTextView.setTypeface(Typeface.DEFAULT);
            } else {
                TextView textView = new TextView(activity);
                textView.setText(resizeTextView.getText());
                textView.setTypeface(Typeface.create(resizeTextView.getTypeface(), Typeface.NORMAL));
                resizeTextView.setTypeface(textView.getTypeface());
            }
            return;
        }
        isBold = true;
        if (fontName.equalsIgnoreCase("default")) {
            resizeTextView.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            TextView textView = new TextView(activity);
            textView.setText(resizeTextView.getText());
            textView.setTypeface(resizeTextView.getTypeface(), Typeface.BOLD);
            resizeTextView.setTypeface(textView.getTypeface());
        }
    }

    /**
     * Applies the stored isBold without toggling it; setTextInfo2 calls it after loading the
     * flags.
     */
    public void setBoldFontCopy() {
        if (isBold) {
            if (fontName.equalsIgnoreCase("default")) {
                resizeTextView.setTypeface(Typeface.DEFAULT_BOLD);
            } else {
                TextView textView = new TextView(activity);
                textView.setText(resizeTextView.getText());
                textView.setTypeface(Typeface.create(resizeTextView.getTypeface(), Typeface.BOLD));
                resizeTextView.setTypeface(textView.getTypeface());
            }
        } else if (fontName.equalsIgnoreCase("default")) {
            resizeTextView.setTypeface(Typeface.DEFAULT);
        } else {
            TextView textView = new TextView(activity);
            textView.setText(resizeTextView.getText());
            textView.setTypeface(resizeTextView.getTypeface(), Typeface.NORMAL);
            resizeTextView.setTypeface(textView.getTypeface());
        }
    }

    /**
     * false hides the border and all three handles and clears the sticker background. true shows
     * them again unless the border is already visible. The flag is stored before that early
     * return, so selectedIn sees the new state either way.
     */
    public void setBorderVisibility(boolean paramBoolean) {
        isBorderVisible = paramBoolean;
        if (!paramBoolean) {
            ivBorder.setVisibility(GONE);
            ivScale.setVisibility(GONE);
            ivDelete.setVisibility(GONE);
            ivRotate.setVisibility(GONE);
            setBackgroundResource(0);
        } else {
            // If the border is already showing, nothing else is touched.
            if (ivBorder.getVisibility() == View.VISIBLE) {
                return;
            }
            ivBorder.setVisibility(View.VISIBLE);
            ivScale.setVisibility(View.VISIBLE);
            ivDelete.setVisibility(View.VISIBLE);
            ivRotate.setVisibility(View.VISIBLE);
            setBackgroundResource(2131230930);
        }
    }

    /**
     * Reapplies the stored case to the currently displayed string, not to text, and sets the
     * underline flag on the paint from isUnderLine. With capitalFlag -1 it does nothing.
     */
    public void setCapitalFlag() {
        if (capitalFlag == 1) {
            if (isUnderLine) {
                resizeTextView.setText(resizeTextView.getText().toString().toUpperCase());
                resizeTextView.getPaint().setUnderlineText(true);
            } else {
                resizeTextView.setText(resizeTextView.getText().toString().toUpperCase());
                resizeTextView.getPaint().setUnderlineText(false);
            }
        } else {
            if (capitalFlag != 0) return;
            if (isUnderLine) {
                resizeTextView.setText(resizeTextView.getText().toString().toLowerCase());
                resizeTextView.getPaint().setUnderlineText(true);
            } else {
                resizeTextView.setText(resizeTextView.getText().toString().toLowerCase());
                resizeTextView.getPaint().setUnderlineText(false);
            }
        }
    }

    /**
     * Cycles the case: -1 and 0 both become 1 (upper), and 1 becomes 0 (lower). When underline is
     * on, the cased string passes through Html.fromHtml, so tags and entities in it are
     * interpreted as markup rather than shown as typed.
     */
    public void setCapitalFont() {
        if (capitalFlag == -1) {
            capitalFlag = 0;
        }
        if (capitalFlag == 0) {
            capitalFlag = 1;
            if (isUnderLine) {
                resizeTextView.setText(Html.fromHtml(resizeTextView.getText().toString().toUpperCase()));
                resizeTextView.getPaint().setUnderlineText(true);
            } else {
                resizeTextView.setText(resizeTextView.getText().toString().toUpperCase());
                resizeTextView.getPaint().setUnderlineText(false);
            }
        } else {
            capitalFlag = 0;
            if (isUnderLine) {
                resizeTextView.setText(Html.fromHtml(resizeTextView.getText().toString().toLowerCase()));
                resizeTextView.getPaint().setUnderlineText(true);
            } else {
                resizeTextView.setText(resizeTextView.getText().toString().toLowerCase());
                resizeTextView.getPaint().setUnderlineText(false);
            }
        }
    }

    /**
     * setCenterAlignment, setLeftAlignment and setRightAlignment store the gravity in alignment
     * and apply it, which is what getTextInfo later saves.
     */
    public void setCenterAlignment() {
        alignment = Gravity.CENTER;
        resizeTextView.setGravity(Gravity.CENTER);
    }

    /**
     * true installs a new MultiTouchListener with rotation enabled, this as callback and the
     * current gesture detector; false removes any touch listener from the sticker. Returns its
     * argument so init can store it in isMultiTouchEnabled.
     */
    public boolean setDefaultTouchListener(boolean isTouch) {
        if (isTouch) {
            setOnTouchListener(new MultiTouchListener()
                    .enableRotation(true)
                    .setOnTouchCallbackListener(this)
                    .setGestureDetector(gestureDetector));
        } else {
            setOnTouchListener(null);
        }
        return isTouch;
    }

    /**
     * Toggles italic while keeping bold.
     */
    public void setItalicFont() {
        // Turning italic off rebuilds the typeface with Typeface.create using BOLD or NORMAL;
        // turning it on uses TextView.setTypeface with BOLD_ITALIC or ITALIC. Each time only the
        // resulting typeface is copied back to resizeTextView.
        if (isItalic) {
            isItalic = false;
            TextView textView = new TextView(activity);
            textView.setText(resizeTextView.getText());
            if (isBold) {
                textView.setTypeface(Typeface.create(resizeTextView.getTypeface(), Typeface.BOLD));
            } else {
                textView.setTypeface(Typeface.create(resizeTextView.getTypeface(), Typeface.NORMAL));
            }
            resizeTextView.setTypeface(textView.getTypeface());
        } else {
            isItalic = true;
            TextView textView = new TextView(activity);
            textView.setText(resizeTextView.getText());
            if (isBold) {
                textView.setTypeface(resizeTextView.getTypeface(), Typeface.BOLD_ITALIC);
            } else {
                textView.setTypeface(resizeTextView.getTypeface(), Typeface.ITALIC);
            }
            resizeTextView.setTypeface(textView.getTypeface());
        }
    }

    /**
     * Applies the stored isItalic and isBold without toggling; setTextInfo2 calls it after
     * restoring both flags.
     */
    public void setItalicFontCopy() {
        if (isItalic) {
            TextView textView = new TextView(activity);
            textView.setText(resizeTextView.getText());
            if (isBold) {
                textView.setTypeface(Typeface.create(resizeTextView.getTypeface(), Typeface.BOLD_ITALIC));
            } else {
                textView.setTypeface(Typeface.create(resizeTextView.getTypeface(), Typeface.ITALIC));
            }
            resizeTextView.setTypeface(textView.getTypeface());
        } else {
            TextView textView = new TextView(activity);
            textView.setText(resizeTextView.getText());
            if (isBold) {
                textView.setTypeface(resizeTextView.getTypeface(), Typeface.BOLD);
            } else {
                textView.setTypeface(resizeTextView.getTypeface(), Typeface.NORMAL);
            }
            resizeTextView.setTypeface(textView.getTypeface());
        }
    }

    public void setLeftAlignment() {
        alignment = Gravity.LEFT | Gravity.CENTER_VERTICAL;
        resizeTextView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
    }

    /**
     * setLeftRightShadow, setTopBottomShadow and the shadow colour, opacity and radius setters all
     * call setShadowLayer with the full set of stored values, so each changes one parameter and
     * keeps the others.
     */
    public void setLeftRightShadow(float paramFloat) {
        this.leftRightShadow = paramFloat;
        resizeTextView.setShadowLayer(shadowProg, paramFloat, this.topBottomShadow, shadowColor);
    }

    /**
     * Returns this so the listener can be set while building the sticker.
     */
    public AutoFitTextRel setOnTouchCallbackListener(TouchEventListener paramTouchEventListener) {
        listener = paramTouchEventListener;
        return this;
    }

    public void setRightAlignment() {
        alignment = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        resizeTextView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
    }

    /**
     * Sets both the displayed text and the raw text field; later spacing, case and underline
     * changes start from this value.
     */
    public void setText(String paramString) {
        resizeTextView.setText(paramString);
        text = paramString;
    }

    /**
     * Maps 0-100 to view alpha, e.g. 50 gives 0.5. The alpha is set on the whole text view, so it
     * fades the shadow too.
     */
    public void setTextAlpha(int paramInt) {
        resizeTextView.setAlpha(paramInt / 100.0F);
        tAlpha = paramInt;
    }

    public void setTextColor(int paramInt) {
        resizeTextView.setTextColor(paramInt);
        tColor = paramInt;
    }

    /**
     * Loads the font from assets under "font/", or uses the default typeface for "default" in any
     * case. If loading fails, or fontName is null and equalsIgnoreCase throws, the exception is
     * swallowed and both the typeface and fontName stay as they were.
     */
    public void setTextFont(String fontName) {
        try {
            if (fontName.equalsIgnoreCase("default")) {
                resizeTextView.setTypeface(Typeface.DEFAULT);
                this.fontName = fontName;
            } else {
                AssetManager assetManager = activity.getAssets();
                String path = "font/" + fontName;
                Typeface typeface = Typeface.createFromAsset(assetManager, path);
                resizeTextView.setTypeface(typeface);
                this.fontName = fontName;
            }
        } catch (Exception localException) {
        }
    }

    /**
     * Loads a font from a file path. A missing file or failed load leaves the typeface and
     * fontName unchanged. On success fontName becomes the path, so setTextInfo treats FONT_NAME as
     * a file path while setTextInfo2 treats it as an asset name.
     */
    public void setTextFontCard(String paramString) {
        try {
            File localFile = new File(paramString);
            if (localFile.exists()) {
                Typeface localTypeface = Typeface.createFromFile(localFile);
                resizeTextView.setTypeface(localTypeface);
                fontName = paramString;
            }
        } catch (Exception localException) {
        }
    }

    /**
     * Restores state from a TextEditInfo and corrects the box when the text, measured at the saved
     * text size, is taller than the saved height. The corrections depend on the device-width band.
     * When the height grows, y moves up by half the growth and, if the text is also wider, x may
     * move left. Example in the band below 700: HEIGHT 100, measured h 140, POS_Y 300 give y 280
     * and intHeight 140.
     */
    public void setTextInfo(TextEditInfo textEditInfo, boolean isscale) {
        intWidth = textEditInfo.getWIDTH();
        intWidthOld = textEditInfo.getWIDTH();
        intHeight = textEditInfo.getHEIGHT();
        intHeightOld = textEditInfo.getHEIGHT();
        text = textEditInfo.getTEXT();
        fontName = textEditInfo.getFONT_NAME();
        tColor = textEditInfo.getTEXT_COLOR();
        tAlpha = textEditInfo.getTEXT_ALPHA();
        shadowColor = textEditInfo.getSHADOW_COLOR();
        shadowProg = textEditInfo.getSHADOW_PROGRESS();
        bgColor = textEditInfo.getBG_COLOR();
        bgDrawable = textEditInfo.getBG_DRAWABLE();
        bgAlpha = textEditInfo.getBG_ALPHA();
        rotation = textEditInfo.getROTATION();
        fieldTwo = textEditInfo.getFIELD_TWO();
        capitalFlag = textEditInfo.getCapitalFlag();
        float x = textEditInfo.getPOS_X();
        float y = textEditInfo.getPOS_Y();
        // Height is measured with FONT_NAME used as a font file path; width is measured with the
        // default font. Both use the saved text size truncated to whole pixels.
        int h = getHeight(getContext(), text, (int) textEditInfo.getTextSize(), textEditInfo.getFONT_NAME());
        int w = getWidth(getContext(), text, (int) textEditInfo.getTextSize());
        if (intDeviceWidth < 700) {
            if (h > intHeight) {
                // Very tall text (over 170) is moved up only 5 px and its height is cut by 10;
                // e.g. h 200 gives intHeight 190.
                if (h > 170) {
                    y = textEditInfo.getPOS_Y() - 5.0f;
                    h -= 10;
                } else if (h > textEditInfo.getHEIGHT()) {
                    float f = h - textEditInfo.getHEIGHT();
                    y = textEditInfo.getPOS_Y() - f / 2.0f;
                } else {
                    y = textEditInfo.getPOS_Y();
                }
                // Half the extra width, f. Above 2 px, x moves left by 2·f only when the gravity
                // equals Gravity.RIGHT exactly and otherwise stays; at 2 px or less, x moves left
                // by f. Example: w 260 and WIDTH 200 give f 30, and with centre gravity x stays at
                // POS_X.
                if (w > textEditInfo.getWIDTH()) {
                    float f = (w - textEditInfo.getWIDTH()) / 2.0f;
                    textEditInfo.getWIDTH();
                    if (f > 2.0f) {
                        // This reads the text view's gravity before the restore applies the saved
                        // alignment further down, so it reflects whatever gravity the sticker had
                        // when the method was called.
                        if (resizeTextView.getGravity() == Gravity.RIGHT) {
                            textEditInfo.getWIDTH();
                            x = textEditInfo.getPOS_X() - f * 2.0f;
                        } else if (resizeTextView.getGravity() == Gravity.LEFT) {
                            textEditInfo.getWIDTH();
                            x = textEditInfo.getPOS_X();
                        } else {
                            textEditInfo.getWIDTH();
                            x = textEditInfo.getPOS_X();
                        }
                    } else {
                        textEditInfo.getWIDTH();
                        x = textEditInfo.getPOS_X() - f;
                    }
                } else {
                    textEditInfo.getWIDTH();
                    x = textEditInfo.getPOS_X();
                }
                setY(y);
                setX(x);
                intHeight = h;
                intHeightOld = h;
            } else {
                intHeight = textEditInfo.getHEIGHT();
                intHeightOld = textEditInfo.getHEIGHT();
            }
        } else if (intDeviceWidth < 1000) {
            if (h > intHeight) {
                // In the 700-999 band the 5 px lift and 10 px trim apply only when h exceeds 110
                // and POS_Y is at least 520; otherwise the half-growth rule is used.
                if (h > 110 && textEditInfo.getPOS_Y() >= 520.0f) {
                    y = textEditInfo.getPOS_Y() - 5.0f;
                    h -= 10;
                } else if (h > textEditInfo.getHEIGHT()) {
                    float f = h - textEditInfo.getHEIGHT();
                    y = textEditInfo.getPOS_Y() - f / 2.0f;
                } else {
                    y = textEditInfo.getPOS_Y();
                }
                if (w > textEditInfo.getWIDTH()) {
                    float f = (w - textEditInfo.getWIDTH()) / 2.0f;
                    textEditInfo.getWIDTH();
                    if (f > 2.0f) {
                        if (resizeTextView.getGravity() == Gravity.RIGHT) {
                            textEditInfo.getWIDTH();
                            x = textEditInfo.getPOS_X() - f * 2.0f;
                        } else if (resizeTextView.getGravity() == Gravity.LEFT) {
                            textEditInfo.getWIDTH();
                            x = textEditInfo.getPOS_X();
                        } else {
                            textEditInfo.getWIDTH();
                            x = textEditInfo.getPOS_X();
                        }
                    } else {
                        textEditInfo.getWIDTH();
                        x = textEditInfo.getPOS_X() - f;
                    }
                } else {
                    textEditInfo.getWIDTH();
                    x = textEditInfo.getPOS_X();
                }
                setY(y);
                setX(x);
                intHeight = h;
                intHeightOld = h;
            } else if (textEditInfo.getHEIGHT() > 110) {
                y = textEditInfo.getPOS_Y() - 5.0f;
                intHeight = textEditInfo.getHEIGHT() - 10;
                intHeightOld = textEditInfo.getHEIGHT() - 10;
            } else {
                intHeight = textEditInfo.getHEIGHT();
                intHeightOld = textEditInfo.getHEIGHT();
            }
        } else if (h > intHeight) {
            // From width 1000 up the lift is 8 px and the trim 15 px, and they apply only when h
            // exceeds 170 and POS_Y is at least 820.
            if (h > 170 && textEditInfo.getPOS_Y() >= 820.0f) {
                y = textEditInfo.getPOS_Y() - 8.0f;
                h -= 15;
            } else if (h > textEditInfo.getHEIGHT()) {
                float f = h - textEditInfo.getHEIGHT();
                y = textEditInfo.getPOS_Y() - f / 2.0f;
            } else {
                y = textEditInfo.getPOS_Y();
            }
            if (w > textEditInfo.getWIDTH()) {
                float f = (w - textEditInfo.getWIDTH()) / 2.0f;
                textEditInfo.getWIDTH();
                if (f > 2.0f) {
                    if (resizeTextView.getGravity() == Gravity.RIGHT) {
                        textEditInfo.getWIDTH();
                        x = textEditInfo.getPOS_X() - f * 2.0f;
                    } else if (resizeTextView.getGravity() == Gravity.LEFT) {
                        textEditInfo.getWIDTH();
                        x = textEditInfo.getPOS_X();
                    } else {
                        textEditInfo.getWIDTH();
                        x = textEditInfo.getPOS_X();
                    }
                } else {
                    textEditInfo.getWIDTH();
                    x = textEditInfo.getPOS_X() - f;
                }
            } else {
                textEditInfo.getWIDTH();
                x = textEditInfo.getPOS_X();
            }
            setY(y);
            setX(x);
            intHeight = h;
            intHeightOld = h;
        } else if (textEditInfo.getHEIGHT() > 170) {
            y = textEditInfo.getPOS_Y() - 8.0f;
            intHeight = textEditInfo.getHEIGHT() - 15;
            intHeightOld = textEditInfo.getHEIGHT() - 15;
        } else {
            intHeight = textEditInfo.getHEIGHT();
            intHeightOld = textEditInfo.getHEIGHT();
        }
        // Pushes the restored values through the regular setters so the views match the fields;
        // each setter stores its value again.
        setText(text);
        setTextFontCard(fontName);
        setTextColor(tColor);
        setTextAlpha(tAlpha);
        setTextShadowColor(shadowColor);
        setTextShadowProg(shadowProg);
        // Maps the justification string to a gravity: "left" and "right" in any case choose that
        // side with vertical centring, and null, empty or any other value choose centre.
        if (textEditInfo.getJustification() == null || textEditInfo.getJustification().equalsIgnoreCase("")) {
            alignment = Gravity.CENTER;
        } else if (textEditInfo.getJustification().equalsIgnoreCase("left")) {
            alignment = Gravity.LEFT | Gravity.CENTER_VERTICAL;
        } else if (textEditInfo.getJustification().equalsIgnoreCase("right")) {
            alignment = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        } else {
            alignment = Gravity.CENTER;
        }
        setAlignment(alignment);
        // setBgColor resets bgDrawable to "0", so when a colour is stored any saved drawable name
        // is dropped and the next check clears the image.
        int i = bgColor;
        if (i != 0) {
            setBgColor(i);
        } else {
            ivBackground.setBackgroundColor(0);
        }
        if (bgDrawable.equals("0")) {
            ivBackground.setImageBitmap(null);
        } else {
            setBgDrawable(bgDrawable);
        }
        // Applied after the colour and bitmap are set so the opacity covers whichever one is
        // shown.
        setBgAlpha(bgAlpha);
        setRotation(textEditInfo.getROTATION());
        // With no margin data the size and position are applied directly and the spacing and case
        // step at the end is skipped.
        if (fieldTwo.isEmpty()) {
            getLayoutParams().width = intWidth;
            getLayoutParams().height = intHeight;
            setX(x);
            setY(y);
            return;
        }
        // Expects "left,top" integers; Integer.parseInt throws on non-numeric text or when the
        // second part is missing. The margins go into the layout params and are subtracted from
        // the position; e.g. POS_X 150 with "-30,-20" sets leftMargin -30 and calls setX(180).
        String[] split = fieldTwo.split(",");
        int left = Integer.parseInt(split[0]);
        int top = Integer.parseInt(split[1]);
        ((LayoutParams) getLayoutParams()).leftMargin = left;
        ((LayoutParams) getLayoutParams()).topMargin = top;
        getLayoutParams().width = intWidth;
        getLayoutParams().height = intHeight;
        setX(x + left * -1);
        setY(y + top * -1);
        // The case is applied after applyLetterSpacing, to the displayed string.
        if (isscale) {
            applyLineSpacing(lineSpacing);
            applyLetterSpacing(letterSpacing);
            if (capitalFlag >= 0) {
                setCapitalFlag();
            }
        }
    }

    /**
     * Restores state without measuring the text: it applies the saved size and position as stored,
     * loads the font from assets, and restores bold, italic, underline, case and spacing. Because
     * setUnderLineFontCopy rebuilds the displayed string from text, it replaces a letter-spaced
     * string built earlier whenever underline is on.
     */
    public void setTextInfo2(TextEditInfo textEditInfo, boolean keepTextSize) {
        intWidth = textEditInfo.getWIDTH();
        intWidthOld = textEditInfo.getWIDTH();
        intHeight = textEditInfo.getHEIGHT();
        intHeightOld = textEditInfo.getHEIGHT();
        text = textEditInfo.getTEXT();
        fontName = textEditInfo.getFONT_NAME();
        tColor = textEditInfo.getTEXT_COLOR();
        tAlpha = textEditInfo.getTEXT_ALPHA();
        shadowColor = textEditInfo.getSHADOW_COLOR();
        shadowProg = textEditInfo.getSHADOW_PROGRESS();
        bgColor = textEditInfo.getBG_COLOR();
        bgDrawable = textEditInfo.getBG_DRAWABLE();
        bgAlpha = textEditInfo.getBG_ALPHA();
        rotation = textEditInfo.getROTATION();
        fieldTwo = textEditInfo.getFIELD_TWO();
        setText(text);
        setTextFont(fontName);
        setTextColor(tColor);
        setTextAlpha(tAlpha);
        setTextShadowColor(shadowColor);
        setTextShadowProg(shadowProg);
        int i = bgColor;
        if (i != 0) {
            setBgColor(i);
        } else {
            ivBackground.setBackgroundColor(0);
        }
        if (bgDrawable.equals("0")) {
            ivBackground.setImageBitmap(null);
        } else {
            setBgDrawable(bgDrawable);
        }
        setBgAlpha(bgAlpha);
        setRotation(textEditInfo.getROTATION());
        // This value is overwritten by the justification mapping below, so only the justification
        // string decides the final gravity.
        alignment = textEditInfo.getTextAlignment();
        capitalFlag = textEditInfo.getCapitalFlag();
        lineSpacing = textEditInfo.getLineSpacing();
        letterSpacing = textEditInfo.getLetterSpacing();
        isUnderLine = textEditInfo.getIsUnderLine();
        isItalic = textEditInfo.getIsItalic();
        isBold = textEditInfo.getIsBold();
        if (textEditInfo.getJustification() == null || textEditInfo.getJustification().equalsIgnoreCase("")) {
            alignment = Gravity.CENTER;
        } else if (textEditInfo.getJustification().equalsIgnoreCase("left")) {
            alignment = Gravity.LEFT | Gravity.CENTER_VERTICAL;
        } else if (textEditInfo.getJustification().equalsIgnoreCase("right")) {
            alignment = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        } else {
            alignment = Gravity.CENTER;
        }
        setAlignment(alignment);
        // Only a saved bold flag re-styles the typeface here; otherwise the typeface loaded by
        // setTextFont stays.
        if (textEditInfo.getIsBold()) {
            setBoldFontCopy();
        }
        if (capitalFlag >= 0) {
            setCapitalFlag();
        }
        // Line and letter spacing are reapplied only for positive values, so a saved 0 leaves the
        // current spacing.
        if (lineSpacing > 0.0F) {
            applyLineSpacing(lineSpacing);
        }
        if (letterSpacing > 0.0F) {
            applyLetterSpacing(letterSpacing);
        }
        // Without margin data the method returns after italic and underline, without the optional
        // text size reset.
        if (fieldTwo.isEmpty()) {
            getLayoutParams().width = intWidth;
            getLayoutParams().height = intHeight;
            setX(textEditInfo.getPOS_X());
            setY(textEditInfo.getPOS_Y());
            if (isItalic) {
                setItalicFontCopy();
            }
            if (textEditInfo.getIsUnderLine()) {
                setUnderLineFontCopy();
            }
            return;
        }
        // Same "left,top" parsing and position offset as in setTextInfo; malformed text throws
        // here too.
        String[] split = fieldTwo.split(",");
        int left = Integer.parseInt(split[0]);
        int top = Integer.parseInt(split[1]);
        ((LayoutParams) getLayoutParams()).leftMargin = left;
        ((LayoutParams) getLayoutParams()).topMargin = top;
        getLayoutParams().width = intWidth;
        getLayoutParams().height = intHeight;
        setX(textEditInfo.getPOS_X() + left * -1);
        setY(textEditInfo.getPOS_Y() + top * -1);
        // When keepTextSize is false, the text size is reset to 16 before styling.
        if (!keepTextSize) {
            setTextSize();
        }
        if (isItalic) {
            setItalicFontCopy();
        }
        if (textEditInfo.getIsUnderLine()) {
            setUnderLineFontCopy();
        }
    }

    /**
     * The stored shadow colour is the value returned by ColorUtils.setAlphaComponent with shadowColorProgress, not the
     * raw argument. getTextShadowColor and getTextInfo return that value.
     */
    public void setTextShadowColor(int paramInt) {
        shadowColor = paramInt;
        shadowColor = ColorUtils.setAlphaComponent(paramInt, shadowColorProgress);
        resizeTextView.setShadowLayer(shadowProg, leftRightShadow, topBottomShadow, shadowColor);
    }

    /**
     * Stores the opacity and re-alphas the current shadow colour with it. The value must be 0-255,
     * as ColorUtils.setAlphaComponent requires.
     */
    public void setTextShadowOpacity(int paramInt) {
        shadowColorProgress = paramInt;
        shadowColor = ColorUtils.setAlphaComponent(shadowColor, paramInt);
        resizeTextView.setShadowLayer(shadowProg, leftRightShadow, topBottomShadow, shadowColor);
    }

    /**
     * Sets the blur radius; 0 removes the shadow on the platform.
     */
    public void setTextShadowProg(int paramInt) {
        shadowProg = paramInt;
        resizeTextView.setShadowLayer(paramInt, leftRightShadow, topBottomShadow, shadowColor);
    }

    /**
     * TextView.setTextSize(float) reads the value in sp, so this sets 16sp.
     */
    public void setTextSize() {
        resizeTextView.setTextSize(16.0F);
    }

    /**
     * Only replaces the reference: the new view is not added as a child and the old one stays in
     * the layout.
     */
    public void setTextView(ResizeTextView paramResizeTextView) {
        resizeTextView = paramResizeTextView;
    }

    public void setTopBottomShadow(float paramFloat) {
        topBottomShadow = paramFloat;
        resizeTextView.setShadowLayer(shadowProg, leftRightShadow, paramFloat, shadowColor);
    }

    /**
     * Toggles underline and rebuilds the displayed string from text with the stored case, so
     * letter spacing added by applyLetterSpacing is replaced. The underline is a paint flag, so it
     * covers the whole string.
     */
    public void setUnderLineFont() {
        if (isUnderLine) {
            isUnderLine = false;
            int i = capitalFlag;
            if (i == 0) {
                resizeTextView.setText(text.toLowerCase());
                resizeTextView.getPaint().setUnderlineText(false);
            } else if (i == 1) {
                resizeTextView.setText(text.toUpperCase());
                resizeTextView.getPaint().setUnderlineText(false);
            } else {
                resizeTextView.setText(text);
                resizeTextView.getPaint().setUnderlineText(false);
            }
        } else {
            isUnderLine = true;
            int i = capitalFlag;
            if (i == 1) {
                resizeTextView.setText(text.toUpperCase());
                resizeTextView.getPaint().setUnderlineText(true);
            } else if (i == 0) {
                resizeTextView.setText(text.toLowerCase());
                resizeTextView.getPaint().setUnderlineText(true);
            } else {
                resizeTextView.setText(text);
                resizeTextView.getPaint().setUnderlineText(true);
            }
        }
    }

    /**
     * Same rebuild as setUnderLineFont but applies the stored isUnderLine without toggling it.
     */
    public void setUnderLineFontCopy() {
        if (!isUnderLine) {
            int i = capitalFlag;
            if (i == 0) {
                resizeTextView.setText(text.toLowerCase());
                resizeTextView.getPaint().setUnderlineText(false);
            } else if (i == 1) {
                resizeTextView.setText(text.toUpperCase());
                resizeTextView.getPaint().setUnderlineText(false);
            } else {
                resizeTextView.setText(text);
                resizeTextView.getPaint().setUnderlineText(false);
            }
        } else {
            int i = capitalFlag;
            if (i == 1) {
                resizeTextView.setText(text.toUpperCase());
                resizeTextView.getPaint().setUnderlineText(true);
            } else if (i == 0) {
                resizeTextView.setText(text.toLowerCase());
                resizeTextView.getPaint().setUnderlineText(true);
            } else {
                resizeTextView.setText(text);
                resizeTextView.getPaint().setUnderlineText(true);
            }
        }
    }

    /**
     * onDelete comes after the sticker has removed itself; onDoubleTap comes from SimpleListener;
     * the rotate and scale calls come from the two handles; onTouchDown, onTouchMove and onTouchUp
     * come from the MultiTouchListener relays.
     */
    public interface TouchEventListener {
        void onDelete();

        void onDoubleTap();

        void onRotateDown(View paramView);

        void onRotateMove(View paramView);

        void onRotateUp(View paramView);

        void onScaleDown(View paramView);

        void onScaleMove(View paramView);

        void onScaleUp(View paramView);

        void onTouchDown(View paramView);

        void onTouchMove(View paramView);

        void onTouchUp(View paramView);
    }

    /**
     * Scale-handle listener. ACTION_DOWN records the base point, size and margins; ACTION_MOVE
     * resizes symmetrically about the centre along the sticker's rotated axes; ACTION_UP copies
     * the final size into intWidth and intHeight and the margins into leftMargin, topMargin and
     * fieldTwo.
     */
    public class TouchListener
            implements View.OnTouchListener {
        public TouchListener() {
        }

        @Override
        @SuppressLint({"NewApi", "ClickableViewAccessibility"})
        public boolean onTouch(View paramView, MotionEvent paramMotionEvent) {
            // paramView is the scale handle, so its parent is this sticker.
            ViewGroup localViewGroup = (AutoFitTextRel) paramView.getParent();
            int rawX = (int) paramMotionEvent.getRawX();
            int rawY = (int) paramMotionEvent.getRawY();
            LayoutParams layoutParams = (LayoutParams) getLayoutParams();
            switch (paramMotionEvent.getAction()) {
                case MotionEvent.ACTION_UP: {
                    // Each phase forces centre gravity on the text view only, without changing the
                    // alignment field.
                    setAlignment(Gravity.CENTER);
                    intWidth = getLayoutParams().width;
                    intHeight = getLayoutParams().height;
                    leftMargin = ((LayoutParams) getLayoutParams()).leftMargin;
                    topMargin = ((LayoutParams) getLayoutParams()).topMargin;
                    // Stored as "left,top" so getTextInfo saves it and the restore methods can
                    // parse it back.
                    fieldTwo = (leftMargin + "," + topMargin);
                    if (listener != null) {
                        listener.onScaleUp(AutoFitTextRel.this);
                    }
                    break;
                }
                case MotionEvent.ACTION_DOWN: {
                    setAlignment(Gravity.CENTER);
                    if (localViewGroup != null) {
                        localViewGroup.requestDisallowInterceptTouchEvent(true);
                    }
                    if (listener != null) {
                        listener.onScaleDown(AutoFitTextRel.this);
                    }
                    invalidate();
                    baseX = rawX;
                    baseY = rawY;
                    baseW = getWidth();
                    baseH = getHeight();
                    getLocationOnScreen(new int[2]);
                    marginLeft = layoutParams.leftMargin;
                    marginRight = layoutParams.topMargin;
                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    setAlignment(Gravity.CENTER);
                    if (localViewGroup != null) {
                        localViewGroup.requestDisallowInterceptTouchEvent(true);
                    }
                    if (listener != null) {
                        listener.onScaleMove(AutoFitTextRel.this);
                    }
                    // Direction of the drag from the base point in screen coordinates, shifted
                    // from -180..180 into 0..360 degrees before the sticker's rotation is
                    // subtracted.
                    float angle = (float) Math.toDegrees(Math.atan2(rawY - baseY, rawX - baseX));
                    if (angle < 0.0F) {
                        angle += 360.0F;
                    }
                    int dx = rawX - baseX;
                    int dy = rawY - baseY;
                    int dySquared = dy * dy;
                    // offsetX is the drag projected onto the sticker's rotated x-axis, and offsetY
                    // is the height change. Each is doubled because the opposite margin moves by
                    // the same amount. Example: baseW 200, offsetX 30 → width 260, leftMargin 30
                    // smaller, so both edges move out 30 px.
                    int offsetX = (int) (Math.sqrt(dx * dx + dySquared) * Math.cos(Math.toRadians(angle - getRotation())));
                    int offsetY = (int) (Math.sqrt(dx * dx + dySquared) * Math.sin(Math.toRadians(angle - getRotation())));
                    int newWidth = offsetX * 2 + baseW;
                    int newHeight = offsetY * 2 + baseH;
                    // intWidthOld and intHeightOld start at 28dp, above intS, so the first move
                    // lowers both to intS. Example at density 3: intS 66, so 84 becomes 66. A new
                    // width or height below that bound is ignored for that axis while the other
                    // axis still updates.
                    if (intWidthOld > intS) {
                        intWidthOld = intS;
                    }
                    if (intHeightOld > intS) {
                        intHeightOld = intS;
                    }
                    if (newWidth >= intWidthOld) {
                        layoutParams.width = newWidth;
                        if (intDeviceWidth < 700) {
                            resizeTextView.setMinTextSize(10.0f);
                        } else if (intDeviceWidth < 1000) {
                            resizeTextView.setMinTextSize(11.0f);
                        } else {
                            resizeTextView.setMinTextSize(15.0f);
                        }
                        layoutParams.leftMargin = (marginLeft - offsetX);
                    }
                    if (newHeight >= intHeightOld) {
                        layoutParams.height = newHeight;
                        if (intDeviceWidth < 700) {
                            resizeTextView.setMinTextSize(10.0f);
                        } else if (intDeviceWidth < 1000) {
                            resizeTextView.setMinTextSize(11.0f);
                        } else {
                            resizeTextView.setMinTextSize(15.0f);
                        }
                        layoutParams.topMargin = (marginRight - offsetY);
                    }
                    setLayoutParams(layoutParams);
                    // While a tiled drawable is shown, the new size is copied into intWidth and
                    // intHeight at once and the tile bitmap is rebuilt to match on every move.
                    if (!bgDrawable.equals("0")) {
                        intWidth = getLayoutParams().width;
                        intHeight = getLayoutParams().height;
                        setBgDrawable(bgDrawable);
                    }
                    break;
                }
            }
            return true;
        }
    }

    /**
     * Feeds the gesture detector built in initGD; only double taps reach the listener.
     */
    public class SimpleListener
            extends GestureDetector.SimpleOnGestureListener {
        public SimpleListener() {
        }

        @Override
        public boolean onDoubleTap(MotionEvent paramMotionEvent) {
            if (listener != null) {
                listener.onDoubleTap();
            }
            return true;
        }

        @Override
        public boolean onDoubleTapEvent(MotionEvent paramMotionEvent) {
            return true;
        }

        /**
         * Returning true from onDown lets the GestureDetector keep tracking the gesture, which it
         * needs to report the double tap.
         */
        @Override
        public boolean onDown(MotionEvent paramMotionEvent) {
            return true;
        }

        @Override
        public void onLongPress(MotionEvent paramMotionEvent) {
            super.onLongPress(paramMotionEvent);
        }
    }
}
