package com.dorrorix.businessgreetingmaker.brandingapp.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The envelope of every API reply. A call succeeded when flag is true; code then tells a refusal
 * apart (AllConstants.StatusCodeClass), and data holds the AES-encrypted JSON payload.
 */
@Keep
public class ResponseModel {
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
    private String data;

    public boolean getFlag() {
        return flag;
    }

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getData() {
        return data;
    }
}
