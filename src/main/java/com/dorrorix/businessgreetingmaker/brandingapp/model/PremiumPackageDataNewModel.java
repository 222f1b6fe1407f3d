package com.dorrorix.businessgreetingmaker.brandingapp.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Holder of {@link Package}, one element of the package lists that v5GetPremiumPackages and
 * redeemDorrorixPointPackages return.
 */
@Keep
public class PremiumPackageDataNewModel {

    /**
     * A premium package: the fields of PremiumPackageDataModel plus the icon, read under the
     * names the package screens use.
     */
    @Keep
    public static class Package extends PremiumPackageDataModel {
        @Expose
        @SerializedName("icon")
        private String icon;

        public String getIcon() {
            return icon;
        }

        public Float getFinalAmount() {
            return getFinal_amount() == null ? null : getFinal_amount().floatValue();
        }

        public Integer getPremiumDays() {
            return getPremium_days();
        }
    }
}
