/*
 * Gson-mapped record of one redeemed-points history entry. It holds ids for the entry, user and
 * package, the total amount, the points used, the final package amount, a status and a raw date
 * string. A nested PremiumPackage carries the package's id, name and icon. It holds data only; the
 * getters and setters contain no logic.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.referAndEarn;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class RedeemDorrorixPointHistoryModel {

    /**
     * Boxed Integer fields like this one stay null when their key is missing or null in the JSON.
     */
    @SerializedName("id")
    @Expose
    private Integer id;

    @SerializedName("user_id")
    @Expose
    private Integer userId;

    @SerializedName("package_id")
    @Expose
    private Integer packageId;

    /**
     * Declared as primitive float, so a field absent from the JSON reads as 0.0 rather than null.
     * The Integer fields stay null instead, and dorrorixPoint below follows the same rule as this
     * one.
     */
    @SerializedName("total_amount")
    @Expose
    private float totalAmount;

    @SerializedName("dorrorix_point")
    @Expose
    private float dorrorixPoint;

    @SerializedName("package_final_amount")
    @Expose
    private Integer packageFinalAmount;

    @SerializedName("status")
    @Expose
    private Integer status;

    /**
     * Kept as the raw JSON string; no date parsing happens here.
     */
    @SerializedName("date")
    @Expose
    private String date;

    /**
     * Nested object under the "premium_package" key; it is null when the key is absent.
     */
    @SerializedName("premium_package")
    @Expose
    private PremiumPackage premiumPackage;

    public float getDorrorixPoint() {
        return dorrorixPoint;
    }

    public String getDate() {
        return date;
    }

    public Integer getId() {
        return id;
    }

    public Integer getPackageFinalAmount() {
        return packageFinalAmount;
    }

    public Integer getPackageId() {
        return packageId;
    }

    public PremiumPackage getPremiumPackage() {
        return premiumPackage;
    }

    public Integer getStatus() {
        return status;
    }

    public float getTotalAmount() {
        return totalAmount;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setDorrorixPoint(float dorrorixPoint) {
        this.dorrorixPoint = dorrorixPoint;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setPackageFinalAmount(Integer packageFinalAmount) {
        this.packageFinalAmount = packageFinalAmount;
    }

    public void setPackageId(Integer packageId) {
        this.packageId = packageId;
    }

    public void setPremiumPackage(PremiumPackage premiumPackage) {
        this.premiumPackage = premiumPackage;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setTotalAmount(float total_amount) {
        this.totalAmount = total_amount;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    /**
     * Maps the "premium_package" object. Like the outer class it is kept through shrinking, and it
     * holds only an id, a name and an icon.
     */
    @Keep
    public class PremiumPackage {

        @SerializedName("id")
        @Expose
        private Integer id;

        @SerializedName("name")
        @Expose
        private String name;

        @SerializedName("icon")
        @Expose
        private String icon;

        public String getIcon() {
            return icon;
        }

        public Integer getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
