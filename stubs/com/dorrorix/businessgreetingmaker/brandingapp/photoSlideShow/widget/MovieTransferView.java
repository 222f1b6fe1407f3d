// Stand-in for the slideshow renderer's transfer panel: an empty bar that shows and hides and keeps
// its list and callback (the GL renderer that would apply a choice is not rebuilt).
package com.dorrorix.businessgreetingmaker.brandingapp.photoSlideShow.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.List;

public class MovieTransferView extends LinearLayout {

    public interface TransferCallback {
    }

    private List<TransferItem> items;
    private TransferCallback callback;

    public MovieTransferView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setItemList(List<TransferItem> items) {
        this.items = items;
    }

    public void setTransferCallback(TransferCallback callback) {
        this.callback = callback;
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        setVisibility(View.GONE);
    }

    /** Re-applies the transition after the photo duration changed: nothing to redo without GL. */
    public void setAnimation() {
    }
}
