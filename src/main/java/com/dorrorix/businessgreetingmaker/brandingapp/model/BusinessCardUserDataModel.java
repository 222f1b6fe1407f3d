package com.dorrorix.businessgreetingmaker.brandingapp.model;

import androidx.annotation.Keep;

import e7.a_2;
import e7.c_2;

/**
 * Business card holder details without the card's price, name, URL or thumbnail.
 * BusinessCardReadyDataModel repeats these same fields with no shared supertype, so keep both in
 * step.
 */
@Keep
public class BusinessCardUserDataModel {
    @a_2
    @c_2("id")
    private Integer id;
    @a_2
    @c_2("business_name")
    private String businessName;
    @a_2
    @c_2("contact_person_name")
    private String contactPersonName;
    @a_2
    @c_2("address")
    private String address;
    @a_2
    @c_2("logo")
    private String logo;
    @a_2
    @c_2("mobile_no")
    private String mobileNo;
    @a_2
    @c_2("email_id")
    private String emailId;
    @a_2
    @c_2("website")
    private String website;
    /**
     * Null when unset, so check for null before unboxing status or totalDay.
     */
    @a_2
    @c_2("status")
    private Integer status;
    /**
     * date and paymentExpireDate are plain strings with no parsing or format check. A malformed
     * value only fails where a caller parses it.
     */
    @a_2
    @c_2("date")
    private String date;
    @a_2
    @c_2("user_id")
    private Integer userId;
    @a_2
    @c_2("total_day")
    private Integer totalDay;
    @a_2
    @c_2("payment_expire_date")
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
