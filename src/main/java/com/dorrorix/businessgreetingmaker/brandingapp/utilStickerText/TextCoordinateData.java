/*
 * Holds one text layer of a template and carries it between screens through a Parcel.
 * writeToParcel and the Parcel constructor handle the same fields in the same order, strings first
 * and then the numbers. After creation, the text and the font are the only fields that can be
 * changed.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.utilStickerText;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One entry of a template's text_info: the text, its font file, colour ("#RRGGBB"), box and font
 * size in template pixels, rotation, layer order, kind ("text", "mobile", "web", "mail",
 * "address") and justification. Parcelable, so lists of it travel to the editor as Intent extras.
 */
public class TextCoordinateData implements Parcelable {
    /**
     * Android finds this field by the exact name CREATOR when it rebuilds the objects, including
     * lists of them read back from an Intent.
     */
    public static final Creator<TextCoordinateData> CREATOR = new Creator<TextCoordinateData>() {
        public TextCoordinateData createFromParcel(Parcel in) {
            return new TextCoordinateData(in);
        }

        public TextCoordinateData[] newArray(int size) {
            return new TextCoordinateData[size];
        }
    };
    private String id;
    private String text;
    private String font;
    private String color;
    private String type;
    private String order;
    private String justification;
    private int x;
    private int y;
    private int width;
    private int height;
    private int size;
    /**
     * Written with writeFloat and read with readFloat, so fractional angles survive the trip.
     */
    private float rotation;

    /**
     * Reads the fields back in the order writeToParcel wrote them. Adding a field means adding it
     * to both methods at the same position; otherwise every value after it is read from the wrong
     * slot.
     */
    protected TextCoordinateData(Parcel in) {
        id = in.readString();
        text = in.readString();
        font = in.readString();
        color = in.readString();
        type = in.readString();
        order = in.readString();
        justification = in.readString();
        x = in.readInt();
        y = in.readInt();
        width = in.readInt();
        height = in.readInt();
        size = in.readInt();
        rotation = in.readFloat();
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(text);
        dest.writeString(font);
        dest.writeString(color);
        dest.writeString(type);
        dest.writeString(order);
        dest.writeString(justification);
        dest.writeInt(x);
        dest.writeInt(y);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeInt(size);
        dest.writeFloat(rotation);
    }

    public int describeContents() {
        return 0;
    }

    public String getId() { return id; }
    public String getText() { return text; }
    /**
     * Lets the editor replace the template's text before the list is handed on; the box, size and
     * colour stay as the template gave them.
     */
    public void setText(String text) { this.text = text; }
    public String getFont() { return font; }
    public void setFont(String font) { this.font = font; }
    public String getColor() { return color; }
    public String getType() { return type; }
    public String getOrder() { return order; }
    public String getJustification() { return justification; }
    public int getX() { return x; }
    public int getY() { return y; }
    public int getWidth() { return width; }
    public int getHeight() { return height; }
    public int getSize() { return size; }
    public float getRotation() { return rotation; }
}
