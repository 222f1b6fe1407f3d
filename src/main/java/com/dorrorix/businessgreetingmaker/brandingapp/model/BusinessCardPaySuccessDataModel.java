/*
 * Holds two Gson-mapped values: payment_expire_date as an unparsed string and total_day as a
 * nullable Integer, each with a plain getter and setter.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class BusinessCardPaySuccessDataModel {

    @Expose
    @SerializedName("payment_expire_date")
    private String paymentExpireDate;
    /**
     * Null when "total_day" is absent, so callers must check it before unboxing.
     */
    @Expose
    @SerializedName("total_day")
    private Integer totalDay;

    public String getPaymentExpireDate() {
        return paymentExpireDate;
    }

    public Integer getTotalDay() {
        return totalDay;
    }

    public void setPaymentExpireDate(String paymentExpireDate) {
        this.paymentExpireDate = paymentExpireDate;
    }

    public void setTotalDay(Integer totalDay) {
        this.totalDay = totalDay;
    }
}
