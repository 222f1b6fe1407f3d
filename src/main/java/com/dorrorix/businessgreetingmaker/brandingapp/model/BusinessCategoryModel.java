package com.dorrorix.businessgreetingmaker.brandingapp.model;

import androidx.annotation.Keep;

import e7.Exposed;
import e7.JsonName;

import java.util.List;

@Keep
public class BusinessCategoryModel {
    /**
     * List fields start as null and stay null until set, so callers must null-check before
     * iterating. BusinessPostDataModel uses the same four list keys.
     */
    @Exposed
    @JsonName("banners")
    private List<BusinessBannerTemplateModel> banners = null;
    @Exposed
    @JsonName("icon")
    private String icon;
    @Exposed
    @JsonName("id")
    private Integer id;
    @Exposed
    @JsonName("name")
    private String name;
    @Exposed
    @JsonName("post_count")
    private Integer post_count;
    /**
     * The field is singular while its key is "story_banners"; accessors follow the field name, as
     * getStoryBanner and setStoryBanner.
     */
    @Exposed
    @JsonName("story_banners")
    private List<BusinessBannerTemplateModel> storyBanner = null;
    /**
     * The four page counts are separate boxed Integers. Any of them may be null, and assigning a
     * null one to an int throws NullPointerException.
     */
    @Exposed
    @JsonName("story_total_page")
    private Integer storyTotalPage;
    @Exposed
    @JsonName("story_v_total_page")
    private Integer storyVTotalPage;
    @Exposed
    @JsonName("thumb")
    private String thumb;
    @Exposed
    @JsonName("total_page")
    private Integer totalPage;
    @Exposed
    @JsonName("type")
    private Integer type;
    /**
     * Accessors for this field are getVTotalPage and setVTotalPage, named after the field rather
     * than the key.
     */
    @Exposed
    @JsonName("v_total_page")
    private Integer vTotalPage;
    @Exposed
    @JsonName("video")
    private List<BusinessVideoTemplateModel> video = null;
    @Exposed
    @JsonName("story_video")
    private List<BusinessVideoTemplateModel> storyVideo = null;

    public List<BusinessBannerTemplateModel> getBanners() {
        return banners;
    }

    public String getIcon() {
        return icon;
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Integer getPost_count() {
        return post_count;
    }

    public List<BusinessBannerTemplateModel> getStoryBanner() {
        return storyBanner;
    }

    public Integer getStoryTotalPage() {
        return storyTotalPage;
    }

    public Integer getStoryVTotalPage() {
        return storyVTotalPage;
    }

    public List<BusinessVideoTemplateModel> getStoryVideo() {
        return storyVideo;
    }

    public String getThumb() {
        return thumb;
    }

    public Integer getTotalPage() {
        return totalPage;
    }

    public Integer getType() {
        return type;
    }

    public Integer getVTotalPage() {
        return vTotalPage;
    }

    public List<BusinessVideoTemplateModel> getVideo() {
        return video;
    }

    public void setBanners(List<BusinessBannerTemplateModel> banners) {
        this.banners = banners;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPost_count(Integer post_count) {
        this.post_count = post_count;
    }

    public void setStoryBanner(List<BusinessBannerTemplateModel> storyBanner) {
        this.storyBanner = storyBanner;
    }

    public void setStoryTotalPage(Integer storyTotalPage) {
        this.storyTotalPage = storyTotalPage;
    }

    public void setStoryVTotalPage(Integer storyVTotalPage) {
        this.storyVTotalPage = storyVTotalPage;
    }

    public void setStoryVideo(List<BusinessVideoTemplateModel> storyVideo) {
        this.storyVideo = storyVideo;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setTotalPage(Integer totalPage) {
        this.totalPage = totalPage;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setVTotalPage(Integer vTotalPage) {
        this.vTotalPage = vTotalPage;
    }

    public void setVideo(List<BusinessVideoTemplateModel> video) {
        this.video = video;
    }

}
