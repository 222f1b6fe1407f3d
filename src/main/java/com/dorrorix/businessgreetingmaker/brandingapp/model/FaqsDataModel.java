/*
 * Holds one FAQ question as Gson reads it, with fields that stay null when a key is missing, and
 * copies it through a Parcel so that it can travel in an Intent. The Parcel constructor and
 * writeToParcel must agree on the order of the fields.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One question of an FAQ category, with an optional video that explains it. Parcelable, because a
 * category's questions travel to FAQsDetailsActivity as an Intent extra.
 */
@Keep
public class FaqsDataModel implements Parcelable {
    /**
     * Android uses this to rebuild items, and arrays of items, from a Parcel.
     */
    public static final Creator<FaqsDataModel> CREATOR = new Creator<FaqsDataModel>() {
        public FaqsDataModel createFromParcel(Parcel in) {
            return new FaqsDataModel(in);
        }

        public FaqsDataModel[] newArray(int size) {
            return new FaqsDataModel[size];
        }
    };

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("description")
    @Expose
    private String description;

    @SerializedName("url")
    @Expose
    private String url;

    /**
     * Reads title, description and url in the order writeToParcel writes them; changing one order
     * without the other would put values in the wrong fields.
     */
    protected FaqsDataModel(Parcel in) {
        title = in.readString();
        description = in.readString();
        url = in.readString();
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getUrl() {
        return url;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(url);
    }
}
