/*
 * Describes one custom post category as Gson reads it: an id, name, icon and keyword strings,
 * several integer flags (ctype, new_old, trending, type), paging numbers, and the
 * CustomPostTemplateModel items under "custompost". The getters and setters only read and assign
 * fields. Nothing here checks that the list size agrees with perPage or that page stays within
 * totalPage.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class CustomPostModel {
    @Expose
    @SerializedName("ctype")
    private Integer ctype;
    /**
     * The JSON key is "custompost" in lower case, while the field and accessors use customPost;
     * Gson matches only the key string. The list is null when the key is absent.
     */
    @Expose
    @SerializedName("custompost")
    private List<CustomPostTemplateModel> customPost = null;
    @Expose
    @SerializedName("icon")
    private String icon;
    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("keyword")
    private String keyword;
    @Expose
    @SerializedName("name")
    private String name;
    /**
     * new_old, trending, ctype and type are Integer, not int, so a missing key leaves null. A
     * comparison such as getTrending() == 1 unboxes the value and throws NullPointerException on
     * null, while Integer.valueOf(1).equals(getTrending()) returns false instead.
     */
    @Expose
    @SerializedName("new_old")
    private Integer newOld;
    /**
     * page, perPage, postCount and totalPage are stored exactly as sent and never related to one
     * another here; for example page 3 with totalPage 3 is not marked as the last page by this
     * class, so callers must compare the two themselves.
     */
    @Expose
    @SerializedName("page")
    private Integer page;
    @Expose
    @SerializedName("perpage")
    private Integer perPage;
    @Expose
    @SerializedName("post_count")
    private Integer postCount;
    @Expose
    @SerializedName("total_page")
    private Integer totalPage;
    @Expose
    @SerializedName("trending")
    private Integer trending;
    @Expose
    @SerializedName("type")
    private Integer type;

    public Integer getCtype() {
        return ctype;
    }

    public List<CustomPostTemplateModel> getCustomPost() {
        return customPost;
    }

    public String getIcon() {
        return icon;
    }

    public Integer getId() {
        return id;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getName() {
        return name;
    }

    public Integer getNewOld() {
        return newOld;
    }

    public Integer getPage() {
        return page;
    }

    public Integer getPerPage() {
        return perPage;
    }

    public Integer getPostCount() {
        return postCount;
    }

    public Integer getTotalPage() {
        return totalPage;
    }

    public Integer getTrending() {
        return trending;
    }

    public Integer getType() {
        return type;
    }

    public void setCtype(Integer ctype) {
        this.ctype = ctype;
    }

    public void setCustomPost(List<CustomPostTemplateModel> customPost) {
        this.customPost = customPost;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNewOld(Integer newOld) {
        this.newOld = newOld;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public void setPerPage(Integer perPage) {
        this.perPage = perPage;
    }

    public void setPostCount(Integer postCount) {
        this.postCount = postCount;
    }

    public void setTotalPage(Integer totalPage) {
        this.totalPage = totalPage;
    }

    public void setTrending(Integer trending) {
        this.trending = trending;
    }

    public void setType(Integer type) {
        this.type = type;
    }

}
