package com.dorrorix.businessgreetingmaker.brandingapp.model;

import androidx.annotation.Keep;

import e7.Exposed;
import e7.JsonName;

import java.util.List;

/**
 * Holds the same four template lists as BusinessCategoryModel, without the category details. Each
 * list is null until set.
 */
@Keep
public class BusinessPostDataModel {
    /**
     * Field and accessors are singular (getBanner), while the key and the BusinessCategoryModel
     * accessor are plural (getBanners).
     */
    @Exposed
    @JsonName("banners")
    private List<BusinessBannerTemplateModel> banner = null;
    @Exposed
    @JsonName("story_banners")
    private List<BusinessBannerTemplateModel> storyBanner = null;
    @Exposed
    @JsonName("video")
    private List<BusinessVideoTemplateModel> video = null;
    @Exposed
    @JsonName("story_video")
    private List<BusinessVideoTemplateModel> storyVideo = null;

    public List<BusinessBannerTemplateModel> getBanner() {
        return banner;
    }

    public List<BusinessBannerTemplateModel> getStoryBanner() {
        return storyBanner;
    }

    public List<BusinessVideoTemplateModel> getStoryVideo() {
        return storyVideo;
    }

    public List<BusinessVideoTemplateModel> getVideo() {
        return video;
    }

    public void setBanner(List<BusinessBannerTemplateModel> banner) {
        this.banner = banner;
    }

    public void setStoryBanner(List<BusinessBannerTemplateModel> storyBanner) {
        this.storyBanner = storyBanner;
    }

    public void setStoryVideo(List<BusinessVideoTemplateModel> storyVideo) {
        this.storyVideo = storyVideo;
    }

    public void setVideo(List<BusinessVideoTemplateModel> video) {
        this.video = video;
    }

}
