/*
 * Maps one business-card record from JSON: the business and contact details, logo, status, date,
 * user id, total days and payment expiry, and the card's name, URL, thumbnail and price. Its first
 * thirteen keys match those of BusinessCardUserDataModel. It adds price, card_name, card_url and
 * card_thumb. The two classes share no base type, so a change to a common key has to be made in
 * both. Values are stored as Gson reads them, with no checks.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class BusinessCardReadyDataModel {
    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("business_name")
    private String businessName;
    @Expose
    @SerializedName("contact_person_name")
    private String contactPersonName;
    @Expose
    @SerializedName("address")
    private String address;
    @Expose
    @SerializedName("logo")
    private String logo;
    /**
     * Stored as text, so a value sent as a JSON string keeps any leading zeros or leading plus
     * sign.
     */
    @Expose
    @SerializedName("mobile_no")
    private String mobileNo;
    @Expose
    @SerializedName("email_id")
    private String emailId;
    @Expose
    @SerializedName("website")
    private String website;
    @Expose
    @SerializedName("status")
    private Integer status;
    /**
     * Kept as a raw string, like payment_expire_date; nothing here parses or compares dates.
     */
    @Expose
    @SerializedName("date")
    private String date;
    @Expose
    @SerializedName("user_id")
    private Integer userId;
    /**
     * Same key and Integer type as in BusinessCardPaySuccessDataModel; null when absent.
     */
    @Expose
    @SerializedName("total_day")
    private Integer totalDay;
    @Expose
    @SerializedName("payment_expire_date")
    private String paymentExpireDate;
    /**
     * An Integer, so a JSON price with a fractional part, such as 9.5, makes Gson throw rather
     * than round.
     */
    @Expose
    @SerializedName("price")
    private Integer price;
    @Expose
    @SerializedName("card_name")
    private String cardName;
    /**
     * Set apart from cardThumb, so either may be null when its key is missing.
     */
    @Expose
    @SerializedName("card_url")
    private String cardUrl;
    @Expose
    @SerializedName("card_thumb")
    private String cardThumb;

    public String getAddress() {
        return address;
    }

    public String getBusinessName() {
        return businessName;
    }

    public String getCardName() {
        return cardName;
    }

    public String getCardThumb() {
        return cardThumb;
    }

    public String getCardUrl() {
        return cardUrl;
    }

    public String getContactPersonName() {
        return contactPersonName;
    }

    public String getDate() {
        return date;
    }

    public String getEmailId() {
        return emailId;
    }

    public Integer getId() {
        return id;
    }

    public String getLogo() {
        return logo;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public String getPaymentExpireDate() {
        return paymentExpireDate;
    }

    public Integer getPrice() {
        return price;
    }

    public Integer getStatus() {
        return status;
    }

    public Integer getTotalDay() {
        return totalDay;
    }

    public Integer getUserId() {
        return userId;
    }

    public String getWebsite() {
        return website;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public void setCardThumb(String cardThumb) {
        this.cardThumb = cardThumb;
    }

    public void setCardUrl(String cardUrl) {
        this.cardUrl = cardUrl;
    }

    public void setContactPersonName(String contactPersonName) {
        this.contactPersonName = contactPersonName;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public void setPaymentExpireDate(String paymentExpireDate) {
        this.paymentExpireDate = paymentExpireDate;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setTotalDay(Integer totalDay) {
        this.totalDay = totalDay;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public void setWebsite(String website) {
        this.website = website;
    }
}
