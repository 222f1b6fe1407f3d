package com.dorrorix.businessgreetingmaker.brandingapp.model;

import androidx.annotation.Keep;

import e7.a_2;
import e7.c_2;

/**
 * All numeric fields are boxed Integer, so each is null until set. Unboxing a null one, as in int
 * n = getId(), throws NullPointerException.
 */
@Keep
public class TopAdBannerModel {

    /**
     * aCatId, aCatName and aCatType are distinct from cat_id and cat_name, and the two groups are
     * set and read independently.
     */
    @c_2("a_cat_id")
    @a_2
    private Integer aCatId;
    @c_2("a_cat_name")
    @a_2
    private String aCatName;
    @c_2("a_cat_type")
    @a_2
    private Integer aCatType;
    /**
     * The field is spelled adbannerUrl but the getter and setter use AdBannerUrl, so a rename has
     * to cover both spellings.
     */
    @c_2("adbanner_url")
    @a_2
    private String adbannerUrl;
    /**
     * banner_type is exposed as getBannerType/setBannerType, while most other underscore fields
     * keep the underscore in their accessor names.
     */
    @c_2("banner_type")
    @a_2
    private String banner_type;
    @c_2("card_id")
    @a_2
    private Integer card_id;
    @c_2("cat_id")
    @a_2
    private Integer cat_id;
    @c_2("cat_name")
    @a_2
    private String cat_name;
    @c_2("id")
    @a_2
    private Integer id;
    @c_2("logo")
    @a_2
    private String logo;
    @c_2("name")
    @a_2
    private String name;
    /**
     * order is an Integer with no range check. Sorting by it has to handle null entries, because
     * Integer.compareTo throws on a null argument.
     */
    @c_2("order")
    @a_2
    private Integer order;
    @c_2("package_id")
    @a_2
    private Integer package_id;
    @c_2("remark")
    @a_2
    private String remark;
    @c_2("status")
    @a_2
    private Integer status;
    @c_2("thumb")
    @a_2
    private String thumb;
    @c_2("total_page")
    @a_2
    private Integer total_page;
    @c_2("type")
    @a_2
    private String type;
    /**
     * whatsapp_text, remark and name are plain Strings with no length or content limit applied
     * here.
     */
    @c_2("whatsapp_text")
    @a_2
    private String whatsapp_text;

    public Integer getACatId() {
        return aCatId;
    }

    public String getACatName() {
        return aCatName;
    }

    public Integer getACatType() {
        return aCatType;
    }

    public String getAdBannerUrl() {
        return adbannerUrl;
    }

    public String getBannerType() {
        return banner_type;
    }

    public Integer getCard_id() {
        return card_id;
    }

    public Integer getCat_id() {
        return cat_id;
    }

    public String getCat_name() {
        return cat_name;
    }

    public Integer getId() {
        return id;
    }

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public Integer getOrder() {
        return order;
    }

    public Integer getPackage_id() {
        return package_id;
    }

    public String getRemark() {
        return remark;
    }

    public Integer getStatus() {
        return status;
    }

    public String getThumb() {
        return thumb;
    }

    public Integer getTotal_page() {
        return total_page;
    }

    public String getType() {
        return type;
    }

    public String getWhatsapp_text() {
        return whatsapp_text;
    }

    public void setACatId(Integer aCatId) {
        this.aCatId = aCatId;
    }

    public void setACatName(String aCatName) {
        this.aCatName = aCatName;
    }

    public void setACatType(Integer aCatType) {
        this.aCatType = aCatType;
    }

    public void setAdBannerUrl(String adbannerUrl) {
        this.adbannerUrl = adbannerUrl;
    }

    public void setBannerType(String banner_type) {
        this.banner_type = banner_type;
    }

    public void setCard_id(Integer card_id) {
        this.card_id = card_id;
    }

    public void setCat_id(Integer cat_id) {
        this.cat_id = cat_id;
    }

    public void setCat_name(String cat_name) {
        this.cat_name = cat_name;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrder(Integer order) {
        this.order = order;
    }

    public void setPackage_id(Integer package_id) {
        this.package_id = package_id;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setTotal_page(Integer total_page) {
        this.total_page = total_page;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setWhatsapp_text(String whatsapp_text) {
        this.whatsapp_text = whatsapp_text;
    }
}
