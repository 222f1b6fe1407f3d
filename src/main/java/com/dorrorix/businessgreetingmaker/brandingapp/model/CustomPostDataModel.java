/*
 * Holds the "category" array of a response as a list of CustomPostModel entries, which is null
 * rather than empty when Gson finds no such key.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class CustomPostDataModel {
    @Expose
    @SerializedName("category")
    private List<CustomPostModel> category = null;

    public List<CustomPostModel> getCategory() {
        return category;
    }

    public void setCategory(List<CustomPostModel> category) {
        this.category = category;
    }

}
