// Part of the stand-in for the old-package YouTube player (see YouTubePlayerView).
package com.pierfrancescosoffritti.youtubeplayer.player;

public interface YouTubePlayerInitListener {
    void onInitSuccess(YouTubePlayer youTubePlayer);
}
