/*
 * Describes one video template item as Gson reads it: category id, id and order numbers, the icon
 * and video strings with their size strings, a language id and a video type. The accessors only
 * read and assign fields.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class BusinessVideoTemplateModel {
    @Expose
    @SerializedName("category_id")
    private Integer categoryId;
    @Expose
    @SerializedName("icon")
    private String icon;
    /**
     * icon_size, video_size and language_id are Strings here, while CustomPostTemplateModel holds
     * icon_size as Integer. Gson reads a JSON number into a String field, but a non-numeric string
     * sent to an Integer field makes parsing fail, so check each type against the payload before
     * changing it.
     */
    @Expose
    @SerializedName("icon_size")
    private String icon_size;
    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("language_id")
    private String language_id;
    /**
     * order and video_type are Integer, so a missing key leaves null rather than 0; any sort or
     * comparison on them must handle null, because unboxing it throws NullPointerException.
     */
    @Expose
    @SerializedName("order")
    private Integer order;
    @Expose
    @SerializedName("video")
    private String video;
    @Expose
    @SerializedName("video_size")
    private String video_size;
    /**
     * These accessors keep the JSON underscores (getVideo_type, getIcon_size), unlike categoryId,
     * which is camel case.
     */
    @Expose
    @SerializedName("video_type")
    private Integer video_type;

    public Integer getCategoryId() {
        return categoryId;
    }

    public String getIcon() {
        return icon;
    }

    public String getIcon_size() {
        return icon_size;
    }

    public Integer getId() {
        return id;
    }

    public String getLanguage_id() {
        return language_id;
    }

    public Integer getOrder() {
        return order;
    }

    public String getVideo() {
        return video;
    }

    public String getVideo_size() {
        return video_size;
    }

    public Integer getVideo_type() {
        return video_type;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setIcon_size(String icon_size) {
        this.icon_size = icon_size;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setLanguage_id(String language_id) {
        this.language_id = language_id;
    }

    public void setOrder(Integer order) {
        this.order = order;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public void setVideo_size(String video_size) {
        this.video_size = video_size;
    }

    public void setVideo_type(Integer video_type) {
        this.video_type = video_type;
    }

}
