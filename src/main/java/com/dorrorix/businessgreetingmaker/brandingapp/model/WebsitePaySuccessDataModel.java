/*
 * Gson-mapped result of a website payment: the web address, the expiry date as the server sends
 * it, and a day count, each bound to its JSON key and kept through code shrinking.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class WebsitePaySuccessDataModel {

    @SerializedName("web_url")
    @Expose
    private String webUrl;
    @SerializedName("payment_expire_date")
    @Expose
    private String paymentExpireDate;
    /**
     * Boxed, so it is null when the key is absent.
     */
    @SerializedName("total_day")
    @Expose
    private Integer totalDay;

    public String getPaymentExpireDate() {
        return paymentExpireDate;
    }

    public void setPaymentExpireDate(String paymentExpireDate) {
        this.paymentExpireDate = paymentExpireDate;
    }

    public Integer getTotalDay() {
        return totalDay;
    }

    public void setTotalDay(Integer totalDay) {
        this.totalDay = totalDay;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }
}
