package com.dorrorix.businessgreetingmaker.brandingapp.model;

import androidx.annotation.Keep;

/**
 * One hit of the older search screen: the keyword that matched and the category it matched, a
 * ready-made category, a custom-post category or an animated-video category by searchType.
 */
@Keep
public class SearchResultsModel extends SearchTrendingModel {
    private String keyword;
    private BannerVideoModel.Category bannerVideoModel;

    public String getKeyword() {
        return keyword;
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
}
