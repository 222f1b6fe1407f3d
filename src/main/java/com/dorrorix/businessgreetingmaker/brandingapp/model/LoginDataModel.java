/*
 * Carries a login response parsed by Gson: the "user" object becomes a UserModel, and token and
 * old_new stay raw strings that are null when their key is missing.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class LoginDataModel {
    @Expose
    @SerializedName("user")
    private UserModel userModel;
    @Expose
    @SerializedName("token")
    private String token;
    @Expose
    @SerializedName("old_new")
    private String oldNew;

    public String getOldNew() {
        return oldNew;
    }

    public String getToken() {
        return token;
    }

    public UserModel getUser() {
        return userModel;
    }

    public void setOldNew(String oldNew) {
        this.oldNew = oldNew;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUser(UserModel userModel) {
        this.userModel = userModel;
    }
}
