// Part of the stand-in for the old-package YouTube player (see YouTubePlayerView): a player that is
// ready as soon as a listener is added, and whose cued video is shown by its view as text.
package com.pierfrancescosoffritti.youtubeplayer.player;

public class YouTubePlayer {
    private final YouTubePlayerView view;

    YouTubePlayer(YouTubePlayerView view) {
        this.view = view;
    }

    public void addListener(YouTubePlayerListener listener) {
        view.post(listener::onReady);
    }

    public void cueVideo(String videoId, float startSeconds) {
        view.label.setText(videoId + " @ " + (int) startSeconds + "s");
    }
}
