package com.dorrorix.businessgreetingmaker.brandingapp.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One card of the visiting-card wallet: company and person, two numbers, email, website, two
 * address lines and the front and back photo URLs.
 */
@Keep
public class VisitingCardListModel {
    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("company_name")
    private String companyName;
    @Expose
    @SerializedName("person_name")
    private String personName;
    @Expose
    @SerializedName("mobile_1")
    private String mobile1;
    @Expose
    @SerializedName("mobile_2")
    private String mobile2;
    @Expose
    @SerializedName("email")
    private String email;
    @Expose
    @SerializedName("website")
    private String website;
    @Expose
    @SerializedName("address_1")
    private String address1;
    @Expose
    @SerializedName("address_2")
    private String address2;
    @Expose
    @SerializedName("image_1")
    private String image1;
    @Expose
    @SerializedName("image_2")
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
