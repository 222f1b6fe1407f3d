/*
 * A text box for a card editor that the user can move, rotate and resize. It is a RelativeLayout
 * that stacks a ResizeTextView, a background ImageView, a border ImageView and three corner
 * handles for delete, rotate and scale. init builds these children and installs a
 * MultiTouchListener for body drags plus a GestureDetector for double taps. The rotate and scale
 * handles have their own touch listeners that change this view's rotation, size and margins, and
 * they report each phase to the optional TouchEventListener. Style state is mirrored in fields so
 * that getTextInfo can snapshot it into a TextEditInfo and setTextInfo or setTextInfo2 can restore
 * it; both restore methods cast and mutate the RelativeLayout parameters that init sets.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.utilStickerText;

import androidx.core.graphics.ColorUtils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ScaleXSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrorix.businessgreetingmaker.R;
import com.dorrorix.businessgreetingmaker.brandingapp.activity.VisitingCardCustomEditActivity;

import multitouch.MultiTouchListener;

import java.io.File;

/**
 * Each constructor delegates to init, so every instance starts 200 by 100 dp with handles 22 dp
 * square. The Activity is kept for resources, assets, the package name and throwaway TextViews.
 */
@SuppressLint("ViewConstructor")
public class AutoFitVistitingCardTextRel extends RelativeLayout implements MultiTouchListener.TouchCallbackListener {
    /**
     * Last committed box size in pixels. init, the restore methods and the scale handle's
     * ACTION_UP set it, and getTextInfo, optimize and the tiled background read it. During a scale
     * drag it lags the live layout size unless a background drawable is set.
     */
    public int intWidth;
    public int intHeight;
    public ImageView ivBackground;
    public ImageView ivBorder;
    public ImageView ivDelete;
    public ImageView ivRotate;
    public ImageView ivScale;
    public ResizeTextView resizeTextView;
    /**
     * Minimum width and height the scale handle accepts. They start at 28 dp and the restore
     * methods overwrite them with the saved size, but every scale move clamps them down to intS.
     */
    public int intWidthOld;
    public int intHeightOld;
    /**
     * Saved margins as "left,top", written on scale release and parsed by the restore methods. An
     * empty string means the position is absolute and the margins are not touched. Parsing needs
     * two integers around a comma; otherwise Integer.parseInt or the array index throws.
     */
    public String fieldTwo = "0,0";
    public TouchEventListener listener = null;
    public int leftMargin = 0;
    public int topMargin = 0;
    /**
     * Name of a drawable resource tiled as background, or "0" for none. setBgColor resets this to
     * "0" and setBgDrawable resets bgColor to 0, so the setters leave only one background source
     * active.
     */
    public String bgDrawable = "0";
    public boolean isMultiTouchEnabled = true;
    /**
     * Handle edge length in pixels (22 dp), also the cap for the scale minimums.
     */
    public int intS;
    float rotation;
    private GestureDetector gestureDetector = null;
    private Activity activity;
    private int bgAlpha = 255;
    private int bgColor = 0;
    /**
     * Screen-space center of this view, captured on rotate ACTION_DOWN and used as the pivot for
     * the angle math on later moves.
     */
    private float floatX = 0;
    private float floatY = 0;
    private int alignment = Gravity.CENTER;
    private float lineSpacing = 0;
    private float letterSpacing = 0;
    /**
     * -1 means no case change has been applied, 1 means upper case and 0 means lower case; see
     * setCapitalFont and setCapitalFlag.
     */
    private int capitalFlag = -1;
    /**
     * Difference in degrees between the view's rotation and the finger's angle at touch down, so
     * the box does not jump when a rotation starts.
     */
    private double dAngle = 0;
    private String fontName = "";
    private boolean isBorderVisible = false;
    private boolean isItalic = false;
    private boolean isUnderLine = false;
    private float leftRightShadow = 0, topBottomShadow = 0;
    private int shadowColor = 0;
    /**
     * Alpha from 0 to 255 that the shadow color and opacity setters merge into shadowColor.
     */
    private int shadowColorProgress = 255;
    private int shadowProg = 0;
    /**
     * Text opacity on a 0 to 100 scale that setTextAlpha divides by 100, while bgAlpha uses 0 to
     * 255.
     */
    private int tAlpha = 100;
    private int tColor = Color.BLACK;
    private String text = "";
    private boolean isBold;
    private final View.OnTouchListener mTouchListener = new TouchListener();
    /**
     * Scale-gesture snapshot taken on ACTION_DOWN: the raw touch point, the size and the margins.
     * marginRight holds the top margin.
     */
    private int baseX, baseY, marginLeft, marginRight, baseW, baseH;

    public AutoFitVistitingCardTextRel(Activity activity) {
        super(activity);
        init(activity);
    }

    public AutoFitVistitingCardTextRel(Activity activity, AttributeSet attrs) {
        super(activity, attrs);
        init(activity);
    }

    public AutoFitVistitingCardTextRel(Activity activity, AttributeSet attrs, int defStyleAttr) {
        super(activity, attrs, defStyleAttr);
        init(activity);
    }

