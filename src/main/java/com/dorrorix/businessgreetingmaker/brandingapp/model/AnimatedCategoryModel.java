/*
 * Describes one animated-video category as Gson reads it from JSON: its display text, icon and
 * thumbnail images, a search keyword, and integer values for order, status, trending and type.
 * Lists of these arrive wrapped in AnimatedVideoDataModel.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Every field is boxed, so a JSON key that is absent leaves its field null. Unboxing getOrder(),
 * getStatus(), getTrending() or getType() into an int then throws NullPointerException.
 */
@Keep
public class AnimatedCategoryModel {
    @SerializedName("icon")
    @Expose
    private String icon;
    /**
     * id is an Integer, so compare two ids with equals. Using == on Integer objects compares
     * references and only matches reliably for the small cached values from -128 to 127.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("keyword")
    @Expose
    private String keyword;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("order")
    @Expose
    private Integer order;
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("thumb")
    @Expose
    private String thumb;
    @SerializedName("trending")
    @Expose
    private Integer trending;
    @SerializedName("type")
    @Expose
    private Integer type;

    public String getIcon() {
        return icon;
    }

    public Integer getId() {
        return id;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getName() {
        return name;
    }

    public Integer getOrder() {
        return order;
    }

    public Integer getStatus() {
        return status;
    }

    public String getThumb() {
        return thumb;
    }

    public Integer getTrending() {
        return trending;
    }

    public Integer getType() {
        return type;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrder(Integer order) {
        this.order = order;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setTrending(Integer trending) {
        this.trending = trending;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
