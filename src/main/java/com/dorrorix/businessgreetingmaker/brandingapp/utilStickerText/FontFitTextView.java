package com.dorrorix.businessgreetingmaker.brandingapp.utilStickerText;

import android.content.Context;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Plain text view for one line of a frame's text; FrameEditActivity sizes it itself with
 * setTextSize, measure and the layout params.
 */
public class FontFitTextView extends AppCompatTextView {

    public FontFitTextView(Context context) {
        super(context);
    }
}
