/*
 * Describes one animated-video item as Gson reads it: its category and type ids, display order,
 * status, a download count, and a preview video, a thumbnail and a zip file. The thumbnail, video
 * and zip each carry a size. Instances arrive inside the list held by
 * AnimatedVideoCategoryWiseDataModel.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class AnimatedVideoCategoryWiseModel {
    /**
     * The keys with an a_ prefix map to the fields aCategoryId and aType. Their accessors
     * capitalize the letter after get, as getACategoryId and getAType, so bean-style property
     * names derived from these getters come out as ACategoryId and AType.
     */
    @SerializedName("a_category_id")
    @Expose
    private Integer aCategoryId;
    @SerializedName("a_type")
    @Expose
    private Integer aType;
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("order")
    @Expose
    private Integer order;
    @SerializedName("preview_video")
    @Expose
    private String previewVideo;
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("thumb")
    @Expose
    private String thumb;
    /**
     * The sizes are plain Integer values, and the model does not fix their unit. A size is null
     * when its key is missing, so unboxing it to an int can throw NullPointerException.
     */
    @SerializedName("thumb_size")
    @Expose
    private Integer thumbSize;
    /**
     * total_download holds the count exactly as parsed, and nothing in this class changes it.
     */
    @SerializedName("total_download")
    @Expose
    private Integer totalDownload;
    @SerializedName("video_size")
    @Expose
    private Integer videoSize;
    /**
     * zip_file and preview_video are kept as the strings found in the JSON. Nothing here turns
     * them into URLs or file paths.
     */
    @SerializedName("zip_file")
    @Expose
    private String zipFile;
    @SerializedName("zip_size")
    @Expose
    private Integer zipSize;

    public Integer getACategoryId() {
        return aCategoryId;
    }

    public Integer getAType() {
        return aType;
    }

    public Integer getId() {
        return id;
    }

    public Integer getOrder() {
        return order;
    }

    public String getPreviewVideo() {
        return previewVideo;
    }

    public Integer getStatus() {
        return status;
    }

    public String getThumb() {
        return thumb;
    }

    public Integer getThumbSize() {
        return thumbSize;
    }

    public Integer getTotalDownload() {
        return totalDownload;
    }

    public Integer getVideoSize() {
        return videoSize;
    }

    public String getZipFile() {
        return zipFile;
    }

    public Integer getZipSize() {
        return zipSize;
    }

    public void setACategoryId(Integer aCategoryId) {
        this.aCategoryId = aCategoryId;
    }

    public void setAType(Integer aType) {
        this.aType = aType;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setOrder(Integer order) {
        this.order = order;
    }

    public void setPreviewVideo(String previewVideo) {
        this.previewVideo = previewVideo;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setThumbSize(Integer thumbSize) {
        this.thumbSize = thumbSize;
    }

    public void setTotalDownload(Integer totalDownload) {
        this.totalDownload = totalDownload;
    }

    public void setVideoSize(Integer videoSize) {
        this.videoSize = videoSize;
    }

    public void setZipFile(String zipFile) {
        this.zipFile = zipFile;
    }

    public void setZipSize(Integer zipSize) {
        this.zipSize = zipSize;
    }
}
