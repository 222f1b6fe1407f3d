/*
 * Holds a coupon entry as Gson reads it: the coupon code, a description and an integer discount.
 * The model only stores these values and does not apply the discount.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class ApplyCouponModel {
    /**
     * The key is "Discount" with a capital D. JSON that uses a lowercase "discount" would leave
     * this field null.
     */
    @SerializedName("Discount")
    @Expose
    private Integer discount;
    @SerializedName("coupon_code")
    @Expose
    private String couponCode;
    @SerializedName("desc")
    @Expose
    private String desc;

    public String getCouponCode() {
        return couponCode;
    }

    public String getDesc() {
        return desc;
    }

    public Integer getDiscount() {
        return discount;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDiscount(Integer discount) {
        this.discount = discount;
    }
}
