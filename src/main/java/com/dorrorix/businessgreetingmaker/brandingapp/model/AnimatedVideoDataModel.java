/*
 * Wraps the "animated_category" JSON array into a list of AnimatedCategoryModel entries, one per
 * category. A missing key leaves the list null instead of empty.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class AnimatedVideoDataModel {
    @SerializedName("animated_category")
    @Expose
    private List<AnimatedCategoryModel> animatedCategory = null;

    public List<AnimatedCategoryModel> getAnimatedCategory() {
        return animatedCategory;
    }

    public void setAnimatedCategory(List<AnimatedCategoryModel> animatedCategory) {
        this.animatedCategory = animatedCategory;
    }
}
