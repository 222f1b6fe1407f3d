// Stand-in for the old-package YouTube player view (com.pierfrancescosoffritti.youtubeplayer), which
// is not served and whose web player can't run here: the view shows the cued video's id and start
// time as text instead of playing it.
package com.pierfrancescosoffritti.youtubeplayer.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

public class YouTubePlayerView extends FrameLayout {
    final TextView label;
    private YouTubePlayer player;

    public YouTubePlayerView(Context context) {
        this(context, null);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        label = new TextView(context);
        label.setTextColor(0xFFFFFFFF);
        addView(label);
    }

    /** Hands the player to the listener once the view is set up (on the next main-loop turn). */
    public void initialize(YouTubePlayerInitListener initListener, boolean handleNetworkEvents) {
        player = new YouTubePlayer(this);
        post(() -> initListener.onInitSuccess(player));
    }

    /** Lets go of the player; the view shows no video any more. */
    public void release() {
        player = null;
        label.setText("");
    }
}
