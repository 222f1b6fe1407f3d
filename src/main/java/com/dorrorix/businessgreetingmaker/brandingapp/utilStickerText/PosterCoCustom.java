/*
 * Carries one poster's data between Android components as a Parcelable. That data is an id string,
 * a background image string, and two lists of placement data, one for image stickers and one for
 * text. writeToParcel flattens the four fields in a fixed order, and the Parcel constructor,
 * reached through CREATOR, reads them back in that same order. Any new field must be added at the
 * same position in both methods.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.utilStickerText;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class PosterCoCustom implements Parcelable {
    /**
     * Android uses this to rebuild instances from a Parcel. newArray only allocates an array of
     * nulls for the framework to fill.
     */
    public static final Creator<PosterCoCustom> CREATOR = new Creator<PosterCoCustom>() {
        public PosterCoCustom createFromParcel(Parcel in) {
            return new PosterCoCustom(in);
        }

        public PosterCoCustom[] newArray(int size) {
            return new PosterCoCustom[size];
        }
    };
    private String back_image;
    private String post_id;
    private ArrayList<ImageCoordinateData> sticker_info;
    private ArrayList<TextCoordinateData> text_info;

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Reads post_id before back_image, matching the write order. Swapping these two lines would
     * silently exchange the two strings, since both are Strings.
     */
    public PosterCoCustom(Parcel in) {
        this.post_id = in.readString();
        this.back_image = in.readString();
        // The element class's loader is passed so the Parcel can find and instantiate the list
        // items when unmarshalling.
        this.sticker_info = in.readArrayList(ImageCoordinateData.class.getClassLoader());
        this.text_info = in.readArrayList(TextCoordinateData.class.getClassLoader());
    }

    public String getBack_image() {
        return this.back_image;
    }

    public String getPost_id() {
        return this.post_id;
    }

    public ArrayList<ImageCoordinateData> getSticker_info() {
        return this.sticker_info;
    }

    public ArrayList<TextCoordinateData> getText_info() {
        return this.text_info;
    }

    public void setBack_image(String back_image) {
        this.back_image = back_image;
    }

    public void setPost_id(String post_id) {
        this.post_id = post_id;
    }

    public void setSticker_info(ArrayList<ImageCoordinateData> sticker_info) {
        this.sticker_info = sticker_info;
    }

    public void setText_info(ArrayList<TextCoordinateData> text_info) {
        this.text_info = text_info;
    }

    public String toString() {
        return "ClassPojo [post_id = " + this.post_id + ", back_image = " + this.back_image + ", sticker_info = " + this.sticker_info + ", text_info = " + this.text_info + "]";
    }

    /**
     * Writes the two strings, then sticker_info and text_info, in the order the constructor
     * reads them.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.post_id);
        dest.writeString(this.back_image);
        // writeList writes the list size and then a type tag before each element. This lets
        // readArrayList in the constructor restore each item.
        dest.writeList(this.sticker_info);
        dest.writeList(this.text_info);
    }
}
