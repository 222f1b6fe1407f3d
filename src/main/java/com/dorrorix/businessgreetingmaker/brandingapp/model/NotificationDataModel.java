package com.dorrorix.businessgreetingmaker.brandingapp.model;

import androidx.annotation.Keep;

import e7.a_2;
import e7.c_2;

/**
 * Mixes camelCase accessors with underscore ones such as getCat_name and getTotal_page, and
 * callers must use these exact names. All fields are object types and read back null until set.
 */
@Keep
public class NotificationDataModel {
    @a_2
    @c_2("title")
    private String title;
    @a_2
    @c_2("desc")
    private String desc;
    @a_2
    @c_2("image")
    private String image;
    /**
     * Date and time are kept as two separate raw strings; combining or parsing them is left to the
     * caller.
     */
    @a_2
    @c_2("schedule_date")
    private String scheduleDate;
    @a_2
    @c_2("schedule_time")
    private String scheduleTime;
    /**
     * catType is a String here while aCatType is an Integer, so the two cannot be compared without
     * conversion.
     */
    @a_2
    @c_2("cat_type")
    private String catType;
    /**
     * catId and card_id are separate values. Compare either with equals rather than ==, because
     * boxed Integers above 127 are not guaranteed to be the same object.
     */
    @a_2
    @c_2("cat_id")
    private Integer catId;
    @a_2
    @c_2("notification_type")
    private String notificationType;
    @a_2
    @c_2("package_id")
    private Integer packageId;
    @a_2
    @c_2("cat_name")
    private String cat_name;
    @a_2
    @c_2("card_id")
    private Integer card_id;
    @a_2
    @c_2("total_page")
    private Integer total_page;
    @a_2
    @c_2("whatsapp_text")
    private String whatsapp_text;
    @a_2
    @c_2("a_cat_name")
    private String aCatName;
    @a_2
    @c_2("a_cat_id")
    private Integer aCatId;
    @a_2
    @c_2("banner_type")
    private String bannerType;
    @a_2
    @c_2("a_cat_type")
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
