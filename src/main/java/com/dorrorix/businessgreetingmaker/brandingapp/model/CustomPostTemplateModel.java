/*
 * Describes one downloadable custom post template as Gson reads it: category id, id and order
 * numbers, a date string, icon and zip strings with their sizes, a status, a paid_free flag and a
 * ctype. The accessors only read and assign fields.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class CustomPostTemplateModel {
    @Expose
    @SerializedName("category_id")
    private Integer categoryId;
    /**
     * date is kept as the raw JSON string; nothing here parses it or checks its format.
     */
    @Expose
    @SerializedName("date")
    private String date;
    @Expose
    @SerializedName("icon")
    private String icon;
    @Expose
    @SerializedName("id")
    private Integer id;
    /**
     * size is a String, while icon_size and zip_size below are Integer. Gson reads a JSON number
     * into a String field, but a non-numeric string sent to an Integer field makes parsing fail
     * with JsonSyntaxException.
     */
    @Expose
    @SerializedName("size")
    private String size;
    @Expose
    @SerializedName("status")
    private Integer status;
    @Expose
    @SerializedName("zip")
    private String zip;
    /**
     * The field cType maps the key "ctype" and has accessors getCType and setCType, while
     * CustomPostModel names the same key ctype.
     */
    @Expose
    @SerializedName("ctype")
    private Integer cType;
    @Expose
    @SerializedName("icon_size")
    private Integer iconSize;
    @Expose
    @SerializedName("order")
    private Integer order;
    /**
     * paid_free, status and order are Integer, so a missing key gives null, and unboxing that null
     * in an int comparison throws NullPointerException.
     */
    @Expose
    @SerializedName("paid_free")
    private Integer paidFree;
    @Expose
    @SerializedName("zip_size")
    private Integer zipSize;

    public Integer getCategoryId() {
        return categoryId;
    }

    public String getDate() {
        return date;
    }

    public String getIcon() {
        return icon;
    }

    public Integer getId() {
        return id;
    }

    public String getSize() {
        return size;
    }

    public Integer getStatus() {
        return status;
    }

    public String getZip() {
        return zip;
    }

    public Integer getCType() {
        return cType;
    }

    public Integer getIconSize() {
        return iconSize;
    }

    public Integer getOrder() {
        return order;
    }

    public Integer getPaidFree() {
        return paidFree;
    }

    public Integer getZipSize() {
        return zipSize;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    public void setCType(Integer cType) {
        this.cType = cType;
    }

    public void setIconSize(Integer iconSize) {
        this.iconSize = iconSize;
    }

    public void setOrder(Integer order) {
        this.order = order;
    }

    public void setPaidFree(Integer paidFree) {
        this.paidFree = paidFree;
    }

    public void setZipSize(Integer zipSize) {
        this.zipSize = zipSize;
    }

}
