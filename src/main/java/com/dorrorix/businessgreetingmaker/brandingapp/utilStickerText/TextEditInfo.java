/*
 * Stores one text layer's full state as plain fields, with no logic beyond getters and setters. A
 * layer is either built in one go through the long constructor, which covers every field from
 * TEMPLATE_ID through textSize, or created empty and filled through setters. The style fields
 * declared after textSize (alignment, bold, italic, underline, capital flag, letter and line
 * spacing) can only be set through their setters. Nothing is checked or copied, so values come
 * back exactly as stored.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.utilStickerText;

/**
 * Mutable holder for one text layer: text, font file, colours, shadow, background, placement and
 * style flags. The text sibling of ImageEditInfo; AutoFitTextRel.getTextInfo writes one and
 * setTextInfo reads it back.
 */
public class TextEditInfo {

    private int TEMPLATE_ID;
    /**
     * The text, the font name and the second to fourth extra fields start as empty strings, and
     * the background drawable starts as "0". An object made with the no-arg constructor therefore
     * has no null strings there; TYPE is the only string field left null.
     */
    private String TEXT = "";
    private String FONT_NAME = "";
    private int TEXT_COLOR;
    /**
     * Text alpha starts at 100 while background alpha starts at 0; the setters store any int
     * unchanged, with no range check.
     */
    private int TEXT_ALPHA = 100;
    private int SHADOW_COLOR;
    private int SHADOW_PROGRESS;
    private String BG_DRAWABLE = "0";
    private int BG_COLOR;
    private int BG_ALPHA;
    private float POS_X;
    private float POS_Y;
    private int WIDTH;
    private int HEIGHT;
    private float ROTATION;
    private String TYPE;
    private int ORDER;
    private int XRotateProg;
    private int YRotateProg;
    private int ZRotateProg;
    private int CurveRotateProg;
    private int FIELD_ONE;
    private String FIELD_TWO = "";
    private String FIELD_THREE = "";
    private String FIELD_FOUR = "";
    /**
     * Only the long constructor sets justification, and there is no setter, so objects built empty
     * keep "center".
     */
    private String justification = "center";
    private float textSize;
    /**
     * Both constructors leave textAlignment and capitalFlag at 17 and -1, and leave the other
     * style fields below at their defaults.
     */
    private int textAlignment = 17;
    private boolean isBold;
    private boolean isItalic;
    private boolean isUnderLine;
    private int capitalFlag = -1;
    private float letterSpacing;
    private float lineSpacing;

    /**
     * Leaves every field at its declared starting value; callers fill it through the setters.
     */
    public TextEditInfo() {
    }

    /**
     * Copies each argument into its field as given, so a null string passed here replaces the
     * empty-string default. Alignment, bold, italic, underline, capital flag and the two spacings
     * are not among the parameters and keep their starting values.
     */
    public TextEditInfo(int templateId, String text, String fontName, int textColor, int textAlpha, int shadowColor, int shadowProgress, String bgDrawable, int bgColor, int bgAlpha, float posX, float posY, int width, int height, float rotation, String type, int order, int xRotateProg, int yRotateProg, int zRotateProg, int curveRotateProg, int fieldOne, String fieldTwo, String fieldThree, String fieldFour, String justification, float textSize) {
        this.TEMPLATE_ID = templateId;
        this.TEXT = text;
        this.FONT_NAME = fontName;
        this.TEXT_COLOR = textColor;
        this.TEXT_ALPHA = textAlpha;
        this.SHADOW_COLOR = shadowColor;
        this.SHADOW_PROGRESS = shadowProgress;
        this.BG_DRAWABLE = bgDrawable;
        this.BG_COLOR = bgColor;
        this.BG_ALPHA = bgAlpha;
        this.POS_X = posX;
        this.POS_Y = posY;
        this.WIDTH = width;
        this.HEIGHT = height;
        this.ROTATION = rotation;
        this.TYPE = type;
        this.ORDER = order;
        this.XRotateProg = xRotateProg;
        this.YRotateProg = yRotateProg;
        this.ZRotateProg = zRotateProg;
        this.CurveRotateProg = curveRotateProg;
        this.FIELD_ONE = fieldOne;
        this.FIELD_TWO = fieldTwo;
        this.FIELD_THREE = fieldThree;
        this.FIELD_FOUR = fieldFour;
        this.justification = justification;
        this.textSize = textSize;
    }

