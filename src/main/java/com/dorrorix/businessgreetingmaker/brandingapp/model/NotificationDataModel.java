/*
 * Carries the payload of one notification as Gson reads it from JSON. Title, text, image, and
 * schedule date and time are raw strings; the category, card, package and page fields use the same
 * JSON keys as ListBannerModel. Each field maps to the key in its @SerializedName, and the
 * accessors just read or write it, so a missing key leaves the field null.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class NotificationDataModel {
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("desc")
    private String desc;
    @Expose
    @SerializedName("image")
    private String image;
    /**
     * scheduleDate and scheduleTime arrive as two separate strings and are neither joined nor
     * parsed here. Code that needs a point in time must combine them itself.
     */
    @Expose
    @SerializedName("schedule_date")
    private String scheduleDate;
    @Expose
    @SerializedName("schedule_time")
    private String scheduleTime;
    /**
     * catType is a String while aCatType is an Integer, so the two keys arrive in different
     * shapes. a_cat_type must be a number or a numeric string, or Gson throws a
     * JsonSyntaxException for the whole object.
     */
    @Expose
    @SerializedName("cat_type")
    private String catType;
    /**
     * A boxed Integer, like card_id and packageId, so it stays null when absent and must be
     * checked before unboxing.
     */
    @Expose
    @SerializedName("cat_id")
    private Integer catId;
    @Expose
    @SerializedName("notification_type")
    private String notificationType;
    @Expose
    @SerializedName("package_id")
    private Integer packageId;
    @Expose
    @SerializedName("cat_name")
    private String cat_name;
    @Expose
    @SerializedName("card_id")
    private Integer card_id;
    @Expose
    @SerializedName("total_page")
    private Integer total_page;
    @Expose
    @SerializedName("whatsapp_text")
    private String whatsapp_text;
    @Expose
    @SerializedName("a_cat_name")
    private String aCatName;
    @Expose
    @SerializedName("a_cat_id")
    private Integer aCatId;
    @Expose
    @SerializedName("banner_type")
    private String bannerType;
    @Expose
    @SerializedName("a_cat_type")
    private Integer aCatType;

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getImage() {
        return image;
    }

    public String getScheduleDate() {
        return scheduleDate;
    }

    public String getScheduleTime() {
        return scheduleTime;
    }

    public String getCatType() {
        return catType;
    }

    public Integer getCatId() {
        return catId;
    }

    public String getNotificationType() {
        return notificationType;
    }

    public Integer getPackageId() {
        return packageId;
    }

    public String getCat_name() {
        return cat_name;
    }

    public Integer getCard_id() {
        return card_id;
    }

    public Integer getTotal_page() {
        return total_page;
    }

    public String getWhatsapp_text() {
        return whatsapp_text;
    }

    public String getACatName() {
        return aCatName;
    }

    public Integer getACatId() {
        return aCatId;
    }

    public String getBannerType() {
        return bannerType;
    }

    public Integer getACatType() {
        return aCatType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setScheduleDate(String scheduleDate) {
        this.scheduleDate = scheduleDate;
    }

    public void setScheduleTime(String scheduleTime) {
        this.scheduleTime = scheduleTime;
    }

    public void setCatType(String catType) {
        this.catType = catType;
    }

    public void setCatId(Integer catId) {
        this.catId = catId;
    }

    public void setNotificationType(String notificationType) {
        this.notificationType = notificationType;
    }

    public void setPackageId(Integer packageId) {
        this.packageId = packageId;
    }

    public void setCat_name(String cat_name) {
        this.cat_name = cat_name;
    }

    public void setCard_id(Integer card_id) {
        this.card_id = card_id;
    }

    public void setTotal_page(Integer total_page) {
        this.total_page = total_page;
    }

    public void setWhatsapp_text(String whatsapp_text) {
        this.whatsapp_text = whatsapp_text;
    }

    public void setACatName(String aCatName) {
        this.aCatName = aCatName;
    }

    public void setACatId(Integer aCatId) {
        this.aCatId = aCatId;
    }

    public void setBannerType(String bannerType) {
        this.bannerType = bannerType;
    }

    public void setACatType(Integer aCatType) {
        this.aCatType = aCatType;
    }
}
