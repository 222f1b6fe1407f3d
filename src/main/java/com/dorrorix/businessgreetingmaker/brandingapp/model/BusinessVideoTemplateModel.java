package com.dorrorix.businessgreetingmaker.brandingapp.model;

import androidx.annotation.Keep;

import e7.Exposed;
import e7.JsonName;

/**
 * Video template entry. Every field is boxed or a String and may be null, so unboxing order or
 * video_type into an int throws NullPointerException when unset.
 */
@Keep
public class BusinessVideoTemplateModel {
    @Exposed
    @JsonName("category_id")
    private Integer categoryId;
    @Exposed
    @JsonName("icon")
    private String icon;
    /**
     * icon_size and video_size are Strings here, while CustomPostTemplateModel stores icon_size as
     * an Integer. Values need conversion to move between them.
     */
    @Exposed
    @JsonName("icon_size")
    private String icon_size;
    @Exposed
    @JsonName("id")
    private Integer id;
    /**
     * language_id is a String, while categoryId and id are Integers.
     */
    @Exposed
    @JsonName("language_id")
    private String language_id;
    @Exposed
    @JsonName("order")
    private Integer order;
    @Exposed
    @JsonName("video")
    private String video;
    @Exposed
    @JsonName("video_size")
    private String video_size;
    @Exposed
    @JsonName("video_type")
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
