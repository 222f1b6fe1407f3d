/*
 * Holds one page of business templates as four lists (banners, story banners, videos, story
 * videos), read by Gson from the same JSON keys that BusinessCategoryModel uses for its lists. The
 * accessors only pass list references in and out.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class BusinessPostDataModel {
    /**
     * The field and its accessors are named banner in the singular while the JSON key stays
     * "banners"; renaming the field does not affect parsing, but changing the key string does.
     */
    @Expose
    @SerializedName("banners")
    private List<BusinessBannerTemplateModel> banner = null;
    @Expose
    @SerializedName("story_banners")
    private List<BusinessBannerTemplateModel> storyBanner = null;
    /**
     * Any of the four lists may be null when its key is missing, so callers check before
     * iterating.
     */
    @Expose
    @SerializedName("video")
    private List<BusinessVideoTemplateModel> video = null;
    @Expose
    @SerializedName("story_video")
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
