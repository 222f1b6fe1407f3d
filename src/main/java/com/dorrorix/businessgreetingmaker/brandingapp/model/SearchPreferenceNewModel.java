package com.dorrorix.businessgreetingmaker.brandingapp.model;

import androidx.annotation.Keep;

/**
 * One searchable category (or recent search): its id, name, page count and kind ("radymade",
 * "custom" or "animated"). Stored as JSON through SaveData.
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

    /**
     * The category index sends its page count as text; it is kept as a number like the others.
     */
    public SearchPreferenceNewModel(Integer id, String name, String totalPage, String categoryType) {
        this(id, name, parsePages(totalPage), categoryType);
    }

    private static Integer parsePages(String totalPage) {
        try {
            return totalPage == null ? null : Integer.valueOf(totalPage.trim());
        } catch (NumberFormatException e) {
            return null;
        }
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
