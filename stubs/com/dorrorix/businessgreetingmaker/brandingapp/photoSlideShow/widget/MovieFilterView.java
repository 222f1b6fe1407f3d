// Stand-in for the slideshow renderer's filter panel: an empty bar that shows and hides and keeps
// its list and callback (the GL renderer that would apply a choice is not rebuilt).
package com.dorrorix.businessgreetingmaker.brandingapp.photoSlideShow.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.List;

public class MovieFilterView extends LinearLayout {

    public interface FilterCallback {
    }

    private List<FilterItem> items;
    private FilterCallback callback;

    public MovieFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setItemList(List<FilterItem> items) {
        this.items = items;
    }

    public void setFilterCallback(FilterCallback callback) {
        this.callback = callback;
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        setVisibility(View.GONE);
    }
}
