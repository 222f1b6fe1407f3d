/*
 * A mutable holder filled only through its setters: nothing here reads or checks searchType, so
 * whatever lists and page counts a caller sets are kept as given, and unset reference fields stay
 * null.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.model;

import androidx.annotation.Keep;

import java.util.List;

/**
 * A recent search result the user opened: a ready-made category (with its banners), a custom-post
 * category (with its posts) or an animated-video category, told apart by searchType.
 */
@Keep
public class SearchPreferenceModel {
    /**
     * The Integer fields, id through storyVTotalPage, default to null; unboxing an unset one into
     * an int throws NullPointerException.
     */
    private Integer id;
    private String name;
    private String searchType;
    private Integer type;
    private Integer totalPage;
    /**
     * vTotalPage and storyVTotalPage have their own getters and setters and are kept apart from
     * totalPage and storyTotalPage; none of the four is derived from another.
     */
    private Integer vTotalPage;
    private Integer storyTotalPage;
    private Integer storyVTotalPage;
    /**
     * A primitive int, so it reads 0 until set, unlike the Integer counters beside it.
     */
    private int isClickable;
    private List<BannerDataModel> bannerDataModels;
    private List<CustomPostTemplateModel> customPost;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSearchType() {
        return searchType;
    }

    public void setSearchType(String searchType) {
        this.searchType = searchType;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(Integer totalPage) {
        this.totalPage = totalPage;
    }

    public Integer getVTotalPage() {
        return vTotalPage;
    }

    public void setVTotalPage(Integer vTotalPage) {
        this.vTotalPage = vTotalPage;
    }

    public Integer getStoryTotalPage() {
        return storyTotalPage;
    }

    public void setStoryTotalPage(Integer storyTotalPage) {
        this.storyTotalPage = storyTotalPage;
    }

    public Integer getStoryVTotalPage() {
        return storyVTotalPage;
    }

    public void setStoryVTotalPage(Integer storyVTotalPage) {
        this.storyVTotalPage = storyVTotalPage;
    }

    public int getIsClickable() {
        return isClickable;
    }

    public void setIsClickable(int isClickable) {
        this.isClickable = isClickable;
    }

    public List<BannerDataModel> getBannerDataModels() {
        return bannerDataModels;
    }

    /**
     * Both lists are held by reference: the setters keep the caller's list and the getters return
     * that same list, so changes made through either side show up in this object.
     */
    public void setBannerDataModels(List<BannerDataModel> bannerDataModels) {
        this.bannerDataModels = bannerDataModels;
    }

    public List<CustomPostTemplateModel> getCustomPost() {
        return customPost;
    }

    public void setCustomPost(List<CustomPostTemplateModel> customPost) {
        this.customPost = customPost;
    }
}
