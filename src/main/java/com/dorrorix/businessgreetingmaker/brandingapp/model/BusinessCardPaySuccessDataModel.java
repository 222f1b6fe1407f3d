package com.dorrorix.businessgreetingmaker.brandingapp.model;

import androidx.annotation.Keep;

import e7.a_2;
import e7.c_2;

/**
 * Holds payment_expire_date and total_day, the same two values that BusinessCardReadyDataModel and
 * BusinessCardUserDataModel carry. Both are null when unset.
 */
@Keep
public class BusinessCardPaySuccessDataModel {

    @a_2
    @c_2("payment_expire_date")
    private String paymentExpireDate;
    @a_2
    @c_2("total_day")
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
