/*
 * Holds one ticket record as Gson reads it: a ticket number, title, date string, status, creator
 * id and id, plus the "history" array as ChatHistoryModel entries from the raiseATicket package.
 * The accessors only pass values and the list reference in and out.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.model;

import androidx.annotation.Keep;

import com.dorrorix.businessgreetingmaker.brandingapp.raiseATicket.ChatHistoryModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class HistoryMessageData {
    /**
     * createdBy, id and status are Integer, so any of them can be null after parsing and must be
     * checked before unboxing.
     */
    @Expose
    @SerializedName("created_by")
    private Integer createdBy;
    @Expose
    @SerializedName("date")
    private String date;
    /**
     * Null rather than empty when the key is absent. getHistory returns the stored list itself, so
     * adding to it changes this object.
     */
    @Expose
    @SerializedName("history")
    private List<ChatHistoryModel> history = null;
    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("status")
    private Integer status;
    /**
     * ticketNo is a String, so leading zeros or letters in the ticket number survive parsing
     * unchanged.
     */
    @Expose
    @SerializedName("ticket_no")
    private String ticketNo;
    @Expose
    @SerializedName("title")
    private String title;

    public Integer getCreatedBy() {
        return createdBy;
    }

    public String getDate() {
        return date;
    }

    public List<ChatHistoryModel> getHistory() {
        return history;
    }

    public Integer getId() {
        return id;
    }

    public Integer getStatus() {
        return status;
    }

    public String getTicketNo() {
        return ticketNo;
    }

    public String getTitle() {
        return title;
    }

    public void setCreatedBy(Integer createdBy) {
        this.createdBy = createdBy;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setHistory(List<ChatHistoryModel> history) {
        this.history = history;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setTicketNo(String ticketNo) {
        this.ticketNo = ticketNo;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
