/*
 * Holds one video entry as mapped by Gson from a JSON response. Each field is bound to its
 * snake_case JSON key through @SerializedName, and @Expose lets a Gson built to honour that
 * annotation include it. @Keep keeps the class and its members through code shrinking, so
 * reflective mapping still finds them. The getters and setters only read and write the fields.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class VideoDataModel {

    /**
     * Every field is an Integer or a String, so a key missing from the JSON leaves it null rather
     * than zero; callers that unbox these must check first.
     */
    @SerializedName("id")
    @Expose
    private Integer id;

    @SerializedName("category_id")
    @Expose
    private Integer categoryId;

    @SerializedName("video")
    @Expose
    private String video;

    /**
     * Both size fields are held as strings, so any numeric use needs parsing by the caller.
     */
    @SerializedName("video_size")
    @Expose
    private String video_size;

    @SerializedName("icon")
    @Expose
    private String icon;
    @SerializedName("icon_size")
    @Expose
    private String icon_size;
    @SerializedName("order")
    @Expose
    private Integer order;

    @SerializedName("video_type")
    @Expose
    private Integer video_type;
    @SerializedName("language_id")
    @Expose
    private String language_id;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public Integer getOrder() {
        return order;
    }

    public void setOrder(Integer order) {
        this.order = order;
    }

    public String getVideo_size() {
        return video_size;
    }

    public void setVideo_size(String video_size) {
        this.video_size = video_size;
    }

    public String getIcon_size() {
        return icon_size;
    }

    public void setIcon_size(String icon_size) {
        this.icon_size = icon_size;
    }

    public String getLanguage_id() {
        return language_id;
    }

    public void setLanguage_id(String language_id) {
        this.language_id = language_id;
    }

    public Integer getVideo_type() {
        return video_type;
    }

    public void setVideo_type(Integer video_type) {
        this.video_type = video_type;
    }
}