    /**
     * Fills a new ARGB_8888 bitmap of width by height by drawing one rect with a repeating
     * BitmapShader, so the drawable tiles from the top-left corner in both axes. A width or height
     * of zero makes Bitmap.createBitmap throw.
     */
    private Bitmap getTiledBitmap(Activity activity, int resId, int width, int height) {
        Rect rect = new Rect(0, 0, width, height);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(BitmapFactory.decodeResource(activity.getResources(), resId, new BitmapFactory.Options()), Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawRect(rect, paint);
        return bitmap;
    }

    /**
     * Must run before setDefaultTouchListener(true), which hands this detector to
     * MultiTouchListener; init keeps that order.
     */
    private void initGD() {
        gestureDetector = new GestureDetector(activity, new SimpleListener());
    }

    /**
     * Rebuilds the shown text with a non-breaking space between each pair of characters, then
     * narrows each space with a ScaleXSpan of (letterSpacing + 1) / 10. For "ab" and letterSpacing
     * 4, the result is a, space, b, and the space at index 1 is scaled to 0.5. With letterSpacing
     * 9 the spaces keep their full width. The source is the stored text field, not what the view
     * shows, so this replaces case or underline changes made only on the view.
     */
    public void applyLetterSpacing(float letterSpacing) {
        this.letterSpacing = letterSpacing;
        if (text != null) {
            StringBuilder sb = new StringBuilder();
            for (int j = 0; j < text.length(); j++) {
                sb.append(text.charAt(j) + "");
                if (j + 1 < text.length()) {
                    sb.append("\u00A0");
                }
            }
            SpannableString spannableString = new SpannableString(sb.toString());
            // The spaces sit at odd indices, so the loop starts at 1 and steps by 2. A single
            // character has no gap to scale.
            if (sb.toString().length() > 1) {
                for (int j2 = 1; j2 < sb.toString().length(); j2 += 2) {
                    spannableString.setSpan(new ScaleXSpan((letterSpacing + 1) / 10), j2, j2 + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            this.resizeTextView.setText(spannableString, TextView.BufferType.SPANNABLE);
        }
    }

    /**
     * The value is passed as extra pixels added to each line with a multiplier of 1, so 0 gives
     * default spacing.
     */
    public void applyLineSpacing(float lineSpacing) {
        this.lineSpacing = lineSpacing;
        this.resizeTextView.setLineSpacing(lineSpacing, 1.0f);
    }

    /**
     * decX, decY, increaseX and increaseY nudge the box by 2 pixels in their direction.
     */
    public void decX() {
        setX(getX() - 2.0f);
    }

    public void decY() {
        setY(getY() - 2.0f);
    }

    /**
     * Uses the system display density and truncates the fraction, so 22 dp at density 2.75 gives
     * 60 px.
     */
    public int dpToPx(Activity activity, int dp) {
        activity.getResources();
        return (int) (((float) dp) * Resources.getSystem().getDisplayMetrics().density);
    }

    public int getBgAlpha() {
        return this.bgAlpha;
    }

    public int getBgColor() {
        return this.bgColor;
    }

    public String getBgDrawable() {
        return this.bgDrawable;
    }

    public boolean getBorderVisibility() {
        return this.isBorderVisible;
    }

    public String getFontName() {
        return this.fontName;
    }

    /**
     * Measures the unconstrained height a plain TextView needs for the text at textSize pixels,
     * using the font file at fontPath if it exists. A missing or unreadable font falls back to the
     * default typeface because the exception is swallowed. setTextInfo uses the result to shrink a
     * saved box to its content.
     */
    public int getHeight(Context context, String text, int textSize, String fontPath) {
        TextView textView = new TextView(context);
        try {
            File file = new File(fontPath);
            if (file.exists()) {
                textView.setTypeface(Typeface.createFromFile(file));
            }
        } catch (Exception e) {
        }
        textView.setText(text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) textSize);
        textView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return textView.getMeasuredHeight();
    }

    /**
     * Returns what the view shows. This can differ from the stored text after letter spacing
     * inserts non-breaking spaces or a case change is applied.
     */
    public String getText() {
        return this.resizeTextView.getText().toString();
    }

    public int getTextAlpha() {
        return this.tAlpha;
    }

    public int getTextColor() {
        return this.tColor;
    }

    /**
     * Snapshot for saving. Position comes from getX and getY, size from the committed intWidth and
     * intHeight, and text from the stored field rather than the view. The rotate-progress, curve,
     * FIELD_ONE, FIELD_THREE and FIELD_FOUR slots are written as fixed zeros or empty strings.
     */
    public TextEditInfo getTextInfo() {
        TextEditInfo textEditInfo = new TextEditInfo();
        textEditInfo.setPOS_X(getX());
        textEditInfo.setPOS_Y(getY());
        textEditInfo.setWIDTH(this.intWidth);
        textEditInfo.setHEIGHT(this.intHeight);
        textEditInfo.setTEXT(this.text);
        textEditInfo.setFONT_NAME(this.fontName);
        textEditInfo.setTEXT_COLOR(this.tColor);
        textEditInfo.setTEXT_ALPHA(this.tAlpha);
        textEditInfo.setSHADOW_COLOR(this.shadowColor);
        textEditInfo.setSHADOW_PROGRESS(this.shadowProg);
        textEditInfo.setBG_COLOR(this.bgColor);
        textEditInfo.setBG_DRAWABLE(this.bgDrawable);
        textEditInfo.setBG_ALPHA(this.bgAlpha);
        textEditInfo.setROTATION(getRotation());
        textEditInfo.setXRotateProg(0);
        textEditInfo.setYRotateProg(0);
        textEditInfo.setZRotateProg(0);
        textEditInfo.setCurveRotateProg(0);
        textEditInfo.setFIELD_ONE(0);
        textEditInfo.setFIELD_TWO(this.fieldTwo);
        textEditInfo.setFIELD_THREE("");
        textEditInfo.setFIELD_FOUR("");
        textEditInfo.setTextAlignment(this.alignment);
        textEditInfo.setIsItalic(this.isItalic);
        textEditInfo.setIsBold(this.isBold);
        textEditInfo.setIsUnderLine(this.isUnderLine);
        textEditInfo.setCapitalFlag(this.capitalFlag);
        textEditInfo.setLetterSpacing(this.letterSpacing);
        textEditInfo.setLineSpacing(this.lineSpacing);
        return textEditInfo;
    }

    public int getTextShadowColor() {
        return this.shadowColor;
    }

    public int getTextShadowProg() {
        return this.shadowProg;
    }

    public ResizeTextView getTextView() {
        return this.resizeTextView;
    }

    public void increaseX() {
        setX(getX() + 2.0f);
    }

    public void increaseY() {
        setY(getY() + 2.0f);
    }

    @SuppressLint("ClickableViewAccessibility")
    public void init(Activity activity) {
        this.activity = activity;
        // Handle size and minimum sizes are computed first because the layout params below use
        // them.
        this.intS = dpToPx(activity, 22);
        this.intWidthOld = dpToPx(activity, 28);
        this.intHeightOld = dpToPx(activity, 28);
        this.intWidth = dpToPx(activity, 200);
        this.intHeight = dpToPx(activity, 100);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.END_OF);
        this.resizeTextView = new ResizeTextView(activity);
        addView(this.resizeTextView);
        this.resizeTextView.setText(this.text);
        this.resizeTextView.setTextColor(this.tColor);
        // The text starts at 200 sp, and 13 is handed to ResizeTextView as its minimum size.
        this.resizeTextView.setTextSize(200.0f);
        this.resizeTextView.setLayoutParams(layoutParams);
        this.resizeTextView.setGravity(this.alignment);
        this.resizeTextView.setMinTextSize(13.0f);
        RelativeLayout.LayoutParams backgroundParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        this.ivBackground = new ImageView(activity);
        this.ivBackground.setImageResource(0);
        addView(this.ivBackground);
        this.ivBackground.setLayoutParams(backgroundParams);
        this.ivBackground.setScaleType(ImageView.ScaleType.FIT_XY);
        RelativeLayout.LayoutParams borderParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        this.ivBorder = new ImageView(activity);
        addView(this.ivBorder);
        this.ivBorder.setLayoutParams(borderParams);
        RelativeLayout.LayoutParams deleteParams = new RelativeLayout.LayoutParams(this.intS, this.intS);
        deleteParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        deleteParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        this.ivDelete = new ImageView(activity);
        this.ivDelete.setImageResource(R.drawable.ic_delete_sticker);
        addView(this.ivDelete);
        this.ivDelete.setLayoutParams(deleteParams);
        // Removes this view from its parent, hides the handles and notifies the listener.
        // getParent must return a ViewGroup when the handle is tapped.
        this.ivDelete.setOnClickListener(view -> {
            ((ViewGroup) getParent()).removeView(this);
            setBorderVisibility(false);
            if (this.listener != null) {
                this.listener.onDelete();
            }
        });
        RelativeLayout.LayoutParams rotateParams = new RelativeLayout.LayoutParams(this.intS, this.intS);
        rotateParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        rotateParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        this.ivRotate = new ImageView(activity);
        this.ivRotate.setImageResource(R.drawable.ic_rotate_sticker);
        addView(this.ivRotate);
        this.ivRotate.setLayoutParams(rotateParams);
        // rTouchListener is a field initializer, and field initializers run before any constructor
        // body calls init, so it is set by this point even though it is declared further down.
        this.ivRotate.setOnTouchListener(this.rTouchListener);
        RelativeLayout.LayoutParams scaleParams = new RelativeLayout.LayoutParams(this.intS, this.intS);
        scaleParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        scaleParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        this.ivScale = new ImageView(activity);
        this.ivScale.setImageResource(R.drawable.ic_scale_sticker);
        addView(this.ivScale);
        this.ivScale.setLayoutParams(scaleParams);
        this.ivScale.setOnTouchListener(this.mTouchListener);
        // Gives this view RelativeLayout params at the default size; the restore methods and the
        // scale handle cast getLayoutParams to that type.
        setLayoutParams(new RelativeLayout.LayoutParams(this.intWidth, this.intHeight));
        setBackgroundResource(R.drawable.transparent_background_border);
        this.rotation = getRotation();
        initGD();
        this.isMultiTouchEnabled = setDefaultTouchListener(true);
    }

    /**
     * The three MultiTouchListener callbacks forward unchanged to the TouchEventListener when one
     * is set.
     */
    @Override
    public void onTouchCallback(View view) {
        if (this.listener != null) {
            this.listener.onTouchDown(view);
        }
    }

    @Override
    public void onTouchMoveCallback(View view) {
        if (this.listener != null) {
            this.listener.onTouchMove(view);
        }
    }

    @Override
    public void onTouchUpCallback(View view) {
        if (this.listener != null) {
            this.listener.onTouchUp(view);
        }
    }

    /**
     * Scales position and layout size in place by the given factors. A box at x 100 and 200 wide
     * with scaleX 1.5 moves to x 150 and becomes 300 wide. It does not call requestLayout and does
     * not update intWidth or intHeight.
     */
    public void optimize(float scaleX, float scaleY) {
        setX(getX() * scaleX);
        setY(getY() * scaleY);
        getLayoutParams().width = (int) (((float) this.intWidth) * scaleX);
        getLayoutParams().height = (int) (((float) this.intHeight) * scaleY);
    }

    /**
     * Sets gravity on the text only. The alignment field is left as it was, so getTextInfo keeps
     * the earlier value.
     */
    public void setAlignment(int gravity) {
        this.resizeTextView.setGravity(gravity);
    }

    /**
     * Maps 0 to 255 onto view alpha 0 to 1 for the background image only, so 128 gives about 0.5.
     */
    public void setBgAlpha(int bgAlpha) {
        this.ivBackground.setAlpha(((float) bgAlpha) / 255.0f);
        this.bgAlpha = bgAlpha;
    }

    /**
     * Switching to a plain color clears the tiled image and marks bgDrawable as "0".
     */
    public void setBgColor(int bgColor) {
        this.bgDrawable = "0";
        this.bgColor = bgColor;
        this.ivBackground.setImageBitmap(null);
        this.ivBackground.setBackgroundColor(bgColor);
    }

    /**
     * Looks up the drawable by name in this app's package and tiles it at the committed intWidth
     * by intHeight. A caller that resizes the box must update those fields first, as the scale
     * handle does.
     */
    public void setBgDrawable(String bgDrawable) {
        this.bgDrawable = bgDrawable;
        this.bgColor = 0;
        this.ivBackground.setImageBitmap(getTiledBitmap(this.activity, getResources().getIdentifier(bgDrawable, "drawable", this.activity.getPackageName()), this.intWidth, this.intHeight));
        this.ivBackground.setBackgroundColor(this.bgColor);
    }

    /**
     * Toggles isBold and sets the platform default or default-bold typeface, which replaces any
     * font loaded by setTextFont or setTextFontCard.
     */
    public void setBoldFont() {
        if (isBold) {
            isBold = false;
            resizeTextView.setTypeface(Typeface.DEFAULT);
        } else {
            isBold = true;
            resizeTextView.setTypeface(Typeface.DEFAULT_BOLD);
        }
    }

    /**
     * Applies the stored isBold flag without flipping it, for restoring state.
     */
    public void setBoldFontCopy() {
        if (isBold) {
            resizeTextView.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            resizeTextView.setTypeface(Typeface.DEFAULT);
        }
    }

    /**
     * Hiding happens on every call. Showing is skipped if the border is already visible, so
     * repeated calls with true do not reset the background resource.
     */
    public void setBorderVisibility(boolean visible) {
        this.isBorderVisible = visible;
        if (!visible) {
            this.ivBorder.setVisibility(View.GONE);
            this.ivScale.setVisibility(View.GONE);
            this.ivDelete.setVisibility(View.GONE);
            this.ivRotate.setVisibility(View.GONE);
            setBackgroundResource(0);
        } else if (this.ivBorder.getVisibility() != View.VISIBLE) {
            this.ivBorder.setVisibility(View.VISIBLE);
            this.ivScale.setVisibility(View.VISIBLE);
            this.ivDelete.setVisibility(View.VISIBLE);
            this.ivRotate.setVisibility(View.VISIBLE);
            setBackgroundResource(R.drawable.transparent_background_border);
        }
    }

    /**
     * Re-applies the stored case choice to the text currently shown; -1 leaves it as is.
     */
    public void setCapitalFlag() {
        int capitalFlag = this.capitalFlag;
        if (capitalFlag == 1) {
            ResizeTextView resizeTextView = this.resizeTextView;
            resizeTextView.setText(resizeTextView.getText().toString().toUpperCase());
        } else if (capitalFlag == 0) {
            ResizeTextView resizeTextView = this.resizeTextView;
            resizeTextView.setText(resizeTextView.getText().toString().toLowerCase());
        }
    }

    /**
     * Toggles case on the shown text. From -1 or 0 it moves to upper case with flag 1, and from 1
     * to lower case with flag 0; because -1 is first turned into 0, a first call from -1
     * upper-cases. The stored text field is not changed.
     */
    public void setCapitalFont() {
        if (this.capitalFlag == -1) {
            this.capitalFlag = 0;
        }
        if (this.capitalFlag == 0) {
            this.capitalFlag = 1;
            ResizeTextView resizeTextView = this.resizeTextView;
            resizeTextView.setText(resizeTextView.getText().toString().toUpperCase());
            return;
        }
        this.capitalFlag = 0;
        ResizeTextView resizeTextView = this.resizeTextView;
        resizeTextView.setText(resizeTextView.getText().toString().toLowerCase());
    }

    public void setCenterAlignment() {
        this.alignment = Gravity.CENTER;
        this.resizeTextView.setGravity(Gravity.CENTER);
    }

    /**
     * Installs a new MultiTouchListener with rotation enabled, this view as callback and the
     * gesture detector, or removes touch handling. The return value equals enable and init stores
     * it in isMultiTouchEnabled.
     */
    public boolean setDefaultTouchListener(boolean enable) {
        if (enable) {
            setOnTouchListener(new MultiTouchListener().enableRotation(true).setOnTouchCallbackListener(this).setGestureDetector(gestureDetector));
            return true;
        }
        setOnTouchListener(null);
        return false;
    }

    /**
     * Toggles italic by making a throwaway TextView, styling its default typeface as NORMAL, BOLD,
     * ITALIC or BOLD_ITALIC to match isBold and the new italic state, and copying that typeface
     * here. The throwaway view starts from the default family, so any custom font is replaced.
     */
    @SuppressLint("WrongConstant")
    public void setItalicFont() {
        if (isItalic) {
            isItalic = false;
            TextView textView = new TextView(activity);
            textView.setText(text);
            if (isBold) {
                textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
            } else {
                textView.setTypeface(textView.getTypeface(), Typeface.NORMAL);
            }
            resizeTextView.setTypeface(textView.getTypeface());
        } else {
            isItalic = true;
            TextView textView = new TextView(activity);
            textView.setText(text);
            if (isBold) {
                textView.setTypeface(textView.getTypeface(), Typeface.BOLD_ITALIC);
            } else {
                textView.setTypeface(textView.getTypeface(), Typeface.ITALIC);
            }
            resizeTextView.setTypeface(textView.getTypeface());
        }
    }

    /**
     * Same typeface choice as setItalicFont, but it reads isItalic without flipping it.
     */
    @SuppressLint("WrongConstant")
    public void setItalicFontCopy() {
        if (isItalic) {
            TextView textView = new TextView(activity);
            textView.setText(text);
            if (isBold) {
                textView.setTypeface(textView.getTypeface(), Typeface.BOLD_ITALIC);
            } else {
                textView.setTypeface(textView.getTypeface(), Typeface.ITALIC);
            }
            resizeTextView.setTypeface(textView.getTypeface());
            return;
        }
        TextView textView = new TextView(activity);
        textView.setText(text);
        if (isBold) {
            textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
        } else {
            textView.setTypeface(textView.getTypeface(), Typeface.NORMAL);
        }
        resizeTextView.setTypeface(textView.getTypeface());
    }

    /**
     * The left, right and center setters store the gravity in alignment so getTextInfo can save
     * it; the vertical part is centered.
     */
    public void setLeftAlignment() {
        this.alignment = Gravity.LEFT | Gravity.CENTER_VERTICAL;
        this.resizeTextView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
    }

    /**
     * Each shadow setter stores its value and re-applies the whole shadow layer from the stored
     * radius (shadowProg), both offsets and the color. A radius of 0 removes the shadow.
     */
    public void setLeftRightShadow(float leftRightShadow) {
        this.leftRightShadow = leftRightShadow;
        this.resizeTextView.setShadowLayer((float) this.shadowProg, leftRightShadow, this.topBottomShadow, this.shadowColor);
    }

    /**
     * Returns this so the call can be chained after construction.
     */
    public AutoFitVistitingCardTextRel setOnTouchCallbackListener(TouchEventListener touchEventListener) {
        this.listener = touchEventListener;
        return this;
    }

    public void setRightAlignment() {
        this.alignment = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        this.resizeTextView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
    }

    /**
     * Updates the shown text and the stored copy together; spacing, underline and case are not
     * re-applied.
     */
    public void setText(String text) {
        this.resizeTextView.setText(text);
        this.text = text;
    }

    /**
     * Maps 0 to 100 onto the alpha of the whole text view, shadow included, so 50 gives 0.5.
     */
    public void setTextAlpha(int tAlpha) {
        this.resizeTextView.setAlpha((float) tAlpha / 100.0f);
        this.tAlpha = tAlpha;
    }

    public void setTextColor(int tColor) {
        this.resizeTextView.setTextColor(tColor);
        this.tColor = tColor;
    }

    /**
     * Loads the font from the app assets under font/. On failure the typeface and fontName stay as
     * they were.
     */
    public void setTextFont(String fontName) {
        try {
            this.resizeTextView.setTypeface(Typeface.createFromAsset(this.activity.getAssets(), "font/" + fontName));
            this.fontName = fontName;
        } catch (Exception e) {
        }
    }

    /**
     * Loads a font from a file path, and a missing file or a load error leaves the typeface and
     * fontName unchanged. The restore methods call this, so there a saved fontName is treated as a
     * file path.
     */
    public void setTextFontCard(String fontName) {
        try {
            File file = new File(fontName);
            if (file.exists()) {
                this.resizeTextView.setTypeface(Typeface.createFromFile(file));
                this.fontName = fontName;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Restores saved state in a fixed order: the fields, an optional height fit, then text, font,
     * colors, shadow, background and rotation, then size and position. The background color is
     * applied before the drawable check, so a saved drawable replaces the color image. Spacing
     * comes from the current lineSpacing and letterSpacing fields, which this method does not read
     * from textEditInfo.
     */
    public void setTextInfo(TextEditInfo textEditInfo, boolean applySpacing) {
        this.intWidth = textEditInfo.getWIDTH();
        this.intWidthOld = textEditInfo.getWIDTH();
        this.intHeight = textEditInfo.getHEIGHT();
        this.intHeightOld = textEditInfo.getHEIGHT();
        this.text = textEditInfo.getTEXT();
        this.fontName = textEditInfo.getFONT_NAME();
        this.tColor = textEditInfo.getTEXT_COLOR();
        this.tAlpha = textEditInfo.getTEXT_ALPHA();
        this.shadowColor = textEditInfo.getSHADOW_COLOR();
        this.shadowProg = textEditInfo.getSHADOW_PROGRESS();
        this.bgColor = textEditInfo.getBG_COLOR();
        this.bgDrawable = textEditInfo.getBG_DRAWABLE();
        this.bgAlpha = textEditInfo.getBG_ALPHA();
        this.rotation = textEditInfo.getROTATION();
        this.fieldTwo = textEditInfo.getFIELD_TWO();
        // Outside edit mode the height is capped at the measured height of the text at the saved
        // size, truncated to whole pixels. A saved height of 300 with a measured height of 120
        // gives 120.
        if (!VisitingCardCustomEditActivity.editMode) {
            int height = getHeight(getContext(), this.text, (int) textEditInfo.getTextSize(), textEditInfo.getFONT_NAME());
            int fittedHeight = Math.min(height, textEditInfo.getHEIGHT());
            this.intHeight = fittedHeight;
            this.intHeightOld = fittedHeight;
        }
        setText(this.text);
        setTextFontCard(this.fontName);
        setTextColor(this.tColor);
        setTextAlpha(this.tAlpha);
        setTextShadowColor(this.shadowColor);
        setTextShadowProg(this.shadowProg);
        int bgColor = this.bgColor;
        if (bgColor != 0) {
            setBgColor(bgColor);
        } else {
            this.ivBackground.setBackgroundColor(Color.TRANSPARENT);
        }
        if (this.bgDrawable.equals("0")) {
            this.ivBackground.setImageBitmap(null);
        } else {
            setBgDrawable(this.bgDrawable);
        }
        setBgAlpha(this.bgAlpha);
        setRotation(textEditInfo.getROTATION());
        // Without saved margins the position is applied directly, and the method returns before
        // any spacing is applied.
        if (this.fieldTwo.isEmpty()) {
            getLayoutParams().width = this.intWidth;
            getLayoutParams().height = this.intHeight;
            setX(textEditInfo.getPOS_X());
            setY(textEditInfo.getPOS_Y());
            return;
        }
        // fieldTwo holds "leftMargin,topMargin"
        String[] split = this.fieldTwo.split(",");
        int offsetLeft = Integer.parseInt(split[0]);
        int offsetTop = Integer.parseInt(split[1]);
        ((RelativeLayout.LayoutParams) getLayoutParams()).leftMargin = offsetLeft;
        ((RelativeLayout.LayoutParams) getLayoutParams()).topMargin = offsetTop;
        getLayoutParams().width = this.intWidth;
        getLayoutParams().height = this.intHeight;
        // X and Y are set to the saved position minus the margins, so a left margin of 20 and
        // POS_X 100 give setX(80).
        setX(((float) (offsetLeft * -1)) + textEditInfo.getPOS_X());
        setY(((float) (offsetTop * -1)) + textEditInfo.getPOS_Y());
        if (applySpacing) {
            applyLineSpacing(this.lineSpacing);
            applyLetterSpacing(this.letterSpacing);
        }
    }

    /**
     * Fuller restore that also loads alignment, case, spacing, bold, italic and underline from
     * textEditInfo. Bold, case, line spacing and letter spacing run in that order, and italic and
     * underline run last on both paths. Letter spacing rebuilds the text from the stored field and
     * underline sets the text again as HTML, so the last of these to run decides the shown text.
     */
    public void setTextInfo2(TextEditInfo textEditInfo, boolean keepTextSize) {
        this.intWidth = textEditInfo.getWIDTH();
        this.intWidthOld = textEditInfo.getWIDTH();
        this.intHeight = textEditInfo.getHEIGHT();
        this.intHeightOld = textEditInfo.getHEIGHT();
        this.text = textEditInfo.getTEXT();
        this.fontName = textEditInfo.getFONT_NAME();
        this.tColor = textEditInfo.getTEXT_COLOR();
        this.tAlpha = textEditInfo.getTEXT_ALPHA();
        this.shadowColor = textEditInfo.getSHADOW_COLOR();
        this.shadowProg = textEditInfo.getSHADOW_PROGRESS();
        this.bgColor = textEditInfo.getBG_COLOR();
        this.bgDrawable = textEditInfo.getBG_DRAWABLE();
        this.bgAlpha = textEditInfo.getBG_ALPHA();
        this.rotation = textEditInfo.getROTATION();
        this.fieldTwo = textEditInfo.getFIELD_TWO();
        setText(this.text);
        setTextFontCard(this.fontName);
        setTextColor(this.tColor);
        setTextAlpha(this.tAlpha);
        setTextShadowColor(this.shadowColor);
        setTextShadowProg(this.shadowProg);
        int bgColor = this.bgColor;
        if (bgColor != 0) {
            setBgColor(bgColor);
        } else {
            this.ivBackground.setBackgroundColor(Color.TRANSPARENT);
        }
        if (this.bgDrawable.equals("0")) {
            this.ivBackground.setImageBitmap(null);
        } else {
            setBgDrawable(this.bgDrawable);
        }
        setBgAlpha(this.bgAlpha);
        setRotation(textEditInfo.getROTATION());
        this.alignment = textEditInfo.getTextAlignment();
        this.capitalFlag = textEditInfo.getCapitalFlag();
        this.lineSpacing = textEditInfo.getLineSpacing();
        this.letterSpacing = textEditInfo.getLetterSpacing();
        this.isUnderLine = textEditInfo.getIsUnderLine();
        this.isItalic = textEditInfo.getIsItalic();
        this.isBold = textEditInfo.getIsBold();
        // Alignment is taken from the justification string, not the saved gravity. Null, empty or
        // unknown values give centered, while "left" or "right" in any case give that side, each
        // centered vertically.
        if (textEditInfo.getJustification() == null || textEditInfo.getJustification().equalsIgnoreCase("")) {
            this.alignment = Gravity.CENTER | Gravity.CENTER_VERTICAL;
        } else if (textEditInfo.getJustification().equalsIgnoreCase("left")) {
            this.alignment = Gravity.LEFT | Gravity.CENTER_VERTICAL;
        } else if (textEditInfo.getJustification().equalsIgnoreCase("right")) {
            this.alignment = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        } else {
            this.alignment = Gravity.CENTER | Gravity.CENTER_VERTICAL;
        }
        setAlignment(this.alignment);
        if (textEditInfo.getIsBold()) {
            setBoldFontCopy();
        }
        if (this.capitalFlag >= 0) {
            setCapitalFlag();
        }
        if (this.lineSpacing > 0.0f) {
            applyLineSpacing(this.lineSpacing);
        }
        if (this.letterSpacing > 0.0f) {
            applyLetterSpacing(this.letterSpacing);
        }
        if (this.fieldTwo.isEmpty()) {
            getLayoutParams().width = this.intWidth;
            getLayoutParams().height = this.intHeight;
            setX(textEditInfo.getPOS_X());
            setY(textEditInfo.getPOS_Y());
            if (this.isItalic) {
                setItalicFontCopy();
            }
            if (textEditInfo.getIsUnderLine()) {
                setUnderLineFontCopy();
                return;
            }
            return;
        }
        String[] split = this.fieldTwo.split(",");
        int offsetLeft = Integer.parseInt(split[0]);
        int offsetTop = Integer.parseInt(split[1]);
        ((RelativeLayout.LayoutParams) getLayoutParams()).leftMargin = offsetLeft;
        ((RelativeLayout.LayoutParams) getLayoutParams()).topMargin = offsetTop;
        getLayoutParams().width = this.intWidth;
        getLayoutParams().height = this.intHeight;
        setX(((float) (offsetLeft * -1)) + textEditInfo.getPOS_X());
        setY(((float) (offsetTop * -1)) + textEditInfo.getPOS_Y());
        // Unless keepTextSize is set, the text size is reset to 16 sp, and this happens only on
        // the margins path.
        if (!keepTextSize) {
            setTextSize();
        }
        if (this.isItalic) {
            setItalicFontCopy();
        }
        if (textEditInfo.getIsUnderLine()) {
            setUnderLineFontCopy();
        }
    }

    /**
     * Replaces the incoming color's alpha with shadowColorProgress, so opaque red with progress
     * 128 becomes red at alpha 128.
     */
    public void setTextShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
        this.shadowColor = ColorUtils.setAlphaComponent(this.shadowColor, this.shadowColorProgress);
        this.resizeTextView.setShadowLayer((float) this.shadowProg, this.leftRightShadow, this.topBottomShadow, this.shadowColor);
    }

    /**
     * Changes only the alpha of the stored shadow color and keeps its RGB.
     */
    public void setTextShadowOpacity(int shadowColorProgress) {
        this.shadowColorProgress = shadowColorProgress;
        this.shadowColor = ColorUtils.setAlphaComponent(this.shadowColor, this.shadowColorProgress);
        this.resizeTextView.setShadowLayer((float) this.shadowProg, this.leftRightShadow, this.topBottomShadow, this.shadowColor);
    }

    public void setTextShadowProg(int shadowProg) {
        this.shadowProg = shadowProg;
        this.resizeTextView.setShadowLayer((float) this.shadowProg, this.leftRightShadow, this.topBottomShadow, this.shadowColor);
    }

    /**
     * Fixed size of 16 sp, used by setTextInfo2 when keepTextSize is false.
     */
    public void setTextSize() {
        this.resizeTextView.setTextSize(16.0f);
    }

    /**
     * Swaps the reference only. The new view is not added to this layout, and the old one stays a
     * child.
     */
    public void setTextView(ResizeTextView resizeTextView) {
        this.resizeTextView = resizeTextView;
    }

    public void setTopBottomShadow(float topBottomShadow) {
        this.topBottomShadow = topBottomShadow;
        this.resizeTextView.setShadowLayer((float) this.shadowProg, this.leftRightShadow, this.topBottomShadow, this.shadowColor);
    }

    /**
     * Underlines by wrapping the stored text in u tags and parsing it as HTML; turning it off
     * strips those tags before parsing. The stored text field is not changed. Because the text is
     * parsed as HTML, markup characters in it are read as markup rather than shown.
     */
    public void setUnderLineFont() {
        if (isUnderLine) {
            isUnderLine = false;
            resizeTextView.setText(Html.fromHtml(text.replace("<u>", "").replace("</u>", "")));
        } else {
            isUnderLine = true;
            resizeTextView.setText(Html.fromHtml("<u>" + text + "</u>"));
        }
    }

    /**
     * Applies isUnderLine without flipping it.
     */
    public void setUnderLineFontCopy() {
        if (!isUnderLine) {
            resizeTextView.setText(Html.fromHtml(text.replace("<u>", "").replace("</u>", "")));
        } else {
            resizeTextView.setText(Html.fromHtml("<u>" + text + "</u>"));
        }
    }

    // Rotates the parent view around its center while the rotate handle is dragged
    @SuppressLint({"ClickableViewAccessibility"})
    private final View.OnTouchListener rTouchListener = (view, motionEvent) -> {
        ViewGroup parent = (AutoFitVistitingCardTextRel) view.getParent();
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (parent != null) {
                    // Stops this view and its ancestors, such as a scrolling container, from
                    // intercepting the rest of the handle gesture.
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                if (listener != null) {
                    listener.onRotateDown(AutoFitVistitingCardTextRel.this);
                }
                Rect rect = new Rect();
                ((View) view.getParent()).getGlobalVisibleRect(rect);
                // The pivot is this view's on-screen center. dAngle is the rotation minus the
                // finger's angle: a finger straight left of center gives atan2(0, positive) = 0,
                // so dAngle equals the current rotation.
                floatX = rect.exactCenterX();
                floatY = rect.exactCenterY();
                dAngle = ((View) view.getParent()).getRotation() - (Math.atan2(floatY - motionEvent.getRawY(), floatX - motionEvent.getRawX()) * 180.0d) / Math.PI;
                break;
            case MotionEvent.ACTION_UP:
                if (listener != null) {
                    listener.onRotateUp(AutoFitVistitingCardTextRel.this);
                    break;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                if (listener != null) {
                    listener.onRotateMove(AutoFitVistitingCardTextRel.this);
                }
                // The new rotation is the finger's current angle plus dAngle. If the finger swings
                // from left of center to straight above it, atan2(positive, 0) is 90, so the box
                // turns 90 degrees clockwise from where it started.
                double angle = (Math.atan2(floatY - motionEvent.getRawY(), floatX - motionEvent.getRawX()) * 180.0d) / Math.PI;
                ((View) view.getParent()).setRotation((float) (angle + dAngle));
                ((View) view.getParent()).invalidate();
                ((View) view.getParent()).requestLayout();
                break;
        }
        // Returning true claims the gesture, so MOVE and UP events reach this listener.
        return true;
    };

    /**
     * Scale handle: resizes the box about its center. Width and height grow by twice the drag's
     * projection onto the rotated axes, and the margins move back by one projection.
     */
    public class TouchListener implements View.OnTouchListener {
        @Override
        @SuppressLint({"NewApi", "ClickableViewAccessibility"})
        public boolean onTouch(View view, MotionEvent motionEvent) {
            ViewGroup parent = (AutoFitVistitingCardTextRel) view.getParent();
            int rawX = (int) motionEvent.getRawX();
            int rawY = (int) motionEvent.getRawY();
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    setAlignment(Gravity.CENTER);
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                    if (listener != null) {
                        listener.onScaleDown(AutoFitVistitingCardTextRel.this);
                    }
                    invalidate();
                    // Snapshot for the gesture; each MOVE measures from these values, not from the
                    // previous event.
                    baseX = rawX;
                    baseY = rawY;
                    baseW = getWidth();
                    baseH = getHeight();
                    int[] location = new int[2];
                    getLocationOnScreen(location);
                    marginLeft = layoutParams.leftMargin;
                    marginRight = layoutParams.topMargin;
                    break;
                case MotionEvent.ACTION_UP:
                    setAlignment(Gravity.CENTER);
                    // Commits the live size and margins into intWidth, intHeight, leftMargin,
                    // topMargin and fieldTwo, which getTextInfo and the restore methods read.
                    intWidth = getLayoutParams().width;
                    intHeight = getLayoutParams().height;
                    leftMargin = ((RelativeLayout.LayoutParams) getLayoutParams()).leftMargin;
                    topMargin = ((RelativeLayout.LayoutParams) getLayoutParams()).topMargin;
                    fieldTwo = leftMargin + "," + topMargin;
                    if (listener != null) {
                        listener.onScaleUp(AutoFitVistitingCardTextRel.this);
                        break;
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    setAlignment(Gravity.CENTER);
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                    if (listener != null) {
                        listener.onScaleMove(AutoFitVistitingCardTextRel.this);
                    }
                    // Angle of the drag vector, shifted into 0 to 360 degrees, with screen y
                    // pointing down.
                    float degrees = (float) Math.toDegrees(Math.atan2((double) (rawY - baseY), (double) (rawX - baseX)));
                    if (degrees < 0.0f) {
                        degrees += 360.0f;
                    }
                    // Project the drag onto the view's rotated axes
                    int offsetX = (int) (Math.sqrt((double) ((rawX - baseX) * (rawX - baseX)) + Math.pow((double) (rawY - baseY), 2.0d)) * Math.cos(Math.toRadians((double) (degrees - getRotation()))));
                    int offsetY = (int) (Math.sqrt((double) ((offsetX * offsetX) + ((baseY - rawY) * (baseY - rawY)))) * Math.sin(Math.toRadians((double) (degrees - getRotation()))));
                    // Width grows by offsetX on each side. An unrotated 200 px box dragged 30 px
                    // right gets offsetX 30, becomes 260 wide, and its leftMargin drops by 30 so
                    // the center stays put.
                    int newWidth = (offsetX * 2) + baseW;
                    int newHeight = (offsetY * 2) + baseH;
                    // The minimums are capped at intS. A proposed size below the floor is ignored,
                    // and that axis keeps its last width or height and margin.
                    if (intWidthOld > intS) {
                        intWidthOld = intS;
                    }
                    if (intHeightOld > intS) {
                        intHeightOld = intS;
                    }
                    if (newWidth >= intWidthOld) {
                        layoutParams.width = newWidth;
                        resizeTextView.setMinTextSize(13.0f);
                        layoutParams.leftMargin = marginLeft - offsetX;
                    }
                    if (newHeight >= intHeightOld) {
                        layoutParams.height = newHeight;
                        resizeTextView.setMinTextSize(13.0f);
                        layoutParams.topMargin = marginRight - offsetY;
                    }
                    setLayoutParams(layoutParams);
                    // A tiled background is regenerated at the new size on every move. intWidth
                    // and intHeight are updated first because setBgDrawable reads them.
                    if (!bgDrawable.equals("0")) {
                        intWidth = getLayoutParams().width;
                        intHeight = getLayoutParams().height;
                        setBgDrawable(bgDrawable);
                        break;
                    }
                    break;
            }
            return true;
        }
    }

    /**
     * Callbacks for the owning screen: delete, double tap, the three phases of the rotate and
     * scale handle drags, and the three body-drag phases forwarded from MultiTouchListener. Every
     * call site in this class checks listener for null first.
     */
    public interface TouchEventListener {
        void onDelete();

        void onDoubleTap();

        void onRotateDown(View view);

        void onRotateMove(View view);

        void onRotateUp(View view);

        void onScaleDown(View view);

        void onScaleMove(View view);

        void onScaleUp(View view);

        void onTouchDown(View view);

        void onTouchMove(View view);

        void onTouchUp(View view);
    }

    /**
     * onDown returns true so the detector keeps tracking the gesture and can recognize a double
     * tap, which notifies the listener if one is set.
     */
    public class SimpleListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public void onLongPress(MotionEvent motionEvent) {
            super.onLongPress(motionEvent);
        }

        @Override
        public boolean onDoubleTap(MotionEvent motionEvent) {
            if (listener == null) {
                return true;
            }
            listener.onDoubleTap();
            return true;
        }

        @Override
        public boolean onDoubleTapEvent(MotionEvent motionEvent) {
            return true;
        }

        @Override
        public boolean onDown(MotionEvent motionEvent) {
            return true;
        }
    }
}
