/*
 * Holds one business category as Gson reads it from JSON: an id, name, icon and thumb strings, a
 * type, a post count, four separate page counts, and four template lists (banner templates and
 * video templates, each in a plain and a story form). Gson fills the fields by reflection using
 * the @SerializedName keys, so Java field names can change but the key strings must match the
 * payload. The getters and setters only read and assign fields and run no checks.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class BusinessCategoryModel {
    /**
     * Null until set, or until the payload carries a "banners" key; the explicit null initializer
     * is the same as the default, so callers must null-check each list before iterating.
     */
    @Expose
    @SerializedName("banners")
    private List<BusinessBannerTemplateModel> banners = null;
    @Expose
    @SerializedName("icon")
    private String icon;
    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("name")
    private String name;
    /**
     * The Java field keeps the JSON spelling post_count, so its accessors are getPost_count and
     * setPost_count rather than camel case.
     */
    @Expose
    @SerializedName("post_count")
    private Integer post_count;
    @Expose
    @SerializedName("story_banners")
    private List<BusinessBannerTemplateModel> storyBanner = null;
    /**
     * The four page counts (total_page, v_total_page, story_total_page, story_v_total_page) are
     * stored separately, and nothing here ties them to the lists or checks them against list
     * sizes. As Integer they stay null when the key is missing, and unboxing that null into an int
     * throws NullPointerException.
     */
    @Expose
    @SerializedName("story_total_page")
    private Integer storyTotalPage;
    @Expose
    @SerializedName("story_v_total_page")
    private Integer storyVTotalPage;
    @Expose
    @SerializedName("thumb")
    private String thumb;
    @Expose
    @SerializedName("total_page")
    private Integer totalPage;
    @Expose
    @SerializedName("type")
    private Integer type;
    @Expose
    @SerializedName("v_total_page")
    private Integer vTotalPage;
    @Expose
    @SerializedName("video")
    private List<BusinessVideoTemplateModel> video = null;
    @Expose
    @SerializedName("story_video")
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

    /**
     * Setters store the given list reference as is, so later changes made through the caller's
     * reference show through getBanners, and passing null clears the field.
     */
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
