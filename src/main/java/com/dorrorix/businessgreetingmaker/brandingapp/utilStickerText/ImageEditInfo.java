/*
 * Holds the editable state of one image or sticker layer: position, size, rotations, slider
 * progress values, colour settings, source (resource id, Uri or Bitmap), stacking order, lock flag
 * and four general-purpose fields. It has no behaviour beyond plain getters and setters, so values
 * are stored exactly as given, with no checks or clamping. An instance can be built empty and
 * filled through setters, or built in one call with the long constructor. COMP_ID, layoutParams
 * and isLock are left out of that constructor and must be set separately.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.utilStickerText;

import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.RelativeLayout;

/**
 * Callers read and write every value through its getter and setter. layoutParams is the only field
 * that can also be reached directly.
 */
public class ImageEditInfo {

    private int TEMPLATE_ID;

    private float POS_X;

    private float POS_Y;

    private int WIDTH;

    private int HEIGHT;

    private float ROTATION;

    private float Y_ROTATION;

    private String RES_ID;

    private Uri RES_URI;

    private Bitmap BITMAP;

    private String TYPE;

    private int ORDER;

    private int STC_COLOR;

    private int STC_OPACITY;

    private String COLOR_TYPE;

    /**
     * These int progress values are stored apart from the float ROTATION and Y_ROTATION. Nothing
     * here keeps the two sets in step, so a caller that changes one must update the other itself.
     */
    private int XRotateProg;
    private int YRotateProg;

    /**
     * Starts as an empty string rather than null. Code that reads it on an object built with the
     * no-arg constructor gets "" until a path is set.
     */
    private String STICKER_PATH = "";
    /**
     * Public, and also exposed through getLayoutParam and setLayoutParam. Both paths read and
     * write this same field, and neither constructor sets it, so it stays null until assigned.
     */
    public RelativeLayout.LayoutParams layoutParams;

    private int ScaleProg;

    private int ZRotateProg;

    private int STC_HUE;

    private int COMP_ID;

    /**
     * The FIELD_* values default to 0 and "". They keep these defaults only when the no-arg
     * constructor is used.
     */
    private int FIELD_ONE = 0;

    private String FIELD_TWO = "";

    private String FIELD_THREE = "";

    private String FIELD_FOUR = "";

    /**
     * Defaults to false. The full constructor takes no lock argument, so locking always needs a
     * later setIsLock(true).
     */
    private boolean isLock;

    /**
     * Leaves every field at its Java default (0, 0f, null, false), except STICKER_PATH and
     * FIELD_ONE to FIELD_FOUR, which keep their initial values.
     */
    public ImageEditInfo() {
    }

    public Bitmap getBITMAP() {
        return BITMAP;
    }

    public String getCOLOR_TYPE() {
        return COLOR_TYPE;
    }

    public int getCOMP_ID() {
        return COMP_ID;
    }

    public String getFIELD_FOUR() {
        return FIELD_FOUR;
    }

    public int getFIELD_ONE() {
        return FIELD_ONE;
    }

    public String getFIELD_THREE() {
        return FIELD_THREE;
    }

    public String getFIELD_TWO() {
        return FIELD_TWO;
    }

    public int getHEIGHT() {
        return HEIGHT;
    }

    public boolean getIsLock() {
        return isLock;
    }

    public RelativeLayout.LayoutParams getLayoutParam() {
        return this.layoutParams;
    }

    public int getORDER() {
        return ORDER;
    }

    public float getPOS_X() {
        return POS_X;
    }

    public float getPOS_Y() {
        return POS_Y;
    }

    public String getRES_ID() {
        return RES_ID;
    }

    public Uri getRES_URI() {
        return RES_URI;
    }

    public float getROTATION() {
        return ROTATION;
    }

    public int getSTC_COLOR() {
        return STC_COLOR;
    }

    public int getSTC_HUE() {
        return STC_HUE;
    }

    public int getSTC_OPACITY() {
        return STC_OPACITY;
    }

    public String getSTICKER_PATH() {
        return STICKER_PATH;
    }

    public int getScaleProg() {
        return ScaleProg;
    }

    public int getTEMPLATE_ID() {
        return TEMPLATE_ID;
    }

    public String getTYPE() {
        return TYPE;
    }

    public int getWIDTH() {
        return WIDTH;
    }

    public int getXRotateProg() {
        return XRotateProg;
    }

    public int getYRotateProg() {
        return YRotateProg;
    }

    public float getY_ROTATION() {
        return Y_ROTATION;
    }

    public int getZRotateProg() {
        return ZRotateProg;
    }

    /**
     * Stores the Bitmap reference as given. The caller and this object then share the same Bitmap
     * instance.
     */
    public void setBITMAP(Bitmap bitmap) {
        this.BITMAP = bitmap;
    }

