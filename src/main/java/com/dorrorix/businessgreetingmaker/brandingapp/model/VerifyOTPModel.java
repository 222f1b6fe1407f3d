package com.dorrorix.businessgreetingmaker.brandingapp.model;

import androidx.annotation.Keep;

import e7.a_2;
import e7.c_2;

/**
 * All three values are Strings that start as null, and nothing here checks the format of oldNew or
 * token.
 */
@Keep
public class VerifyOTPModel {
    @c_2("language")
    @a_2
    private String language;
    @c_2("old_new")
    @a_2
    private String oldNew;
    @c_2("token")
    @a_2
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
