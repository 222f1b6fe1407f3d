/*
 * Describes one home pop-up banner as Gson reads it. It holds two sets of category values
 * (a_cat_id, a_cat_name, a_cat_type, and separately cat_id, cat_name), an ad banner URL,
 * banner_type and type strings, display data (logo, name, thumb, remark, order, status), a
 * package_id, a card_id, a total_page count and a whatsapp_text string. Fields and accessors are
 * declared in mixed order, which Java allows and which does not change how Gson maps keys.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class HomePopUpBannerModel {
    /**
     * The field aCatId maps the key "a_cat_id". The aCat accessors use an upper-case A
     * (getACatId), while the cat_ accessors keep their underscores.
     */
    @Expose
    @SerializedName("a_cat_id")
    private Integer aCatId;
    /**
     * The accessors are getAdBannerUrl and setAdBannerUrl with a capital B, while the field is
     * adbannerUrl and the key is "adbanner_url".
     */
    @Expose
    @SerializedName("adbanner_url")
    private String adbannerUrl;
    @Expose
    @SerializedName("a_cat_name")
    private String aCatName;

    /**
     * Reads the banner_type field, which is declared further down; Java resolves fields regardless
     * of declaration order. The JSON key is "banner_type", not "bannerType".
     */
    public String getBannerType() {
        return banner_type;
    }

    public void setBannerType(String banner_type) {
        this.banner_type = banner_type;
    }
    @Expose
    @SerializedName("a_cat_type")
    private Integer aCatType;
    @Expose
    @SerializedName("banner_type")
    private String banner_type;

    /**
     * cat_id and cat_name come from different keys than a_cat_id and a_cat_name, and nothing here
     * copies or compares one set with the other.
     */
    public Integer getCat_id() {
        return cat_id;
    }

    public void setCat_id(Integer cat_id) {
        this.cat_id = cat_id;
    }
    public String getCat_name() {
        return cat_name;
    }

    public void setCat_name(String cat_name) {
        this.cat_name = cat_name;
    }
    /**
     * card_id is an Integer that stays null when the payload lacks the key, so unboxing it to int
     * throws NullPointerException.
     */
    public Integer getCard_id() {
        return card_id;
    }

    public void setCard_id(Integer card_id) {
        this.card_id = card_id;
    }

    @Expose
    @SerializedName("cat_id")
    private Integer cat_id;
    @Expose
    @SerializedName("cat_name")
    private String cat_name;
    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("logo")
    private String logo;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("order")
    private Integer order;
    @Expose
    @SerializedName("package_id")
    private Integer package_id;
    @Expose
    @SerializedName("remark")
    private String remark;
    @Expose
    @SerializedName("status")
    private Integer status;
    @Expose
    @SerializedName("thumb")
    private String thumb;
    @Expose
    @SerializedName("total_page")
    private Integer total_page;
    /**
     * type is a String here, while the type fields in the other models are Integer, so compare it
     * with equals against a string rather than with ==, which checks references.
     */
    @Expose
    @SerializedName("type")
    private String type;
    /**
     * whatsapp_text is kept as the raw JSON string; nothing here encodes or trims it.
     */
    @Expose
    @SerializedName("whatsapp_text")
    private String whatsapp_text;
    @Expose
    @SerializedName("card_id")
    private Integer card_id;
    public Integer getACatId() {
        return aCatId;
    }

    public String getAdBannerUrl() {
        return adbannerUrl;
    }

    public String getACatName() {
        return aCatName;
    }

    public Integer getACatType() {
        return aCatType;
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

    /**
     * total_page is Integer, so it is null when the key is missing, and arithmetic such as
     * getTotal_page() - 1 then throws NullPointerException.
     */
    public void setTotal_page(Integer total_page) {
        this.total_page = total_page;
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
    public void setAdBannerUrl(String adbannerUrl) {
        this.adbannerUrl = adbannerUrl;
    }

    public void setACatName(String aCatName) {
        this.aCatName = aCatName;
    }

    public void setACatType(Integer aCatType) {
        this.aCatType = aCatType;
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

    public void setType(String type) {
        this.type = type;
    }

    public void setWhatsapp_text(String whatsapp_text) {
        this.whatsapp_text = whatsapp_text;
    }

}
