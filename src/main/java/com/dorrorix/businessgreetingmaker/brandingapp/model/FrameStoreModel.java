/*
 * Describes one frame record as Gson reads it: ids for the frame, business and user, a name, a
 * remark and a date string, thumb and zip strings, and two integer kinds, ftype and type. The
 * accessors only read and assign fields and convert nothing.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class FrameStoreModel {
    /**
     * businessId and userId are Integer, so a missing key leaves null. Comparing two Integer
     * values with == compares references, which can fail for equal values above 127, so use
     * equals.
     */
    @Expose
    @SerializedName("business_id")
    private Integer businessId;
    /**
     * date is kept as the raw JSON string; nothing here parses it.
     */
    @Expose
    @SerializedName("date")
    private String date;
    /**
     * ftype and type are separate keys kept in separate fields, and no code here links them.
     */
    @Expose
    @SerializedName("ftype")
    private Integer ftype;
    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("remark")
    private String remark;
    @Expose
    @SerializedName("thumb")
    private String thumb;
    @Expose
    @SerializedName("type")
    private Integer type;
    @Expose
    @SerializedName("user_id")
    private Integer userId;
    @Expose
    @SerializedName("zip")
    private String zip;

    public Integer getBusinessId() {
        return businessId;
    }

    public String getDate() {
        return date;
    }

    public Integer getFtype() {
        return ftype;
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getRemark() {
        return remark;
    }

    public String getThumb() {
        return thumb;
    }

    public Integer getType() {
        return type;
    }

    public Integer getUserId() {
        return userId;
    }

    public String getZip() {
        return zip;
    }

    public void setBusinessId(Integer businessId) {
        this.businessId = businessId;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setFtype(Integer ftype) {
        this.ftype = ftype;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

}
