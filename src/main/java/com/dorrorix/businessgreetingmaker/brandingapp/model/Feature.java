/*
 * Holds one feature entry with four values that Gson reads (count, show_hide, status, title) and
 * two layout values, cellHeight and cellType, which have no @Expose or @SerializedName and are set
 * in code through their setters.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class Feature {
    /**
     * When Gson is built with excludeFieldsWithoutExposeAnnotation, this field and cellType are
     * neither read from nor written to JSON; without that option Gson would use the Java names as
     * keys. cellHeight is a primitive int, so it starts at 0.
     */
    private int cellHeight;

    /**
     * Starts as an empty string instead of null, so getCellType does not return null unless
     * setCellType is given null. Gson builds the object through its no-argument constructor, so
     * this initializer runs before any parsing.
     */
    private String cellType = "";

    @Expose
    @SerializedName("count")
    private Integer count;
    @Expose
    @SerializedName("show_hide")
    private Integer showHide;
    @Expose
    @SerializedName("status")
    private Integer status;
    @Expose
    @SerializedName("title")
    private String title;

    public int getCellHeight() {
        return cellHeight;
    }

    public String getCellType() {
        return cellType;
    }

    public Integer getCount() {
        return count;
    }

    public Integer getShowHide() {
        return showHide;
    }

    public Integer getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public void setCellHeight(int cellHeight) {
        this.cellHeight = cellHeight;
    }

    public void setCellType(String cellType) {
        this.cellType = cellType;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public void setShowHide(Integer showHide) {
        this.showHide = showHide;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
