/*
 * Filled through setters, one hit at a time; each setter sets only its own field, so setting a
 * second model leaves the first in place, and searchType alone says which one to read.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.model;

import androidx.annotation.Keep;

/**
 * One search hit for a keyword: a ready-made category, a custom-post category or an
 * animated-video category, told apart by searchType.
 */
@Keep
public class SearchResultsModel {
    /**
     * Nothing ties searchType to the model fields: a hit can carry a searchType whose matching
     * model was never set and so is null.
     */
    private String searchType;
    private String keyword;
    /**
     * Holds the nested Category type of BannerVideoModel, not a whole BannerVideoModel.
     */
    private BannerVideoModel.Category bannerVideoModel;
    private CustomPostModel customPostModel;
    private AnimatedCategoryModel animatedCategoryModel;

    public String getSearchType() {
        return searchType;
    }

    public void setSearchType(String searchType) {
        this.searchType = searchType;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public BannerVideoModel.Category getBannerVideoModel() {
        return bannerVideoModel;
    }

    public void setBannerVideoModel(BannerVideoModel.Category bannerVideoModel) {
        this.bannerVideoModel = bannerVideoModel;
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
