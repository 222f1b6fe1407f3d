/*
 * Gson fills these fields from the login-OTP reply by their serialized keys; unlike ResponseModel,
 * data decodes straight into the nested Data type rather than staying an encrypted string.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of the login-OTP request: the envelope of ResponseModel, with a plain data object that
 * carries the refer code.
 */
@Keep
public class RegisterResponseModel {
    @SerializedName("flag")
    @Expose
    private boolean flag;

    @SerializedName("code")
    @Expose
    private Integer code;

    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("data")
    @Expose
    private Data data;

    /**
     * A primitive, so a reply without "flag" reads as false.
     */
    public boolean getFlag() {
        return flag;
    }

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Null when the reply has no data object, so check it before calling getReferCode.
     */
    public Data getData() {
        return data;
    }

    @Keep
    public static class Data {
        @SerializedName("refer_code")
        @Expose
        private String referCode;

        public String getReferCode() {
            return referCode;
        }
    }
}
