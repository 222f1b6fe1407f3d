package com.dorrorix.businessgreetingmaker.brandingapp.model;

import androidx.annotation.Keep;

import e7.a_2;
import e7.c_2;

@Keep
public class LoginDataModel {
    /**
     * Stored as userModel but exposed through getUser and setUser, which match the "user" label
     * rather than the field name.
     */
    @a_2
    @c_2("user")
    private UserModel userModel;
    @a_2
    @c_2("token")
    private String token;
    @a_2
    @c_2("old_new")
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
