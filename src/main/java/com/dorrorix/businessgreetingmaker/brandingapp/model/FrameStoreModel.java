package com.dorrorix.businessgreetingmaker.brandingapp.model;

import androidx.annotation.Keep;

import e7.Exposed;
import e7.JsonName;

/**
 * Frame record linked to a user and a business by userId and businessId. All Integer fields may be
 * null, and unboxing a null throws NullPointerException.
 */
@Keep
public class FrameStoreModel {
    @Exposed
    @JsonName("business_id")
    private Integer businessId;
    @Exposed
    @JsonName("date")
    private String date;
    /**
     * ftype and type are separate keys in separate fields; one does not stand in for the other.
     */
    @Exposed
    @JsonName("ftype")
    private Integer ftype;
    @Exposed
    @JsonName("id")
    private Integer id;
    @Exposed
    @JsonName("name")
    private String name;
    @Exposed
    @JsonName("remark")
    private String remark;
    @Exposed
    @JsonName("thumb")
    private String thumb;
    @Exposed
    @JsonName("type")
    private Integer type;
    @Exposed
    @JsonName("user_id")
    private Integer userId;
    /**
     * zip and thumb are Strings held as given; nothing here checks their content.
     */
    @Exposed
    @JsonName("zip")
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
