/*
 * Receives the Gson-parsed reply of an OTP check as three strings: language, "old_new" and token.
 * It has no logic beyond get and set.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class VerifyOTPModel {
    @SerializedName("language")
    @Expose
    private String language;
    /**
     * The "old_new" key is kept as raw text; no value of it is interpreted here, and a missing key
     * leaves null.
     */
    @SerializedName("old_new")
    @Expose
    private String oldNew;
    @SerializedName("token")
    @Expose
    private String token;

    public String getLanguage() {
        return language;
    }

    public String getOldNew() {
        return oldNew;
    }

    public String getToken() {
        return token;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setOldNew(String oldNew) {
        this.oldNew = oldNew;
    }

    public void setToken(String token) {
        this.token = token;
    }

}
