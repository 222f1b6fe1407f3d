/*
 * Gson fills these holders from the category response through the SerializedName keys, so a key
 * the server renames leaves its field at the default. Subcategory is also written to and read back
 * from a Parcel field by field.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.raiseATicket;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Ticket categories as getTicketCategory returns them: each main category with its subcategories.
 * A chosen subcategory travels to the details screen as a Parcelable extra.
 */
@Keep
public class RaiseATicketsModel {

    @Keep
    public static class RaiseTicketsDataModel {
        /**
         * Boxed, so an id missing from the JSON stays null instead of 0.
         */
        @Expose
        @SerializedName("id")
        private Integer id;
        @Expose
        @SerializedName("name")
        private String name;
        @Expose
        @SerializedName("icon")
        private String icon;
        /**
         * Stays null when the response has no subcategory key.
         */
        @Expose
        @SerializedName("subcategory")
        private ArrayList<Subcategory> subcategory;

        public Integer getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }

        public ArrayList<Subcategory> getSubcategory() {
            return subcategory;
        }
    }

    @Keep
    public static class Subcategory implements Parcelable {
        /**
         * Required by Parcelable; the platform uses it to rebuild the object on the receiving
         * side.
         */
        public static final Creator<Subcategory> CREATOR = new Creator<Subcategory>() {
            public Subcategory createFromParcel(Parcel in) {
                return new Subcategory(in);
            }

            public Subcategory[] newArray(int size) {
                return new Subcategory[size];
            }
        };
        /**
         * Primitive, so a missing id reads as 0.
         */
        @Expose
        @SerializedName("id")
        private int id;
        @Expose
        @SerializedName("main_id")
        private int mainId;
        @Expose
        @SerializedName("name")
        private String name;

        /**
         * Reads must follow the order writeToParcel writes in: id, mainId, then name. Swapping the
         * two int reads would quietly swap the values.
         */
        protected Subcategory(Parcel in) {
            id = in.readInt();
            mainId = in.readInt();
            name = in.readString();
        }

        public int getId() {
            return id;
        }

        public int getMainId() {
            return mainId;
        }

        public String getName() {
            return name;
        }

        /**
         * 0 because no file descriptors are written.
         */
        public int describeContents() {
            return 0;
        }

        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeInt(mainId);
            dest.writeString(name);
        }
    }
}
