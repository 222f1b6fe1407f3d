/*
 * Shows one image inside a RelativeLayout with a dotted border and four corner handles: delete at
 * top left, rotate at bottom left, flip at top right and scale at bottom right. Dragging the whole
 * view is left to MultiTouchListener, whose callbacks come back through OnGestureControl and go on
 * to the optional TouchEventListener. The rotate and scale handles have their own touch listeners.
 * Each of them saves gesture state into the outer fields on ACTION_DOWN and reads it on later
 * events, so a DOWN must come before any MOVE. setComponentInfo restores the image, colour,
 * opacity, rotation, size and position from an ImageEditInfo. A scale UP writes the new size and
 * margins back into intWidthInt, intHeightInt and fieldTwo.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.utilStickerText;

import com.bumptech.glide.request.RequestOptions;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.dorrorix.businessgreetingmaker.brandingapp.view.ColorFilterGenerator;
import com.bumptech.glide.Glide;

import multitouch.MultiTouchListener;

/**
 * Every constructor takes an Activity rather than a plain Context, and all of them run init, so
 * the handles exist whichever constructor is used.
 */
@SuppressLint("ViewConstructor")
public class StickerView extends RelativeLayout implements MultiTouchListener.OnGestureControl {
    public static final String TAG = "StickerView";
    public boolean isLock;
    /**
     * The scale gesture sets these on ACTION_DOWN: marginLeft holds the left margin, marginRight
     * holds the top margin, and baseW and baseH hold the view's size at that moment.
     */
    int marginLeft;
    int marginRight;
    int baseH;
    int baseW;

    /**
     * During a rotate drag, angle is the finger's current direction in degrees. dAngle is the
     * offset worked out on DOWN that is added to angle.
     */
    double angle = 0.0d;
    /**
     * Screen centre of the sticker, taken on rotate DOWN and used as the pivot for every MOVE.
     */
    float floatX = 0.0f;
    float floatY = 0.0f;
    /**
     * Last position set by the nudge methods or by setComponentInfo; the scale and rotate gestures
     * never change it.
     */
    float floatStickerX = 0.0f;
    float floatStickerY = 0.0f;
    /**
     * On restore, the value "colorWhite" selects a plain colour filter and any other value selects
     * the hue filter.
     */
    private String colorType = "colored";
    public RelativeLayout.LayoutParams layoutParams;
    double dAngle = 0.0d;
    /**
     * Margins as "left,top", written on scale UP and parsed by setComponentInfo. An empty string
     * means the position comes from POS_X and POS_Y alone.
     */
    public String fieldTwo = "0,0";
    float heightMain = 0.0f;
    private int hueProg = 1;
    private Activity activity;
    private String drawableId;
    /**
     * Full opacity in the 0 to 255 range that ImageView.setAlpha(int) uses.
     */
    private int imgAlpha = 255;
    private int imgColor = 0;
    private boolean isBorderVisible = false;
    private ImageView ivMain;
    private ImageView ivBorder;
    private ImageView ivDelete;
    private ImageView ivFlip;
    private ImageView ivRotate;
    private ImageView ivScale;
    public boolean isMultiTouchEnabled = true;
    public int leftMargin = 0;
    public TouchEventListener listener = null;
    /**
     * mTouchListener is attached to the scale handle and rTouchListener to the rotate handle.
     */
    private final OnTouchListener mTouchListener = new TouchListener();
    private final OnTouchListener rTouchListener = new TouchListenerRotate();
    int screenHeight = 300;
    int screenWidth = 300;
    public String stickerPath = "";
    double tAngle = 0.0d;
    public int topMargin = 0;
    double vAngle = 0.0d;
    float widthMain = 0.0f;
    int baseX;
    int baseY;
    /**
     * Sticker size in pixels, 200 dp at first. Scale UP and restore update it, and optimize uses
     * it as the base size.
     */
    public int intWidthInt;
    public int intHeightInt;
    private float rotation;
    /**
     * Handle size, 22 dp in pixels. The scale gesture also treats it as the smallest width or
     * height it will apply.
     */
    public int intS;

