package com.dorrorix.businessgreetingmaker.brandingapp.model;

import androidx.annotation.Keep;

/**
 * A category the user searched for or opened from search, kept in the recent-search list:
 * categoryType is "radymade", "custom" or "animated".
 */
@Keep
public class SearchPreferenceNewModel {
    private Integer id;
    private String name;
    private Integer totalPage;
    private String categoryType;

    public SearchPreferenceNewModel(Integer id, String name, Integer totalPage, String categoryType) {
        this.id = id;
        this.name = name;
        this.totalPage = totalPage;
        this.categoryType = categoryType;
    }

    public SearchPreferenceNewModel(Integer id, String name, String totalPage, String categoryType) {
        this(id, name, totalPage == null || totalPage.trim().isEmpty() ? null : Integer.valueOf(totalPage.trim()), categoryType);
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Integer getTotalPage() {
        return totalPage;
    }

    public String getCategoryType() {
        return categoryType;
    }
}
