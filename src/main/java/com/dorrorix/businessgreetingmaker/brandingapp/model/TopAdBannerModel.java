/*
 * Maps one element of the "AdBanner" array, which UserModel parses into its topAdBannerModel list.
 * Numeric ids and counters become boxed Integer fields, and names, links and text become String
 * fields. Gson fills the fields through the @SerializedName keys, and the class adds no logic, so
 * each getter returns exactly what was parsed. A key absent from the JSON leaves its field null,
 * and unboxing such an Integer, for example int n = getTotal_page(), throws NullPointerException.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class TopAdBannerModel {

    /**
     * The "a_cat_*" fields and the "cat_*" fields come from separate keys; nothing here links
     * aCatId to cat_id or fills one from the other.
     */
    @SerializedName("a_cat_id")
    @Expose
    private Integer aCatId;
    @SerializedName("a_cat_name")
    @Expose
    private String aCatName;
    @SerializedName("a_cat_type")
    @Expose
    private Integer aCatType;
    /**
     * The JSON key is "adbanner_url", but the accessors are getAdBannerUrl and setAdBannerUrl with
     * a capital B, so a search for the key text finds only this annotation.
     */
    @SerializedName("adbanner_url")
    @Expose
    private String adbannerUrl;
    /**
     * Its accessors are getBannerType and setBannerType, unlike the underscored accessor names
     * kept for the other snake_case fields.
     */
    @SerializedName("banner_type")
    @Expose
    private String banner_type;
    @SerializedName("card_id")
    @Expose
    private Integer card_id;
    @SerializedName("cat_id")
    @Expose
    private Integer cat_id;
    @SerializedName("cat_name")
    @Expose
    private String cat_name;
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("logo")
    @Expose
    private String logo;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * Held as parsed; no code here sorts by it or checks that values are unique.
     */
    @SerializedName("order")
    @Expose
    private Integer order;
    @SerializedName("package_id")
    @Expose
    private Integer package_id;
    @SerializedName("remark")
    @Expose
    private String remark;
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("thumb")
    @Expose
    private String thumb;
    @SerializedName("total_page")
    @Expose
    private Integer total_page;
    /**
     * "type" and "banner_type" are distinct keys with independent values.
     */
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("whatsapp_text")
    @Expose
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
