/*
 * Represents one premium package as Gson reads it from JSON: amounts, discount, a day count,
 * colour code strings, order and other integer codes, a purchase SKU string, feature text, and a
 * frame demo value, each bound to the key in its @SerializedName. The accessors only read or write
 * fields, and nothing is computed here. Values such as final_amount therefore come straight from
 * the response and are not derived from amount and discount. Boxed fields stay null for missing
 * keys.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

@Keep
public class PremiumPackageDataModel {
    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("name")
    private String name;
    /**
     * amount, monthly_amount, discount and final_amount are boxed Integers, and none is checked
     * against the others here. A fractional JSON value like 99.5 makes Gson throw a
     * JsonSyntaxException, and a missing key leaves null.
     */
    @Expose
    @SerializedName("amount")
    private Integer amount;
    @Expose
    @SerializedName("monthly_amount")
    private Integer monthly_amount;
    @Expose
    @SerializedName("discount")
    private Integer discount;
    @Expose
    @SerializedName("final_amount")
    private Integer final_amount;
    /**
     * An Integer count that is left null when absent. Nothing here turns it into a date or checks
     * that it is positive.
     */
    @Expose
    @SerializedName("premium_days")
    private Integer premium_days;
    @Expose
    @SerializedName("custom_frame")
    private Integer custom_frame;
    @Expose
    @SerializedName("status")
    private Integer status;
    /**
     * Colour codes are stored exactly as sent and their format is not validated. A bad value only
     * fails in whatever code later parses it.
     */
    @Expose
    @SerializedName("color_code")
    private String color_code;
    @Expose
    @SerializedName("color_code1")
    private String color_code1;
    @Expose
    @SerializedName("order")
    private Integer order;
    @Expose
    @SerializedName("trial_pack")
    private Integer trial_pack;
    @Expose
    @SerializedName("best_value")
    private Integer best_value;
    @Expose
    @SerializedName("google_purchase_sku")
    private String google_purchase_sku;
    @Expose
    @SerializedName("payment_mode")
    private String payment_mode;
    /**
     * features and not_ava_features each hold one raw string. Any splitting into separate entries
     * has to happen in the code that reads them.
     */
    @Expose
    @SerializedName("features")
    private String features;
    @Expose
    @SerializedName("not_ava_features")
    private String not_ava_features;
    @Expose
    @SerializedName("custom_frame_demo")
    private String custom_frame_demo;
    ArrayList<String> frameDemo;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Integer getAmount() {
        return amount;
    }

    public Integer getMonthly_amount() {
        return monthly_amount;
    }

    public Integer getDiscount() {
        return discount;
    }

    public Integer getFinal_amount() {
        return final_amount;
    }

    public Integer getPremium_days() {
        return premium_days;
    }

    public Integer getCustom_frame() {
        return custom_frame;
    }

    public Integer getStatus() {
        return status;
    }

    public String getColor_code() {
        return color_code;
    }

    public String getColor_code1() {
        return color_code1;
    }

    public Integer getOrder() {
        return order;
    }

    public Integer getTrial_pack() {
        return trial_pack;
    }

    public Integer getBest_value() {
        return best_value;
    }

    public String getGoogle_purchase_sku() {
        return google_purchase_sku;
    }

    public String getPayment_mode() {
        return payment_mode;
    }

    public String getFeatures() {
        return features;
    }

    public String getNot_ava_features() {
        return not_ava_features;
    }

    public String getCustom_frame_demo() {
        return custom_frame_demo;
    }

    public ArrayList<String> getFrameDemo() {
        return frameDemo;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAmount(Integer amount) {
        this.amount = amount;
    }

    public void setMonthly_amount(Integer monthly_amount) {
        this.monthly_amount = monthly_amount;
    }

    public void setDiscount(Integer discount) {
        this.discount = discount;
    }

    public void setFinal_amount(Integer final_amount) {
        this.final_amount = final_amount;
    }

    public void setPremium_days(Integer premium_days) {
        this.premium_days = premium_days;
    }

    public void setCustom_frame(Integer custom_frame) {
        this.custom_frame = custom_frame;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setColor_code(String color_code) {
        this.color_code = color_code;
    }

    public void setColor_code1(String color_code1) {
        this.color_code1 = color_code1;
    }

    public void setOrder(Integer order) {
        this.order = order;
    }

    public void setTrial_pack(Integer trial_pack) {
        this.trial_pack = trial_pack;
    }

    public void setBest_value(Integer best_value) {
        this.best_value = best_value;
    }

    public void setGoogle_purchase_sku(String google_purchase_sku) {
        this.google_purchase_sku = google_purchase_sku;
    }

    public void setPayment_mode(String payment_mode) {
        this.payment_mode = payment_mode;
    }

    public void setFeatures(String features) {
        this.features = features;
    }

    public void setNot_ava_features(String not_ava_features) {
        this.not_ava_features = not_ava_features;
    }

    public void setCustom_frame_demo(String custom_frame_demo) {
        this.custom_frame_demo = custom_frame_demo;
    }

    public void setFrameDemo(ArrayList<String> frameDemo) {
        this.frameDemo = frameDemo;
    }
}
