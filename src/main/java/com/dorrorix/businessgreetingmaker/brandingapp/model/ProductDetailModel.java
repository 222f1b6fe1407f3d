package com.dorrorix.businessgreetingmaker.brandingapp.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One product line of a payment transaction (PaymentTransactionModel.product_details): the logo
 * ZIP to download or the URL of the website or digital card that was made.
 */
@Keep
public class ProductDetailModel {
    @Expose
    @SerializedName("zip_file")
    private String zipFile;
    @Expose
    @SerializedName("redirect_url")
    private String redirectUrl;

    public String getZipFile() {
        return zipFile;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }
}
