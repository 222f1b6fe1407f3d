/*
 * Describes one downloadable asset as Gson reads it. It holds ids for the app and for the asset
 * group, a name, display order, a pro_free value, status, a thumbnail, and a zip file with its
 * size. These items arrive in the "assets" list of AssetMainModel.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Every numeric field is a boxed Integer that stays null when its key is absent. Unboxing
 * getProFree(), getStatus() or getZipSize() into an int can therefore throw NullPointerException.
 */
@Keep
public class AssetSubModel {
    @SerializedName("app_id")
    @Expose
    private Integer appId;
    /**
     * assets_id is read from its own key and is separate from id. Swapping the two accessors would
     * silently mix up the values.
     */
    @SerializedName("assets_id")
    @Expose
    private Integer assetsId;
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("order")
    @Expose
    private Integer order;
    /**
     * pro_free is kept as the raw integer from the JSON. This model does not interpret which value
     * means pro and which means free.
     */
    @SerializedName("pro_free")
    @Expose
    private Integer proFree;
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("thumbnail")
    @Expose
    private String thumbnail;
    @SerializedName("zip_file")
    @Expose
    private String zipFile;
    @SerializedName("zip_size")
    @Expose
    private Integer zipSize;

    public Integer getAppId() {
        return appId;
    }

    public Integer getAssetsId() {
        return assetsId;
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Integer getOrder() {
        return order;
    }

    public Integer getProFree() {
        return proFree;
    }

    public Integer getStatus() {
        return status;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getZipFile() {
        return zipFile;
    }

    public Integer getZipSize() {
        return zipSize;
    }

    public void setAppId(Integer appId) {
        this.appId = appId;
    }

    public void setAssetsId(Integer assetsId) {
        this.assetsId = assetsId;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrder(Integer order) {
        this.order = order;
    }

    public void setProFree(Integer proFree) {
        this.proFree = proFree;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setZipFile(String zipFile) {
        this.zipFile = zipFile;
    }

    public void setZipSize(Integer zipSize) {
        this.zipSize = zipSize;
    }
}
