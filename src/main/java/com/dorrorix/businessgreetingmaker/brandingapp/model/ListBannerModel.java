/*
 * Represents one banner entry as Gson reads it from a JSON object. Each private field is bound to
 * the JSON key named in its @SerializedName, and the getters and setters only read and write those
 * fields, with no checks or conversion. Dates, URLs, type codes and text stay as the raw strings
 * the JSON supplied. Numbers use boxed Integer, so any key the JSON leaves out or sends as null
 * stays null. Nothing is shared between instances and no call order is needed.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class ListBannerModel {
    /**
     * Integer rather than int, so an absent id reads back as null. Unboxing it, for example
     * comparing it with an int, then throws NullPointerException.
     */
    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("cat_name")
    private String catName;
    /**
     * Kept as the string sent in the JSON. No date parsing happens here, so any format check
     * belongs to the code that reads it.
     */
    @Expose
    @SerializedName("banner_date")
    private String bannerDate;
    @Expose
    @SerializedName("thumb")
    private String thumb;
    @Expose
    @SerializedName("banner_type")
    private String bannerType;
    @Expose
    @SerializedName("status")
    private Integer status;
    @Expose
    @SerializedName("cat_id")
    private Integer catId;
    @Expose
    @SerializedName("order")
    private Integer order;
    @Expose
    @SerializedName("total_page")
    private Integer totalPage;
    @Expose
    @SerializedName("adbanner_url")
    private String adBannerUrl;
    /**
     * aCatName, aCatId and aCatType come from their own keys and are filled independently of
     * catName and catId. A response may set one group and leave the other null.
     */
    @Expose
    @SerializedName("a_cat_name")
    private String aCatName;
    @Expose
    @SerializedName("a_cat_id")
    private Integer aCatId;
    @Expose
    @SerializedName("whatsapp_text")
    private String whatsappText;
    @Expose
    @SerializedName("banner_for")
    private String bannerFor;
    @Expose
    @SerializedName("card_id")
    private Integer cardId;
    @Expose
    @SerializedName("position")
    private Integer position;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("logo")
    private String logo;
    @Expose
    @SerializedName("type")
    private String type;
    @Expose
    @SerializedName("package_id")
    private Integer packageId;
    @Expose
    @SerializedName("remark")
    private String remark;
    /**
     * Integer here, while bannerType and type are Strings. A non-numeric value under a_cat_type
     * therefore makes Gson fail the whole object with a JsonSyntaxException.
     */
    @Expose
    @SerializedName("a_cat_type")
    private Integer aCatType;

    public Integer getId() {
        return id;
    }

    public String getCatName() {
        return catName;
    }

    public String getBannerDate() {
        return bannerDate;
    }

    public String getThumb() {
        return thumb;
    }

    public String getBannerType() {
        return bannerType;
    }

    public Integer getStatus() {
        return status;
    }

    public Integer getCatId() {
        return catId;
    }

    public Integer getOrder() {
        return order;
    }

    public Integer getTotalPage() {
        return totalPage;
    }

    public String getAdBannerUrl() {
        return adBannerUrl;
    }

    /**
     * Accessor names such as getACatName differ in case from the field aCatName. Gson works on
     * fields, so these names do not affect the JSON mapping.
     */
    public String getACatName() {
        return aCatName;
    }

    public Integer getACatId() {
        return aCatId;
    }

    public String getWhatsappText() {
        return whatsappText;
    }

    public String getBannerFor() {
        return bannerFor;
    }

    public Integer getCardId() {
        return cardId;
    }

    public Integer getPosition() {
        return position;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getType() {
        return type;
    }

    public Integer getPackageId() {
        return packageId;
    }

    public String getRemark() {
        return remark;
    }

    public Integer getACatType() {
        return aCatType;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setCatName(String catName) {
        this.catName = catName;
    }

    public void setBannerDate(String bannerDate) {
        this.bannerDate = bannerDate;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setBannerType(String bannerType) {
        this.bannerType = bannerType;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setCatId(Integer catId) {
        this.catId = catId;
    }

    public void setOrder(Integer order) {
        this.order = order;
    }

    public void setTotalPage(Integer totalPage) {
        this.totalPage = totalPage;
    }

    public void setAdBannerUrl(String adBannerUrl) {
        this.adBannerUrl = adBannerUrl;
    }

    public void setACatName(String aCatName) {
        this.aCatName = aCatName;
    }

    public void setACatId(Integer aCatId) {
        this.aCatId = aCatId;
    }

    public void setWhatsappText(String whatsappText) {
        this.whatsappText = whatsappText;
    }

    public void setBannerFor(String bannerFor) {
        this.bannerFor = bannerFor;
    }

    public void setCardId(Integer cardId) {
        this.cardId = cardId;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setPackageId(Integer packageId) {
        this.packageId = packageId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setACatType(Integer aCatType) {
        this.aCatType = aCatType;
    }
}
