// Stand-in for the slideshow renderer's GL preview surface: a plain TextureView that draws nothing
// (the GL renderer is not rebuilt; DemoPresenter writes the video with ffmpeg).
package com.dorrorix.businessgreetingmaker.brandingapp.photoSlideShow.render;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

public class GLTextureView extends TextureView {

    public GLTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
