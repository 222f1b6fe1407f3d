// Stand-in for the slideshow renderer's filter entry: its name only (filters are not rendered).
package com.dorrorix.businessgreetingmaker.brandingapp.photoSlideShow.widget;

public class FilterItem {

    public final String name;

    public FilterItem(String name) {
        this.name = name;
    }
}
