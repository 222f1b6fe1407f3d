// Stand-in for the slideshow renderer's view contract (the GL renderer is not rebuilt; see
// DemoPresenter): the screen that hosts the preview and receives the filter and transition lists.
package com.dorrorix.businessgreetingmaker.brandingapp.photoSlideShow.common;

import android.app.Activity;

import com.dorrorix.businessgreetingmaker.brandingapp.photoSlideShow.render.GLTextureView;
import com.dorrorix.businessgreetingmaker.brandingapp.photoSlideShow.widget.FilterItem;
import com.dorrorix.businessgreetingmaker.brandingapp.photoSlideShow.widget.TransferItem;

import java.util.List;

public interface IDemoView {

    GLTextureView getGLView();

    void setFilters(List<FilterItem> filters);

    void setTransfers(List<TransferItem> transfers);

    Activity getActivity();
}
