package com.dorrorix.businessgreetingmaker.brandingapp.model;

import androidx.annotation.Keep;

import e7.a_2;
import e7.c_2;

/**
 * id and musicId are independent values; nothing here keeps them in step.
 */
@Keep
public class MusicAudio {
    @a_2
    @c_2("id")
    private Integer id;
    @a_2
    @c_2("music_id")
    private Integer musicId;
    @a_2
    @c_2("name")
    private String name;
    /**
     * duration is text, not a number, so callers must parse it before any arithmetic. size is an
     * Integer and stays null when never set.
     */
    @a_2
    @c_2("duration")
    private String duration;
    @a_2
    @c_2("audio_file")
    private String audioFile;
    @a_2
    @c_2("size")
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
