/*
 * Represents one audio track entry read by Gson from JSON, with each field bound to the key in its
 * @SerializedName and plain getters and setters around them.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class MusicAudio {
    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("music_id")
    private Integer musicId;
    @Expose
    @SerializedName("name")
    private String name;
    /**
     * duration is a raw string and size is a boxed Integer. Neither is converted or checked here,
     * and size is null when the JSON omits it, so unboxing it without a null check throws.
     */
    @Expose
    @SerializedName("duration")
    private String duration;
    @Expose
    @SerializedName("audio_file")
    private String audioFile;
    @Expose
    @SerializedName("size")
    private Integer size;


    public Integer getId() {
        return id;
    }

    public Integer getMusicId() {
        return musicId;
    }

    public String getName() {
        return name;
    }

    public String getDuration() {
        return duration;
    }

    public String getAudioFile() {
        return audioFile;
    }

    public Integer getSize() {
        return size;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setMusicId(Integer musicId) {
        this.musicId = musicId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setAudioFile(String audioFile) {
        this.audioFile = audioFile;
    }

    public void setSize(Integer size) {
        this.size = size;
    }
}