    public void setCOLOR_TYPE(String colorType) {
        this.COLOR_TYPE = colorType;
    }

    /**
     * The only way to give COMP_ID a value, because neither constructor assigns it, so it stays 0
     * otherwise.
     */
    public void setCOMP_ID(int compId) {
        this.COMP_ID = compId;
    }

    public void setFIELD_FOUR(String fieldFour) {
        this.FIELD_FOUR = fieldFour;
    }

    public void setFIELD_ONE(int fieldOne) {
        this.FIELD_ONE = fieldOne;
    }

    public void setFIELD_THREE(String fieldThree) {
        this.FIELD_THREE = fieldThree;
    }

    public void setFIELD_TWO(String fieldTwo) {
        this.FIELD_TWO = fieldTwo;
    }

    public void setHEIGHT(int height) {
        this.HEIGHT = height;
    }

    public void setIsLock(boolean isLock) {
        this.isLock = isLock;
    }

    public void setLayoutParam(RelativeLayout.LayoutParams layoutParams) {
        this.layoutParams = layoutParams;
    }

    public void setORDER(int order) {
        this.ORDER = order;
    }

    public void setPOS_X(float posX) {
        this.POS_X = posX;
    }

    public void setPOS_Y(float posY) {
        this.POS_Y = posY;
    }

    public void setRES_ID(String resId) {
        this.RES_ID = resId;
    }

    public void setRES_URI(Uri uri) {
        this.RES_URI = uri;
    }

    public void setROTATION(float rotation) {
        this.ROTATION = rotation;
    }

    public void setSTC_COLOR(int stcColor) {
        this.STC_COLOR = stcColor;
    }

    public void setSTC_HUE(int stcHue) {
        this.STC_HUE = stcHue;
    }

    public void setSTC_OPACITY(int stcOpacity) {
        this.STC_OPACITY = stcOpacity;
    }

    public void setSTICKER_PATH(String stickerPath) {
        this.STICKER_PATH = stickerPath;
    }

    public void setScaleProg(int scaleProg) {
        this.ScaleProg = scaleProg;
    }

    public void setTEMPLATE_ID(int templateId) {
        this.TEMPLATE_ID = templateId;
    }

    public void setTYPE(String type) {
        this.TYPE = type;
    }

    public void setWIDTH(int width) {
        this.WIDTH = width;
    }

    public void setXRotateProg(int xRotateProg) {
        this.XRotateProg = xRotateProg;
    }

    public void setYRotateProg(int yRotateProg) {
        this.YRotateProg = yRotateProg;
    }

    public void setY_ROTATION(float yRotation) {
        this.Y_ROTATION = yRotation;
    }

    public void setZRotateProg(int zRotateProg) {
        this.ZRotateProg = zRotateProg;
    }

    /**
     * The argument order differs from the field order. For example, stickerPath comes before
     * colorType, stcHue comes after them, and uri and bitmap are last. Positional mistakes between
     * same-typed ints or Strings compile without error. COMP_ID, isLock and layoutParams are not
     * set here.
     */
    public ImageEditInfo(int templateId, float posX, float posY, int width, int height, float rotation, float yRotation, String resId, String type, int order, int stcColor, int stcOpacity, int xRotateProg, int yRotateProg, int zRotateProg, int scaleProg, String stickerPath, String colorType, int stcHue, int fieldOne, String fieldTwo, String fieldThree, String fieldFour, Uri uri, Bitmap bitmap) {
        // These defaults are overwritten by the matching arguments below. A null String argument
        // therefore leaves its field null, not "".
        this.FIELD_FOUR = "";
        this.FIELD_ONE = 0;
        this.FIELD_THREE = "";
        this.FIELD_TWO = "";
        this.STICKER_PATH = "";
        this.TYPE = "";
        this.TEMPLATE_ID = templateId;
        this.POS_X = posX;
        this.POS_Y = posY;
        this.WIDTH = width;
        this.HEIGHT = height;
        this.ROTATION = rotation;
        this.Y_ROTATION = yRotation;
        this.RES_ID = resId;
        this.RES_URI = uri;
        this.BITMAP = bitmap;
        this.TYPE = type;
        this.ORDER = order;
        this.STC_COLOR = stcColor;
        this.COLOR_TYPE = colorType;
        this.STC_OPACITY = stcOpacity;
        this.XRotateProg = xRotateProg;
        this.YRotateProg = yRotateProg;
        this.ZRotateProg = zRotateProg;
        this.ScaleProg = scaleProg;
        this.STICKER_PATH = stickerPath;
        this.STC_HUE = stcHue;
        this.FIELD_ONE = fieldOne;
        this.FIELD_TWO = fieldTwo;
        this.FIELD_THREE = fieldThree;
        this.FIELD_FOUR = fieldFour;
    }
}
