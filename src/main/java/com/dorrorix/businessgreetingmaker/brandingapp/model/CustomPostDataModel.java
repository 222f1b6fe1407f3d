package com.dorrorix.businessgreetingmaker.brandingapp.model;

import androidx.annotation.Keep;

import e7.Exposed;
import e7.JsonName;

import java.util.List;

/**
 * Single-list wrapper. category is null until set, so getCategory can return null.
 */
@Keep
public class CustomPostDataModel {
    @Exposed
    @JsonName("category")
    private List<CustomPostModel> category = null;

    public List<CustomPostModel> getCategory() {
        return category;
    }

    public void setCategory(List<CustomPostModel> category) {
        this.category = category;
    }

}
