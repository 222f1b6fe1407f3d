/*
 * Describes one banner as Gson reads it: the banner image, a regular icon and a tiny icon each
 * with a size, a banner type, category and language ids, an image type, and display order. Sizes
 * here are strings, unlike the Integer sizes in the asset and video models.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class BannerDataModel {

    /**
     * banner holds the image reference as a string, and bannerSize holds its size. The model
     * neither loads nor checks either value.
     */
    @SerializedName("banner")
    @Expose
    private String banner;
    @SerializedName("banner_size")
    @Expose
    private String bannerSize;
    @SerializedName("banner_type")
    @Expose
    private Integer bannerType;
    /**
     * category_id is an Integer while language_id is a String. Compare each one with a value of
     * the same type, because Integer.equals given a String always returns false.
     */
    @SerializedName("category_id")
    @Expose
    private Integer categoryId;
    @SerializedName("icon")
    @Expose
    private String icon;
    @SerializedName("icon_size")
    @Expose
    private String iconSize;
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("order")
    @Expose
    private Integer order;
    /**
     * The key "tiniicon" maps to tiNiIcon, and "tiniicon_size" maps to tiNiIconSize. The mixed
     * capitals exist only on the Java side, so the annotations must keep the lowercase keys.
     */
    @SerializedName("tiniicon")
    @Expose
    private String tiNiIcon;
    @SerializedName("tiniicon_size")
    @Expose
    private String tiNiIconSize;
    @SerializedName("language_id")
    @Expose
    private String language_id;
    /**
     * img_type and language_id keep their underscore JSON names in both their fields and their
     * accessors, getImg_type and getLanguage_id.
     */
    @SerializedName("img_type")
    @Expose
    private Integer img_type;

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
