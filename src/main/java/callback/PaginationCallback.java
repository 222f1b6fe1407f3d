package callback;

import com.dorrorix.businessgreetingmaker.brandingapp.model.BannerDataModel;

/**
 * What the template pickers (ImageAdapter, StoryImageAdapter, VideoAdapter, StoryVideoAdapter)
 * hand back to the ready-template editor when a template is tapped.
 */
public interface PaginationCallback {

    void setBackgroundImage(String url, String icon, Integer type, BannerDataModel bannerDataModel);

    void setBackgroundVideo(String url, String icon, Integer type);
}
