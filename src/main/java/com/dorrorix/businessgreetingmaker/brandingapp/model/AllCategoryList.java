/*
 * Holds the categories Gson reads from a JSON object with three arrays, each a list of Category
 * entries that carry an id, a name and a page count as text. A list stays null when its key is
 * missing, so callers check it before iterating.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class AllCategoryList {
    @Expose
    @SerializedName("animated")
    private List<Category> animated;
    @Expose
    @SerializedName("custom")
    private List<Category> custom;
    /**
     * The key radymade must keep that exact spelling for Gson to fill this list.
     */
    @Expose
    @SerializedName("radymade")
    private List<Category> radymade;

    public List<Category> getAnimated() {
        return animated;
    }

    public List<Category> getCustom() {
        return custom;
    }

    public List<Category> getRadymade() {
        return radymade;
    }

    public void setAnimated(List<Category> animated) {
        this.animated = animated;
    }

    public void setCustom(List<Category> custom) {
        this.custom = custom;
    }

    public void setRadymade(List<Category> radymade) {
        this.radymade = radymade;
    }

    /**
     * Category is an inner class, not a static one, so building one with new needs an enclosing
     * instance, as in list.new Category(). Its totalPages is a String and must be parsed before
     * use as a number.
     */
    @Keep
    public class Category {
        @Expose
        @SerializedName("id")
        private Integer id;
        @Expose
        @SerializedName("name")
        private String name;
        @Expose
        @SerializedName("total_pages")
        private String totalPages;

        public Integer getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getTotalPages() {
            return totalPages;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setTotalPages(String totalPages) {
            this.totalPages = totalPages;
        }

    }
}
