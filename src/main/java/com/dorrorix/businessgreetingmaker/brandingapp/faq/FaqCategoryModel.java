/*
 * Holds one FAQ category as Gson reads it from JSON: each field comes from the key in its
 * SerializedName and stays null when that key is missing. The questions arrive as FaqsDataModel
 * items under "FAQ". @Keep preserves the class and its fields through shrinking, so the reflective
 * mapping still finds them.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.faq;

import androidx.annotation.Keep;

import com.dorrorix.businessgreetingmaker.brandingapp.model.FaqsDataModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One FAQ category of getFaqData: its name, icon and questions.
 */
@Keep
public class FaqCategoryModel {
    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("icon")
    private String icon;
    @Expose
    @SerializedName("FAQ")
    private ArrayList<FaqsDataModel> fAQ;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public ArrayList<FaqsDataModel> getfAQ() {
        return fAQ;
    }
}
