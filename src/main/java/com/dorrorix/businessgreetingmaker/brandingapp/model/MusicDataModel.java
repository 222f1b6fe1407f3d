/*
 * Maps one music category from JSON with Gson: "name" gives its name and "music_audio" its tracks
 * as MusicAudio items, and either stays null when its key is missing.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A music category of the music library with its tracks.
 */
@Keep
public class MusicDataModel {
    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("music_audio")
    @Expose
    private List<MusicAudio> musicAudio;

    public String getName() {
        return name;
    }

    public List<MusicAudio> getMusicAudio() {
        return musicAudio;
    }
}
