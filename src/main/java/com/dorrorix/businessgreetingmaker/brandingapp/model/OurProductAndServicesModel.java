/*
 * Represents one product or service entry read by Gson from JSON: id, name, amount, video link,
 * status, and contact and payment fields. Each field is bound to the key in its @SerializedName,
 * and the accessors read and write the fields directly with no checks.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class OurProductAndServicesModel {
    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("product_name")
    private String productName;
    /**
     * A boxed Integer, so a missing key leaves null. A fractional JSON value such as 9.5 makes
     * Gson throw a JsonSyntaxException.
     */
    @Expose
    @SerializedName("amount")
    private Integer amount;
    @Expose
    @SerializedName("video_link")
    private String videoLink;
    @Expose
    @SerializedName("status")
    private Integer status;
    @Expose
    @SerializedName("mobile_no")
    private String mobile_no;
    @Expose
    @SerializedName("email_id")
    private String email_id;
    @Expose
    @SerializedName("payment_mode")
    private String payment_mode;
    /**
     * The JSON key whatsup_mobile_no is matched exactly as spelled. The accessor names
     * getWhatsUp_mobile_no and setWhatsUp_mobile_no play no part in parsing.
     */
    @Expose
    @SerializedName("whatsup_mobile_no")
    private String whatsup_mobile_no;

    public Integer getId() {
        return id;
    }

    public String getProductName() {
        return productName;
    }

    public Integer getAmount() {
        return amount;
    }

    public String getVideoLink() {
        return videoLink;
    }

    public Integer getStatus() {
        return status;
    }

    public String getMobile_no() {
        return mobile_no;
    }

    public String getEmail_id() {
        return email_id;
    }

    public String getPayment_mode() {
        return payment_mode;
    }

    public String getWhatsUp_mobile_no() {
        return whatsup_mobile_no;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setAmount(Integer amount) {
        this.amount = amount;
    }

    public void setVideoLink(String videoLink) {
        this.videoLink = videoLink;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setMobile_no(String mobile_no) {
        this.mobile_no = mobile_no;
    }

    public void setEmail_id(String email_id) {
        this.email_id = email_id;
    }

    public void setPayment_mode(String payment_mode) {
        this.payment_mode = payment_mode;
    }

    /**
     * The parameter is named mobile_no, which hides the mobile_no field inside this method. The
     * value is stored in whatsup_mobile_no, and the mobile_no field is left unchanged.
     */
    public void setWhatsUp_mobile_no(String mobile_no) {
        this.whatsup_mobile_no = mobile_no;
    }
}
