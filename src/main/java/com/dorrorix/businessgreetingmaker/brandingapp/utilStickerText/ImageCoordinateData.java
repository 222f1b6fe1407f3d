package com.dorrorix.businessgreetingmaker.brandingapp.utilStickerText;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One entry of a template's sticker_info: an image slot ("image", "image_png", "logo" or a
 * sticker) with its box in template pixels, its layer order and its file. Parcelable, so lists of
 * it travel to the editor as Intent extras.
 */
public class ImageCoordinateData implements Parcelable {
    public static final Creator<ImageCoordinateData> CREATOR = new Creator<ImageCoordinateData>() {
        public ImageCoordinateData createFromParcel(Parcel in) {
            return new ImageCoordinateData(in);
        }

        public ImageCoordinateData[] newArray(int size) {
            return new ImageCoordinateData[size];
        }
    };
    private String id;
    private String type;
    private String src;
    private String order;
    private int x;
    private int y;
    private int width;
    private int height;

    protected ImageCoordinateData(Parcel in) {
        id = in.readString();
        type = in.readString();
        src = in.readString();
        order = in.readString();
        x = in.readInt();
        y = in.readInt();
        width = in.readInt();
        height = in.readInt();
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(type);
        dest.writeString(src);
        dest.writeString(order);
        dest.writeInt(x);
        dest.writeInt(y);
        dest.writeInt(width);
        dest.writeInt(height);
    }

    public int describeContents() {
        return 0;
    }

    public String getId() { return id; }
    public String getType() { return type; }
    public String getSrc() { return src; }
    public void setSrc(String src) { this.src = src; }
    public String getOrder() { return order; }
    public int getX() { return x; }
    public int getY() { return y; }
    public int getWidth() { return width; }
    public int getHeight() { return height; }
}
