package com.dorrorix.businessgreetingmaker.brandingapp.raiseATicket;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One message of a ticket's conversation. User id 1 is the support team; any other id is the user
 * who raised the ticket. path holds the attachments, comma-joined; audio the voice note.
 */
@Keep
public class ChatHistoryModel implements Serializable {
    @Expose
    @SerializedName("support_id")
    private Integer supportId;
    @Expose
    @SerializedName("user_id")
    private int userId;
    @Expose
    @SerializedName("desc")
    private String desc;
    @Expose
    @SerializedName("path")
    private String path;
    @Expose
    @SerializedName("audio")
    private String audio;
    @Expose
    @SerializedName("date")
    private String date;
    @Expose
    @SerializedName("time")
    private String time;

    public Integer getSupportId() {
        return supportId;
    }

    public int getUserId() {
        return userId;
    }

    public String getDesc() {
        return desc;
    }

    public String getPath() {
        return path;
    }

    public String getAudio() {
        return audio;
    }

    public String getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }
}
