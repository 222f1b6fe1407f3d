/*
 * Holds one support ticket as parsed by Gson: each field names its JSON key, and nested objects
 * fill the two inner category classes and a list of support messages. Numeric fields are boxed
 * Integers, so a missing key leaves null, not zero. The model and both inner classes are
 * Serializable so TicketHistoryAdapter can put a whole ticket in an intent, and @Keep stops
 * shrinking from removing members that only reflection touches. @Expose matters only if the Gson
 * instance requires it.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.raiseATicket;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

@Keep
 public  class TicketHistoryModel implements Serializable {

    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("main_id")
    private Integer mainId;
    @Expose
    @SerializedName("sub_id")
    private Integer subId;
    @Expose
    @SerializedName("created_by")
    private Integer createdBy;
    /**
     * TicketHistoryAdapter.formatDate expects yyyy-MM-dd and returns null for text it can't parse.
     */
    @Expose
    @SerializedName("date")
    private String date;
    /**
     * The adapter treats 1 as open and any other value as closed.
     */
    @Expose
    @SerializedName("status")
    private Integer status;
    @Expose
    @SerializedName("ticket_no")
    private Integer ticketNo;
    /**
     * The adapter reads its icon outside any try, so it must be non-null for display.
     */
    @Expose
    @SerializedName("maincategory")
    private Maincategory maincategory;
    @Expose
    @SerializedName("subcategory")
    private Subcategory subcategory;
    /**
     * Tapping a ticket reads the first entry's support ID, so it needs at least one message.
     */
    @Expose
    @SerializedName("support")
    private List<ChatHistoryModel> support;

    public Integer getCreatedBy() {
        return createdBy;
    }

    public String getDate() {
        return date;
    }

    public Integer getId() {
        return id;
    }

    public Integer getMainId() {
        return mainId;
    }

    public Maincategory getMaincategory() {
        return maincategory;
    }

    public Integer getStatus() {
        return status;
    }

    public Integer getSubId() {
        return subId;
    }

    public Subcategory getSubcategory() {
        return subcategory;
    }

    public List<ChatHistoryModel> getSupport() {
        return support;
    }

    public Integer getTicketNo() {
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

    public void setId(Integer id) {
        this.id = id;
    }

    public void setMainId(Integer mainId) {
        this.mainId = mainId;
    }

    public void setMaincategory(Maincategory maincategory) {
        this.maincategory = maincategory;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setSubId(Integer subId) {
        this.subId = subId;
    }

    public void setSubcategory(Subcategory subcategory) {
        this.subcategory = subcategory;
    }

    public void setSupport(List<ChatHistoryModel> support) {
        this.support = support;
    }

    public void setTicketNo(Integer ticketNo) {
        this.ticketNo = ticketNo;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * A non-static inner class: each instance refers to its enclosing ticket, and Java
     * serialization writes that ticket too.
     */
    @Keep
    public class Maincategory implements Serializable {

        @Expose
        @SerializedName("id")
        private Integer id;
        @Expose
        @SerializedName("name")
        private String name;
        /**
         * Handed to Glide unchanged; null makes the adapter clear the row's image.
         */
        @Expose
        @SerializedName("icon")
        private String icon;

        public String getIcon() {
            return icon;
        }

        public Integer getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }
    }


    /**
     * Also non-static, with the same link to its enclosing ticket.
     */
    @Keep
    public class Subcategory implements Serializable {
        @Expose
        @SerializedName("id")
        private Integer id;
        /**
         * Shown only when non-null and non-empty.
         */
        @Expose
        @SerializedName("name")
        private String name;
        /**
         * Null hides the adapter's description view; an empty string still shows it.
         */
        @Expose
        @SerializedName("desc")
        private String desc;

        public String getDesc() {
            return desc;
        }

        public Integer getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
