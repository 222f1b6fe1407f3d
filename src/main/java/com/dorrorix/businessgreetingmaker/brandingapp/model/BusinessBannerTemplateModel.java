/*
 * Maps one banner template from JSON through Gson: a banner image, an icon and a smaller tiniicon,
 * each with a size string, plus ids, an order, a banner type, an image type and a language id. It
 * only stores values: getters return the fields and setters overwrite them, with no validation.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class BusinessBannerTemplateModel {

    @Expose
    @SerializedName("banner")
    private String banner;
    /**
     * Sizes are kept as the raw strings from the JSON and are not parsed into numbers here, so any
     * format the server sends passes through unchanged.
     */
    @Expose
    @SerializedName("banner_size")
    private String bannerSize;
    /**
     * An Integer here, while BannerVideoModel.Category reads its "banner_type" key as a String.
     */
    @Expose
    @SerializedName("banner_type")
    private Integer bannerType;
    @Expose
    @SerializedName("category_id")
    private Integer categoryId;
    @Expose
    @SerializedName("icon")
    private String icon;
    @Expose
    @SerializedName("icon_size")
    private String iconSize;
    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("img_type")
    private Integer img_type;
    /**
     * Read as a String, while the other ids here are Integers; a JSON number is still accepted,
     * because Gson turns a number into its text for a String field.
     */
    @Expose
    @SerializedName("language_id")
    private String language_id;
    @Expose
    @SerializedName("order")
    private Integer order;
    /**
     * Paired with tiNiIconSize the way icon is paired with iconSize; each is set on its own, so
     * one can be null while the other is not.
     */
    @Expose
    @SerializedName("tiniicon")
    private String tiNiIcon;
    @Expose
    @SerializedName("tiniicon_size")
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
