/*
 * Wraps a response that gives a business name and id and, under "category", four separately typed
 * category lists: plain categories as BannerVideoModel.Category, business categories as
 * BusinessCategoryModel, custom ones as CustomPostModel and animated ones as
 * AnimatedCategoryModel. Gson fills the outer fields and then the nested Category object, and
 * callers reach a list through getCategory() followed by that list's getter.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class BusinessCustomCategoryFragmentModel {
    @Expose
    @SerializedName("business_name")
    private String businessName;
    /**
     * Null when the key is absent, in which case chaining getCategory().getBusinessCategory()
     * throws NullPointerException, so check it before reaching the lists.
     */
    @Expose
    @SerializedName("category")
    private Category category;
    @Expose
    @SerializedName("id")
    private Integer id;

    public String getBusinessName() {
        return businessName;
    }

    public Category getCategory() {
        return category;
    }

    public Integer getId() {
        return id;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public void setCategory(Category category) {
        this.category = category;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * Static nested, so Gson can create it without an outer instance; its simple name clashes with
     * BannerVideoModel.Category, which is why that type is written qualified here.
     */
    @Keep
    public static class Category {
        /**
         * Each of the four lists is independent and stays null if its key is missing, while an
         * empty JSON array gives an empty list instead.
         */
        @Expose
        @SerializedName("normal_category")
        private List<BannerVideoModel.Category> normalCategory = null;
        @Expose
        @SerializedName("business_category")
        private List<BusinessCategoryModel> businessCategory = null;
        @Expose
        @SerializedName("custom_category")
        private List<CustomPostModel> customCategory = null;
        @Expose
        @SerializedName("animated_video")
        private List<AnimatedCategoryModel> animatedVideo = null;

        public List<BusinessCategoryModel> getBusinessCategory() {
            return businessCategory;
        }

        public List<CustomPostModel> getCustomCategory() {
            return customCategory;
        }

        public List<BannerVideoModel.Category> getNormalCategory() {
            return normalCategory;
        }

        public List<AnimatedCategoryModel> getAnimatedVideo() {
            return animatedVideo;
        }

        public void setAnimatedVideo(List<AnimatedCategoryModel> animatedVideo) {
            this.animatedVideo = animatedVideo;
        }

        public void setBusinessCategory(List<BusinessCategoryModel> businessCategory) {
            this.businessCategory = businessCategory;
        }

        public void setCustomCategory(List<CustomPostModel> customCategory) {
            this.customCategory = customCategory;
        }

        public void setNormalCategory(List<BannerVideoModel.Category> normalCategory) {
            this.normalCategory = normalCategory;
        }
    }
}
