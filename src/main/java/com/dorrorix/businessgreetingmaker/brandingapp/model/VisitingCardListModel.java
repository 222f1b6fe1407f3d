/*
 * Read-only: Gson fills the fields from a card-list reply by their SerializedName keys, and the
 * getters hand them back unchanged, with no setters or checks.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One card of the user's visiting-card wallet, as the card list endpoints return it.
 */
@Keep
public class VisitingCardListModel {
    /**
     * An Integer, so it is null when the reply omits it; unbox it only after a null check.
     */
    @SerializedName("id")
    @Expose
    private Integer id;

    @SerializedName("company_name")
    @Expose
    private String companyName;

    @SerializedName("person_name")
    @Expose
    private String personName;

    @SerializedName("mobile_1")
    @Expose
    private String mobile1;

    /**
     * The second mobile, address and image slots are separate keys ("mobile_2", "address_2",
     * "image_2") and stay null whenever the reply leaves them out.
     */
    @SerializedName("mobile_2")
    @Expose
    private String mobile2;

    @SerializedName("email")
    @Expose
    private String email;

    @SerializedName("website")
    @Expose
    private String website;

    @SerializedName("address_1")
    @Expose
    private String address1;

    @SerializedName("address_2")
    @Expose
    private String address2;

    /**
     * image1 and image2 are kept as the raw strings the server sends; this class neither loads nor
     * checks them.
     */
    @SerializedName("image_1")
    @Expose
    private String image1;

    @SerializedName("image_2")
    @Expose
    private String image2;

    public Integer getId() {
        return id;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getPersonName() {
        return personName;
    }

    public String getMobile1() {
        return mobile1;
    }

    public String getMobile2() {
        return mobile2;
    }

    public String getEmail() {
        return email;
    }

    public String getWebsite() {
        return website;
    }

    public String getAddress1() {
        return address1;
    }

    public String getAddress2() {
        return address2;
    }

    public String getImage1() {
        return image1;
    }

    public String getImage2() {
        return image2;
    }
}
