/*
 * Carries one payment transaction record parsed by Gson: contact fields, order and payment
 * reference strings, state and status codes, the amount, and a nested list read from
 * "product_details". Fields map to the keys in their @SerializedName, and the accessors only read
 * or write them. Several getters, such as getProcessStatus and getStartTime, use camel-case names
 * that differ from the snake_case fields; this has no effect on parsing.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class PaymentTransactionModel {

    @Expose
    @SerializedName("countycode")
    private String countycode;
    @Expose
    @SerializedName("mobile")
    private String mobile;
    @Expose
    @SerializedName("order_id")
    private String orderId;
    @Expose
    @SerializedName("payment_ref_no")
    private String paymentRefNo;
    @Expose
    @SerializedName("payment_source_type")
    private String paymentSourceType;
    /**
     * Unlike the other keys, this one is camel-case, "paymentState", and must match the JSON
     * exactly. A response that sends a differently spelled key leaves this field null.
     */
    @Expose
    @SerializedName("paymentState")
    private String paymentState;
    @Expose
    @SerializedName("process_status")
    private Integer process_status;
    /**
     * Kept as the raw string from the JSON; no time parsing is done here.
     */
    @Expose
    @SerializedName("starttime")
    private String starttime;
    @Expose
    @SerializedName("status")
    private Integer status;
    /**
     * A Double, so a fractional amount such as 499.5 is kept as sent, unlike the Integer amounts
     * in the product and package models.
     */
    @Expose
    @SerializedName("subscription_amount")
    private Double subscriptionAmount;
    @Expose
    @SerializedName("transaction_for")
    private Integer transaction_for;
    /**
     * The explicit null is the same as the default. Gson replaces it with a list of
     * ProductDetailModel when the key is present, so getProductDetails returns null, not an empty
     * list, when product_details is absent.
     */
    @Expose
    @SerializedName("product_details")
    private List<ProductDetailModel> productDetailModels = null;

    public String getCountycode() {
        return countycode;
    }

    public String getMobile() {
        return mobile;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPaymentRefNo() {
        return paymentRefNo;
    }

    public String getPaymentSourceType() {
        return paymentSourceType;
    }

    public String getPaymentState() {
        return paymentState;
    }

    public Integer getProcessStatus() {
        return process_status;
    }

    public String getStartTime() {
        return starttime;
    }

    public Integer getStatus() {
        return status;
    }

    public Double getSubscriptionAmount() {
        return subscriptionAmount;
    }

    public Integer getTransactionFor() {
        return transaction_for;
    }

    public List<ProductDetailModel> getProductDetails() {
        return productDetailModels;
    }

    public void setCountycode(String countycode) {
        this.countycode = countycode;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPaymentRefNo(String paymentRefNo) {
        this.paymentRefNo = paymentRefNo;
    }

    public void setPaymentSourceType(String paymentSourceType) {
        this.paymentSourceType = paymentSourceType;
    }

    public void setPaymentState(String paymentState) {
        this.paymentState = paymentState;
    }

    public void setProcessStatus(Integer process_status) {
        this.process_status = process_status;
    }

    public void setStartTime(String starttime) {
        this.starttime = starttime;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setSubscriptionAmount(Double subscriptionAmount) {
        this.subscriptionAmount = subscriptionAmount;
    }

    public void setTransactionFor(Integer transaction_for) {
        this.transaction_for = transaction_for;
    }

    public void setProductDetails(List<ProductDetailModel> productDetailModels) {
        this.productDetailModels = productDetailModels;
    }
}
