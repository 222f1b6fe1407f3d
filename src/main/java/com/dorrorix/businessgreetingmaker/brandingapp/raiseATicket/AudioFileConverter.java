package com.dorrorix.businessgreetingmaker.brandingapp.raiseATicket;

import com.arthenica.mobileffmpeg.FFmpeg;

import java.io.File;

/**
 * Re-encodes a recorded voice note into the chosen format with FFmpeg. The result replaces the
 * file under the same base name with the format's extension; the recorder writes its output to a
 * ".mp3" name already, so an MP3 conversion rewrites that file in place.
 */
public class AudioFileConverter {
    private File file;
    private AudioFileFormat format;

    public static AudioFileConverter getInstance() {
        return new AudioFileConverter();
    }

    public AudioFileConverter setFile(File file) {
        this.file = file;
        return this;
    }

    public AudioFileConverter setFormat(AudioFileFormat format) {
        this.format = format;
        return this;
    }

    /**
     * Blocks until FFmpeg ends. Returns the converted file, or null when the source is missing or
     * FFmpeg fails (the source is then left as it was).
     */
    public File convert() {
        if (file == null || format == null || !file.exists()) {
            return null;
        }
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        File target = new File(file.getParentFile(), (dot > 0 ? name.substring(0, dot) : name) + "." + format.getFormat());
        File temp = new File(file.getParentFile(), "converting_" + target.getName());
        int rc = FFmpeg.execute(new String[]{"-y", "-i", file.getAbsolutePath(), "-f", format.getFormat(), temp.getAbsolutePath()});
        if (rc != 0) {
            temp.delete();
            return null;
        }
        if (!target.equals(file)) {
            file.delete();
        }
        return temp.renameTo(target) ? target : null;
    }
}
