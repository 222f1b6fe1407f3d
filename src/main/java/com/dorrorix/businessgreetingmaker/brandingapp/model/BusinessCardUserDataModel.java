/*
 * Maps a business user's card details from JSON with Gson: business and contact names, address,
 * logo, phone, email, website, status, date, user id, total days and payment expiry. It has the
 * same thirteen keys that open BusinessCardReadyDataModel, but none of that class's card name,
 * URL, thumbnail or price. Getters return the fields as stored, and setters overwrite them without
 * checks.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class BusinessCardUserDataModel {
    /**
     * id and user_id are separate keys, and nothing here derives one from the other.
     */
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
    @Expose
    @SerializedName("mobile_no")
    private String mobileNo;
    @Expose
    @SerializedName("email_id")
    private String emailId;
    @Expose
    @SerializedName("website")
    private String website;
    /**
     * Boxed Integer, so a missing "status" key leaves null rather than 0.
     */
    @Expose
    @SerializedName("status")
    private Integer status;
    @Expose
    @SerializedName("date")
    private String date;
    @Expose
    @SerializedName("user_id")
    private Integer userId;
    @Expose
    @SerializedName("total_day")
    private Integer totalDay;
    /**
     * Kept as an unparsed string; nothing here relates it to totalDay or to date.
     */
    @Expose
    @SerializedName("payment_expire_date")
    private String paymentExpireDate;

    public String getAddress() {
        return address;
    }

    public String getBusinessName() {
        return businessName;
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