    public StickerView(Activity activity) {
        super(activity);
        init(activity);
    }

    /**
     * Uses the system display density and truncates the result, e.g. 22 dp at density 1.5 gives 33
     * px and at 2.0 gives 44 px.
     */
    public int dpToPx(Activity activity, int dpValue) {
        activity.getResources();
        return (int) (dpValue * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Body drag events come through the three on*Callback methods, and rotate and scale events
     * come from the handle listeners. onDelete runs after the view has been removed from its
     * parent.
     */
    public interface TouchEventListener {
        void onDelete();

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

    public StickerView(Activity activity, AttributeSet attributeSet) {
        super(activity, attributeSet);
        init(activity);
    }

    public StickerView(Activity activity, AttributeSet attributeSet, int defStyleAttr) {
        super(activity, attributeSet, defStyleAttr);
        init(activity);
    }

    /**
     * Moves the view 2 px left and stores the new X in floatStickerX. Both values come from the
     * same getX, so they stay equal. decY, increaseX and increaseY follow the same pattern.
     */
    public void decX() {
        this.floatStickerX = getX() - 2.0f;
        setX(getX() - 2.0f);
    }

    public void decY() {
        this.floatStickerY = getY() - 2.0f;
        setY(getY() - 2.0f);
    }

    public int getAlphaProg() {
        return this.imgAlpha;
    }

    public boolean getBorderVisibility() {
        return this.isBorderVisible;
    }

    public int getColor() {
        return this.imgColor;
    }

    public String getColorType() {
        return this.colorType;
    }

    public void increaseX() {
        this.floatStickerX = getX() + 2.0f;
        setX(getX() + 2.0f);
    }

    public void increaseY() {
        this.floatStickerY = getY() + 2.0f;
        setY(getY() + 2.0f);
    }

    @SuppressLint({"ClickableViewAccessibility"})
    public void init(Activity activity) {
        this.activity = activity;
        this.intS = dpToPx(activity, 22);
        this.intWidthInt = dpToPx(activity, 200);
        this.intHeightInt = dpToPx(activity, 200);
        LayoutParams stickerParams = new LayoutParams(this.intWidthInt, this.intHeightInt);
        setLayoutParams(stickerParams);
        LayoutParams mainParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // Insets the image by 12 raw pixels (not dp) on each edge, while the border fills the
        // whole view.
        mainParams.setMargins(12, 12, 12, 12);
        this.ivMain = new ImageView(activity);
        addView(this.ivMain);
        this.ivMain.setLayoutParams(mainParams);
        LayoutParams borderParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        this.ivBorder = new ImageView(activity);
        this.ivBorder.setImageResource(R.drawable.dotted);
        addView(this.ivBorder);
        this.ivBorder.setLayoutParams(borderParams);
        this.ivBorder.setScaleType(ImageView.ScaleType.FIT_XY);
        LayoutParams deleteParams = new LayoutParams(this.intS, this.intS);
        deleteParams.addRule(ALIGN_PARENT_TOP);
        deleteParams.addRule(ALIGN_PARENT_LEFT);
        this.ivDelete = new ImageView(activity);
        this.ivDelete.setImageResource(R.drawable.ic_close);
        addView(this.ivDelete);
        this.ivDelete.setLayoutParams(deleteParams);
        // The parent must be a ViewGroup for this cast. The view removes itself first, then hides
        // its border and handles, then tells the listener.
        this.ivDelete.setOnClickListener(view -> {
            ((ViewGroup) getParent()).removeView(this);
            setBorderVisibility(false);
            if (this.listener != null) {
                this.listener.onDelete();
            }
        });
        LayoutParams rotateParams = new LayoutParams(this.intS, this.intS);
        rotateParams.addRule(ALIGN_PARENT_BOTTOM);
        rotateParams.addRule(ALIGN_PARENT_LEFT);
        this.ivRotate = new ImageView(activity);
        this.ivRotate.setImageResource(R.drawable.ic_rotate);
        addView(this.ivRotate);
        this.ivRotate.setLayoutParams(rotateParams);
        this.ivRotate.setOnTouchListener(this.rTouchListener);
        LayoutParams flipParams = new LayoutParams(this.intS, this.intS);
        flipParams.addRule(ALIGN_PARENT_RIGHT);
        flipParams.addRule(ALIGN_PARENT_TOP);
        this.ivFlip = new ImageView(activity);
        this.ivFlip.setImageResource(R.drawable.ic_co);
        addView(this.ivFlip);
        this.ivFlip.setLayoutParams(flipParams);
        // Mirrors only the image, not the handles. A rotationY of -180 goes back to 0, and any
        // other value, including 0, becomes -180.
        this.ivFlip.setOnClickListener(view -> {
            View mainView = this.ivMain;
            float rotationY = 0.0f;
            if (!(this.ivMain.getRotationY() == -180.0f)) {
                rotationY = -180.0f;
            }
            mainView.setRotationY(rotationY);
            this.ivMain.invalidate();
            requestLayout();
        });
        LayoutParams scaleParams = new LayoutParams(this.intS, this.intS);
        scaleParams.addRule(ALIGN_PARENT_RIGHT);
        scaleParams.addRule(ALIGN_PARENT_BOTTOM);
        this.ivScale = new ImageView(activity);
        this.ivScale.setImageResource(R.drawable.ic_scale);
        addView(this.ivScale);
        this.ivScale.setLayoutParams(scaleParams);
        this.ivScale.setOnTouchListener(this.mTouchListener);
        // The rotation field starts from the view's current rotation, and setComponentInfo later
        // overwrites it.
        this.rotation = getRotation();
        // Installs the body drag listener. Passing true always returns true, so
        // isMultiTouchEnabled starts as true.
        this.isMultiTouchEnabled = setDefaultTouchListener(true);
    }

    @Override
    public void onTouchCallback(View view) {
        StickerView.TouchEventListener touchEventListener = this.listener;
        if (touchEventListener != null) {
            touchEventListener.onTouchDown(view);
        }
    }

    @Override
    public void onTouchMoveCallback(View view) {
        StickerView.TouchEventListener touchEventListener = this.listener;
        if (touchEventListener != null) {
            touchEventListener.onTouchMove(view);
        }
    }

    @Override
    public void onTouchUpCallback(View view) {
        StickerView.TouchEventListener touchEventListener = this.listener;
        if (touchEventListener != null) {
            touchEventListener.onTouchUp(view);
        }
    }

    /**
     * imgAlpha is stored only after setAlpha succeeds, so on an exception getAlphaProg still
     * returns the old value.
     */
    public void opacitySticker(int alpha) {
        try {
            this.ivMain.setAlpha(alpha);
            this.imgAlpha = alpha;
        } catch (Exception e) {
            Log.e(TAG, "Exception opacitySticker: " + e.getLocalizedMessage());
        }
    }

    /**
     * Width and height are scaled from the stored intWidthInt and intHeightInt, so calling this
     * again does not compound the size, e.g. 400 at a ratio of 0.5 is always 200. X and Y are
     * multiplied by their current values, so the position does compound.
     */
    public void optimize(float widthRatio, float heightRatio) {
        setX(getX() * widthRatio);
        setY(getY() * heightRatio);
        getLayoutParams().width = (int) (((float) this.intWidthInt) * widthRatio);
        getLayoutParams().height = (int) (((float) this.intHeightInt) * heightRatio);
    }

    /**
     * The float arguments are truncated, e.g. 719.9 becomes 719.
     */
    public void optimizeScreen(float width, float height) {
        this.screenHeight = (int) height;
        this.screenWidth = (int) width;
    }

    public void setAlphaProg(int alpha) {
        opacitySticker(alpha);
    }

    public void setBgDrawable(String drawableName) {
        // Looks up the name as a drawable in the app package. Glide loads it asynchronously,
        // showing frame_holer_n while loading and also on failure, while drawableId is updated
        // right away.
        Glide.with(this.activity).load(getResources().getIdentifier(drawableName, "drawable", this.activity.getPackageName()))
                .apply(new RequestOptions().dontAnimate()
                        .placeholder(androidx.core.content.ContextCompat.getDrawable(this.activity, R.drawable.frame_holer_n))
                        .error(androidx.core.content.ContextCompat.getDrawable(this.activity, R.drawable.frame_holer_n)))
                .into(this.ivMain);
        this.drawableId = drawableName;
    }

    /**
     * Hiding the sticker hides the border and all four handles.
     */
    public void setBorderVisibility(boolean visible) {
        this.isBorderVisible = visible;
        if (!visible) {
            // Hiding also clears the background.
            this.ivBorder.setVisibility(View.GONE);
            this.ivScale.setVisibility(View.GONE);
            this.ivFlip.setVisibility(View.GONE);
            this.ivRotate.setVisibility(View.GONE);
            this.ivDelete.setVisibility(View.GONE);
            setBackgroundResource(0);
        } else if (this.ivBorder.getVisibility() != View.VISIBLE) {
            this.ivBorder.setVisibility(View.VISIBLE);
            this.ivScale.setVisibility(View.VISIBLE);
            this.ivFlip.setVisibility(View.VISIBLE);
            this.ivRotate.setVisibility(View.VISIBLE);
            this.ivDelete.setVisibility(View.VISIBLE);
        }
    }

    public void setColor(int color) {
        try {
            // setColorFilter(int) tints the image with SRC_ATOP. imgColor changes only if the call
            // does not throw.
            this.ivMain.setColorFilter(color);
            this.imgColor = color;
        } catch (Exception e) {
            Log.e(TAG, "Exception setColor: " + e.getLocalizedMessage());
        }
    }

    /**
     * Restore order is image source, colour, rotation, opacity, then size and position, with the
     * image's mirror state applied last. The sticker must already have layout params, which init
     * provides.
     */
    public void setComponentInfo(ImageEditInfo imageEditInfo) {
        this.intWidthInt = imageEditInfo.getWIDTH();
        this.intHeightInt = imageEditInfo.getHEIGHT();
        this.drawableId = imageEditInfo.getRES_ID();
        Bitmap bitmap = imageEditInfo.getBITMAP();
        this.rotation = imageEditInfo.getROTATION();
        this.imgColor = imageEditInfo.getSTC_COLOR();
        float y_rotation = imageEditInfo.getY_ROTATION();
        this.imgAlpha = imageEditInfo.getSTC_OPACITY();
        this.stickerPath = imageEditInfo.getSTICKER_PATH();
        this.colorType = imageEditInfo.getCOLOR_TYPE();
        this.hueProg = imageEditInfo.getSTC_HUE();
        this.fieldTwo = imageEditInfo.getFIELD_TWO();
        // Source priority: a non-empty stickerPath wins, then the bitmap when drawableId is empty,
        // otherwise the named drawable.
        if (!this.stickerPath.equals("")) {
            setStrPath(this.stickerPath);
        } else if (this.drawableId.equals("")) {
            this.ivMain.setImageBitmap(bitmap);
        } else {
            setBgDrawable(this.drawableId);
        }
        // For example, colorType "colorWhite" reapplies imgColor, while "colored" reapplies
        // hueProg through the hue filter.
        if (this.colorType.equals("colorWhite")) {
            setColor(this.imgColor);
        } else {
            setHueProg(this.hueProg);
        }
        setRotation(this.rotation);
        opacitySticker(this.imgAlpha);
        // With no saved margins, the view is placed at POS_X and POS_Y as they are.
        if (this.fieldTwo.equals("")) {
            getLayoutParams().width = this.intWidthInt;
            getLayoutParams().height = this.intHeightInt;
            this.floatStickerX = imageEditInfo.getPOS_X();
            this.floatStickerY = imageEditInfo.getPOS_Y();
            setX(imageEditInfo.getPOS_X());
            setY(imageEditInfo.getPOS_Y());
        } else {
            // fieldTwo holds the saved "leftMargin,topMargin" of the sticker
            String[] parts = this.fieldTwo.split(",");
            // fieldTwo must hold two integers separated by a comma, or parsing throws. The
            // position is POS minus the margin, e.g. "30,40" with POS_X 100 and POS_Y 50 gives X
            // 70 and Y 10.
            int savedLeft = Integer.parseInt(parts[0]);
            int savedTop = Integer.parseInt(parts[1]);
            ((LayoutParams) getLayoutParams()).leftMargin = savedLeft;
            ((LayoutParams) getLayoutParams()).topMargin = savedTop;
            getLayoutParams().width = this.intWidthInt;
            getLayoutParams().height = this.intHeightInt;
            this.floatStickerX = imageEditInfo.getPOS_X() + ((float) (savedLeft * -1));
            this.floatStickerY = imageEditInfo.getPOS_Y() + ((float) (savedTop * -1));
            setX(imageEditInfo.getPOS_X() + ((float) (savedLeft * -1)));
            setY(imageEditInfo.getPOS_Y() + ((float) (savedTop * -1)));
        }
        // SHAPE hides the flip handle, STICKER shows it, and any other type leaves it as it was.
        if (imageEditInfo.getTYPE().equals("SHAPE")) {
            this.ivFlip.setVisibility(View.GONE);
        }
        if (imageEditInfo.getTYPE().equals("STICKER")) {
            this.ivFlip.setVisibility(View.VISIBLE);
        }
        // Restores the mirror state set by the flip handle, where -180 means mirrored.
        this.ivMain.setRotationY(y_rotation);
    }

    /**
     * Clears the filter and imgColor only; hueProg and colorType stay as they were.
     */
    public void setDefaultSticker() {
        this.imgColor = 0;
        this.ivMain.setColorFilter(null);
    }

    /**
     * Passing false removes all body drag handling. The return value mirrors the argument so the
     * caller can store it.
     */
    public boolean setDefaultTouchListener(boolean enabled) {
        if (enabled) {
            setOnTouchListener(new MultiTouchListener().setEnabled(true).setOnGestureControl(this));
            return true;
        }
        setOnTouchListener(null);
        return false;
    }

    /**
     * Only the endpoints are moved: 0 becomes 2 and 100 becomes 98. Every other value is applied
     * as given, and hueProg always matches the value applied.
     */
    public void setHueProg(int hue) {
        this.hueProg = hue;
        if (hue == 0) {
            this.hueProg = 2;
            this.ivMain.setColorFilter(ColorFilterGenerator.adjustHue(2));
        } else if (hue == 100) {
            this.hueProg = 98;
            this.ivMain.setColorFilter(ColorFilterGenerator.adjustHue(98));
        } else {
            this.ivMain.setColorFilter(ColorFilterGenerator.adjustHue(hue));
        }
    }

    public void setIsLock(boolean isLock) {
        try {
            this.isLock = isLock;
        } catch (Exception e) {
            Log.e(TAG, "Exception setIsLock: " + e.getLocalizedMessage());
        }
    }
    
    public void setMainLayoutWH(float widthMain, float heightMain) {
        this.widthMain = widthMain;
        this.heightMain = heightMain;
    }

    /**
     * Returns this so calls can be chained after construction.
     */
    public StickerView setOnTouchCallbackListener(StickerView.TouchEventListener touchEventListener) {
        this.listener = touchEventListener;
        return this;
    }

    public void setStrPath(String path) {
        try {
            // Decodes at full size with default options. decodeFile returns null when it cannot
            // decode, and the image is then cleared.
            Bitmap bitmap = BitmapFactory.decodeFile(path, new BitmapFactory.Options());
            this.ivMain.setImageBitmap(bitmap);
            this.ivMain.setAdjustViewBounds(true);
        } catch (Exception e) {
            Log.e(TAG, "Exception setStrPath: " + e.getLocalizedMessage());
        }
        // The path is stored even when decoding failed or threw.
        this.stickerPath = path;
    }

    @SuppressLint("ClickableViewAccessibility")
    public class TouchListenerRotate implements OnTouchListener {
        public TouchListenerRotate() {
        }

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            // Assumes the handle's parent is a StickerView.
            StickerView parentSticker = (StickerView) view.getParent();
            int action = motionEvent.getAction();
            // Any other action is ignored but still consumed.
            if (action != MotionEvent.ACTION_DOWN) {
                if (action == MotionEvent.ACTION_UP) {
                    TouchEventListener upListener = listener;
                    if (upListener != null) {
                        upListener.onRotateUp(StickerView.this);
                    }
                } else if (action == MotionEvent.ACTION_MOVE) {
                    if (parentSticker != null) {
                        // Stops ancestors from taking over the gesture while the handle is being
                        // dragged.
                        parentSticker.requestDisallowInterceptTouchEvent(true);
                    }
                    TouchEventListener moveListener = listener;
                    if (moveListener != null) {
                        moveListener.onRotateMove(StickerView.this);
                    }
                    // atan2 of centre minus finger gives the direction in degrees within -180 to
                    // 180, on the same basis as tAngle on DOWN.
                    angle = (Math.atan2((double) (floatY - motionEvent.getRawY()), (double) (StickerView.this.floatX - motionEvent.getRawX())) * 180.0d) / Math.PI;
                    ((View) view.getParent()).setRotation((float) (StickerView.this.angle + StickerView.this.dAngle));
                    ((View) view.getParent()).invalidate();
                    ((View) view.getParent()).requestLayout();
                }
            } else {
                if (parentSticker != null) {
                    parentSticker.requestDisallowInterceptTouchEvent(true);
                }
                TouchEventListener downListener = listener;
                if (downListener != null) {
                    downListener.onRotateDown(StickerView.this);
                }
                Rect rect = new Rect();
                ((View) view.getParent()).getGlobalVisibleRect(rect);
                StickerView.this.floatX = rect.exactCenterX();
                StickerView.this.floatY = rect.exactCenterY();
                vAngle = (double) ((View) view.getParent()).getRotation();
                tAngle = (Math.atan2((double) (floatY - motionEvent.getRawY()), (double) (StickerView.this.floatX - motionEvent.getRawX())) * 180.0d) / Math.PI;
                dAngle = vAngle - StickerView.this.tAngle;
            }
            // Returning true for every action keeps later events of the gesture coming to this
            // handle.
            return true;
        }
    }

    /**
     * Scale handle listener. DOWN saves the finger position, the size and the margins. MOVE grows
     * the view by twice the drag along its rotated axes and shifts the margins by the drag. UP
     * saves the result.
     */
    public class TouchListener implements OnTouchListener {
        public TouchListener() {
        }

        @Override
        @SuppressLint({"NewApi", "ClickableViewAccessibility"})
        public boolean onTouch(View view, MotionEvent motionEvent) {
            StickerView parentSticker = (StickerView) view.getParent();
            int rawX = (int) motionEvent.getRawX();
            int rawY = (int) motionEvent.getRawY();
            // Reloads the params at the start of each event. This assumes the sticker sits in a
            // RelativeLayout.
            layoutParams = (LayoutParams) getLayoutParams();
            int action = motionEvent.getAction();
            if (action != MotionEvent.ACTION_DOWN) {
                if (action != MotionEvent.ACTION_UP) {
                    if (action == MotionEvent.ACTION_MOVE) {
                        if (parentSticker != null) {
                            parentSticker.requestDisallowInterceptTouchEvent(true);
                        }
                        TouchEventListener moveListener = listener;
                        if (moveListener != null) {
                            moveListener.onScaleMove(StickerView.this);
                        }
                        // Direction of the drag from the DOWN point, moved into the range 0 to
                        // 360.
                        float degrees = (float) Math.toDegrees(Math.atan2((double) (rawY - baseY), (double) (rawX - baseX)));
                        if (degrees < 0.0f) {
                            degrees += 360.0f;
                        }
                        int dx = rawX - baseX;
                        int dy = rawY - baseY;
                        // project the drag onto the sticker's rotated axes
                        int offsetX = (int) (Math.sqrt((double) ((dx * dx) + (dy * dy))) * Math.cos(Math.toRadians((double) (degrees - StickerView.this.getRotation()))));
                        int offsetY = (int) (Math.sqrt((double) ((offsetX * offsetX) + (dy * dy))) * Math.sin(Math.toRadians((double) (degrees - StickerView.this.getRotation()))));
                        // Growth is symmetric. For example, an unrotated sticker dragged 30 px
                        // right with no vertical move gives offsetX 30 and offsetY 0, so a baseW
                        // of 400 becomes 460 and leftMargin becomes marginLeft minus 30.
                        int newWidth = (offsetX * 2) + baseW;
                        int newHeight = (offsetY * 2) + baseH;
                        // Each axis changes only while the new size is above intS, otherwise it
                        // keeps its last value.
                        if (newWidth > intS) {
                            layoutParams.width = newWidth;
                            layoutParams.leftMargin = marginLeft - offsetX;
                        }
                        if (newHeight > StickerView.this.intS) {
                            layoutParams.height = newHeight;
                            layoutParams.topMargin = marginRight - offsetY;
                        }
                        // Applying the params starts a new layout pass. The field is then reread
                        // so the next MOVE starts from the applied values.
                        setLayoutParams(layoutParams);
                        layoutParams = (LayoutParams) getLayoutParams();
                        // Each MOVE also fires the view's long-click handling.
                        StickerView.this.performLongClick();
                    }
                } else {
                    // Commits the gesture, writing fieldTwo in the "left,top" form that
                    // setComponentInfo parses.
                    intWidthInt = getLayoutParams().width;
                    intHeightInt = getLayoutParams().height;
                    leftMargin = ((LayoutParams) getLayoutParams()).leftMargin;
                    topMargin = ((LayoutParams) getLayoutParams()).topMargin;
                    fieldTwo = leftMargin + "," + StickerView.this.topMargin;
                    TouchEventListener upListener = listener;
                    if (upListener != null) {
                        upListener.onScaleUp(StickerView.this);
                    }
                }
            } else {
                if (parentSticker != null) {
                    parentSticker.requestDisallowInterceptTouchEvent(true);
                }
                TouchEventListener downListener = listener;
                if (downListener != null) {
                    downListener.onScaleDown(StickerView.this);
                }
                StickerView.this.invalidate();
                // Snapshot for later MOVE events; these values stay fixed until the next DOWN.
                baseX = rawX;
                baseY = rawY;
                baseW = getWidth();
                baseH = getHeight();
                StickerView.this.getLocationOnScreen(new int[2]);
                // This local reads the params that were reloaded at the start of this event.
                RelativeLayout.LayoutParams layoutParams = StickerView.this.layoutParams;
                marginLeft = layoutParams.leftMargin;
                marginRight = layoutParams.topMargin;
            }
            return true;
        }
    }
}
