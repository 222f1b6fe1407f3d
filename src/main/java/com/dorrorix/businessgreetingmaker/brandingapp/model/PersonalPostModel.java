/*
 * Represents a response parsed by Gson: a total page count plus a list of Banner entries and a
 * list of Category entries, each nested class mapped from its own JSON objects. The outer
 * accessors return the stored lists themselves, so changes made through them show up in this
 * object.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

@Keep
public class PersonalPostModel {
    @Expose
    @SerializedName("total_page")
    private Integer totalPage;
    /**
     * Null, not empty, when the response has no "banner" key, so callers must check before
     * iterating. The same holds for category.
     */
    @Expose
    @SerializedName("banner")
    private List<Banner> banner;
    @Expose
    @SerializedName("category")
    private List<Category> category;

    public Integer getTotalPage() {
        return totalPage;
    }

    public List<Banner> getBanner() {
        return banner;
    }

    public List<Category> getCategory() {
        return category;
    }

    public void setTotalPage(Integer totalPage) {
        this.totalPage = totalPage;
    }

    public void setBanner(List<Banner> banner) {
        this.banner = banner;
    }

    public void setCategory(List<Category> category) {
        this.category = category;
    }

    @Keep
    public static class Banner {

        @Expose
        @SerializedName("banner")
        private String banner;
        @Expose
        @SerializedName("category_id")
        private Integer categoryId;
        @Expose
        @SerializedName("id")
        private Integer id;
        /**
         * A boxed Integer code that is left null when missing. This class does not interpret its
         * values.
         */
        @Expose
        @SerializedName("img_type")
        private Integer imgType;
        @Expose
        @SerializedName("name")
        private String name;
        /**
         * languageId is a String while the other ids are Integers. Gson reads a JSON number for
         * this key as its text, so both "2" and 2 end up as the string "2".
         */
        @Expose
        @SerializedName("language_id")
        private String languageId;

        public String getBanner() {
            return banner;
        }

        public Integer getCategoryId() {
            return categoryId;
        }

        public Integer getId() {
            return id;
        }

        public Integer getImgType() {
            return imgType;
        }

        public String getName() {
            return name;
        }

        public String getLanguageId() {
            return languageId;
        }

        public void setBanner(String banner) {
            this.banner = banner;
        }

        public void setCategoryId(Integer categoryId) {
            this.categoryId = categoryId;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setImgType(Integer imgType) {
            this.imgType = imgType;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setLanguageId(String languageId) {
            this.languageId = languageId;
        }
    }

    /**
     * Implements Serializable, so it can go through Java serialization on its own, while Banner
     * and PersonalPostModel cannot. Its two fields, an Integer and a String, are both
     * serializable.
     */
    @Keep
    public static class Category implements Serializable {
        @Expose
        @SerializedName("id")
        private Integer id;
        @Expose
        @SerializedName("name")
        private String name;

        public Integer getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
