package listener;

/**
 * Called with the video link of an FAQ entry when its "Watch Video" row is tapped.
 */
public interface OnVideoClickListener {
    void onVideoClick(String videoId);
}
