/*
 * Same shape as SearchResultsModel without the ready-made category or keyword: setters fill
 * searchType and one of two models, and a reader picks the model by searchType.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.model;

import androidx.annotation.Keep;

/**
 * A trending search entry: a custom-post category or an animated-video category, told apart by
 * searchType.
 */
@Keep
public class SearchTrendingModel {
    private String searchType;
    /**
     * Neither model is required; one that was never set reads as null, whatever searchType says.
     */
    private CustomPostModel customPostModel;
    private AnimatedCategoryModel animatedCategoryModel;

    public String getSearchType() {
        return searchType;
    }

    public void setSearchType(String searchType) {
        this.searchType = searchType;
    }

    public CustomPostModel getCustomPostModel() {
        return customPostModel;
    }

    public void setCustomPostModel(CustomPostModel customPostModel) {
        this.customPostModel = customPostModel;
    }

    public AnimatedCategoryModel getAnimatedCategoryModel() {
        return animatedCategoryModel;
    }

    public void setAnimatedCategoryModel(AnimatedCategoryModel animatedCategoryModel) {
        this.animatedCategoryModel = animatedCategoryModel;
    }
}
