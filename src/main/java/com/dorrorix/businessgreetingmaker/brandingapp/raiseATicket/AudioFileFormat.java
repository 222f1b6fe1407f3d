package com.dorrorix.businessgreetingmaker.brandingapp.raiseATicket;

/**
 * Target formats of AudioFileConverter; the lower-case name is the file extension and the FFmpeg
 * output format.
 */
public enum AudioFileFormat {
    MP3;

    public String getFormat() {
        return name().toLowerCase();
    }
}
