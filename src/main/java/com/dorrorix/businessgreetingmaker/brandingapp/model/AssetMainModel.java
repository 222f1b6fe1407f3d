/*
 * Groups assets under one named entry: an id, a name, and the list of AssetSubModel items read
 * from the "assets" key. The list stays null when that key is missing.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class AssetMainModel {
    /**
     * The field is named assetsData while its JSON key is "assets". Renaming the field does not
     * affect parsing, but changing the annotation value breaks the mapping.
     */
    @SerializedName("assets")
    @Expose
    private List<AssetSubModel> assetsData = null;
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("name")
    @Expose
    private String name;

    public List<AssetSubModel> getAssetsData() {
        return assetsData;
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setAssetsData(List<AssetSubModel> assetsData) {
        this.assetsData = assetsData;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