    public String getTEXT() { return TEXT; }
    public void setTEXT(String text) { this.TEXT = text; }
    public String getFONT_NAME() { return FONT_NAME; }
    public void setFONT_NAME(String fontName) { this.FONT_NAME = fontName; }
    public int getTEXT_COLOR() { return TEXT_COLOR; }
    public void setTEXT_COLOR(int color) { this.TEXT_COLOR = color; }
    public int getTEXT_ALPHA() { return TEXT_ALPHA; }
    public void setTEXT_ALPHA(int alpha) { this.TEXT_ALPHA = alpha; }
    public int getSHADOW_COLOR() { return SHADOW_COLOR; }
    public void setSHADOW_COLOR(int color) { this.SHADOW_COLOR = color; }
    public int getSHADOW_PROGRESS() { return SHADOW_PROGRESS; }
    public void setSHADOW_PROGRESS(int progress) { this.SHADOW_PROGRESS = progress; }
    public String getBG_DRAWABLE() { return BG_DRAWABLE; }
    public void setBG_DRAWABLE(String drawable) { this.BG_DRAWABLE = drawable; }
    public int getBG_COLOR() { return BG_COLOR; }
    public void setBG_COLOR(int color) { this.BG_COLOR = color; }
    public int getBG_ALPHA() { return BG_ALPHA; }
    public void setBG_ALPHA(int alpha) { this.BG_ALPHA = alpha; }
    /**
     * Position is kept as float while width and height are int, so fractional positions are stored
     * exactly and sizes are whole numbers.
     */
    public float getPOS_X() { return POS_X; }
    public void setPOS_X(float x) { this.POS_X = x; }
    public float getPOS_Y() { return POS_Y; }
    public void setPOS_Y(float y) { this.POS_Y = y; }
    public int getWIDTH() { return WIDTH; }
    public void setWIDTH(int width) { this.WIDTH = width; }
    public int getHEIGHT() { return HEIGHT; }
    public void setHEIGHT(int height) { this.HEIGHT = height; }
    public float getROTATION() { return ROTATION; }
    public void setROTATION(float rotation) { this.ROTATION = rotation; }
    public int getORDER() { return ORDER; }
    public void setXRotateProg(int xRotateProg) { this.XRotateProg = xRotateProg; }
    public void setYRotateProg(int yRotateProg) { this.YRotateProg = yRotateProg; }
    public void setZRotateProg(int zRotateProg) { this.ZRotateProg = zRotateProg; }
    public void setCurveRotateProg(int curveRotateProg) { this.CurveRotateProg = curveRotateProg; }
    public void setFIELD_ONE(int fieldOne) { this.FIELD_ONE = fieldOne; }
    public String getFIELD_TWO() { return FIELD_TWO; }
    public void setFIELD_TWO(String fieldTwo) { this.FIELD_TWO = fieldTwo; }
    public void setFIELD_THREE(String fieldThree) { this.FIELD_THREE = fieldThree; }
    public void setFIELD_FOUR(String fieldFour) { this.FIELD_FOUR = fieldFour; }
    public String getJustification() { return justification; }
    public float getTextSize() { return textSize; }
    /**
     * textSize is a float and, unlike the style values after it, is also set by the long
     * constructor.
     */
    public void setTextSize(float textSize) { this.textSize = textSize; }
    public int getTextAlignment() { return textAlignment; }
    public void setTextAlignment(int alignment) { this.textAlignment = alignment; }
    public boolean getIsBold() { return isBold; }
    public void setIsBold(boolean bold) { this.isBold = bold; }
    public boolean getIsItalic() { return isItalic; }
    public void setIsItalic(boolean italic) { this.isItalic = italic; }
    public boolean getIsUnderLine() { return isUnderLine; }
    public void setIsUnderLine(boolean underLine) { this.isUnderLine = underLine; }
    public int getCapitalFlag() { return capitalFlag; }
    public void setCapitalFlag(int flag) { this.capitalFlag = flag; }
    public float getLetterSpacing() { return letterSpacing; }
    public void setLetterSpacing(float spacing) { this.letterSpacing = spacing; }
    public float getLineSpacing() { return lineSpacing; }
    public void setLineSpacing(float spacing) { this.lineSpacing = spacing; }
}
