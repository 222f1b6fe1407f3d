/*
 * Holds the user's profile fields under the JSON keys named in their SerializedName annotations;
 * Gson can fill it, and the public setters let code change any field with no checks on the values.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class UserPersonalPost {
    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("mobile")
    @Expose
    private String mobile;

    @SerializedName("email")
    @Expose
    private String email;

    /**
     * The JSON key is "google_id" while the Java name is googleId; keep the annotation if the
     * field is renamed.
     */
    @SerializedName("google_id")
    @Expose
    private String googleId;

    @SerializedName("profile")
    @Expose
    private String profile;

    /**
     * The care fields keep snake_case names while their accessors are getCareEmail and
     * getCareMobileNo. Either side can be renamed as long as the annotation key stays the same.
     */
    @SerializedName("care_email")
    @Expose
    private String care_email;

    @SerializedName("care_mobile_no")
    @Expose
    private String care_mobile_no;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getGoogleId() {
        return googleId;
    }

    public void setGoogleId(String googleId) {
        this.googleId = googleId;
    }

    public String getProfile() {
        return profile;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    public String getCareEmail() {
        return care_email;
    }

    public void setCareEmail(String care_email) {
        this.care_email = care_email;
    }

    public String getCareMobileNo() {
        return care_mobile_no;
    }

    public void setCareMobileNo(String care_mobile_no) {
        this.care_mobile_no = care_mobile_no;
    }
}
