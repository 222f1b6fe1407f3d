package com.dorrorix.businessgreetingmaker.brandingapp.appUtils;

/**
 * One local audio file as the music lists show it: its name, path and size text.
 */
public class MusicData {

    private final String fileName;
    private final String filePath;
    private final String fileSize;

    public MusicData(String fileName, String filePath, String fileSize) {
        this.fileName = fileName;
        this.filePath = filePath;
        this.fileSize = fileSize;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getFileSize() {
        return fileSize;
    }
}
