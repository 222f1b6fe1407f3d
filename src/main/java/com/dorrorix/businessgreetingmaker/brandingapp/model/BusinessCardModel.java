package com.dorrorix.businessgreetingmaker.brandingapp.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A digital business card design shown in a list by its thumbnail.
 */
@Keep
public class BusinessCardModel {
    @Expose
    @SerializedName("thumb")
    private String thumb;

    public String getThumb() {
        return thumb;
    }
}
