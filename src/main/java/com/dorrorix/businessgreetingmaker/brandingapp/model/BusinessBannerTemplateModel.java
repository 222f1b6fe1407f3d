package com.dorrorix.businessgreetingmaker.brandingapp.model;

import androidx.annotation.Keep;

import e7.a_2;
import e7.c_2;

/**
 * One banner template with its icon variants. Sizes are kept as strings and are not parsed here.
 * The id, type and order values are boxed and stay null when unset.
 */
@Keep
public class BusinessBannerTemplateModel {

    @a_2
    @c_2("banner")
    private String banner;
    /**
     * bannerSize, iconSize and tiNiIconSize are free-form strings. Nothing here checks that they
     * hold a width and a height.
     */
    @a_2
    @c_2("banner_size")
    private String bannerSize;
    @a_2
    @c_2("banner_type")
    private Integer bannerType;
    @a_2
    @c_2("category_id")
    private Integer categoryId;
    @a_2
    @c_2("icon")
    private String icon;
    @a_2
    @c_2("icon_size")
    private String iconSize;
    @a_2
    @c_2("id")
    private Integer id;
    @a_2
    @c_2("img_type")
    private Integer img_type;
    /**
     * language_id is a String while categoryId and id are Integer. Compare it with equals on
     * strings, not against a number.
     */
    @a_2
    @c_2("language_id")
    private String language_id;
    @a_2
    @c_2("order")
    private Integer order;
    @a_2
    @c_2("tiniicon")
    private String tiNiIcon;
    @a_2
    @c_2("tiniicon_size")
    private String tiNiIconSize;

    public String getBanner() {
        return banner;
    }

    public String getBannerSize() {
        return bannerSize;
    }

    public Integer getBannerType() {
        return bannerType;
    }

    public Integer getCategoryId() {
        return categoryId;
    }

    public String getIcon() {
        return icon;
    }

    public String getIconSize() {
        return iconSize;
    }

    public Integer getId() {
        return id;
    }

    public Integer getImg_type() {
        return img_type;
    }

    public String getLanguage_id() {
        return language_id;
    }

    public Integer getOrder() {
        return order;
    }

    public String getTiNiIcon() {
        return tiNiIcon;
    }

    public String getTiNiIconSize() {
        return tiNiIconSize;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public void setBannerSize(String bannerSize) {
        this.bannerSize = bannerSize;
    }

    public void setBannerType(Integer bannerType) {
        this.bannerType = bannerType;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setIconSize(String iconSize) {
        this.iconSize = iconSize;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setImg_type(Integer img_type) {
        this.img_type = img_type;
    }

    public void setLanguage_id(String language_id) {
        this.language_id = language_id;
    }

    public void setOrder(Integer order) {
        this.order = order;
    }

    public void setTiNiIcon(String tiNiIcon) {
        this.tiNiIcon = tiNiIcon;
    }

    public void setTiNiIconSize(String tiNiIconSize) {
        this.tiNiIconSize = tiNiIconSize;
    }
}
