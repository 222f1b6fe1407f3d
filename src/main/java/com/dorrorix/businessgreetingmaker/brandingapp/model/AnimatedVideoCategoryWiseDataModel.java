/*
 * Wraps the "animated_video" JSON array into a list of AnimatedVideoCategoryWiseModel items. The
 * list stays null when the key is absent, so check for null before iterating.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class AnimatedVideoCategoryWiseDataModel {
    @SerializedName("animated_video")
    @Expose
    private List<AnimatedVideoCategoryWiseModel> animatedVideo = null;

    public List<AnimatedVideoCategoryWiseModel> getAnimatedVideo() {
        return animatedVideo;
    }

    public void setAnimatedVideo(List<AnimatedVideoCategoryWiseModel> animatedVideo) {
        this.animatedVideo = animatedVideo;
    }
}
