package export;

import java.util.ArrayList;
import java.util.List;

/**
 * Paths and timing of the animated video being edited and exported. The editor sets the paths;
 * the exporter reads the animation and image folder under their own names, which the setters keep
 * equal to dataPath and imagesPath.
 */
public class ExportConfig {

    public static String imagesPath;
    public static String dataPath;
    public static String audioPath;
    public static String animationPath;
    public static String imageDirectory;
    public static final List<String> imagePaths = new ArrayList<>();
    public static final List<String> imageNames = new ArrayList<>();
    /** Where the music starts, in seconds. */
    public static int durationSeconds;
    /** Length of the exported audio, in seconds, worked out by the exporter. */
    public static int totalSeconds;

    public static void setImagesPath(String path) {
        imagesPath = imageDirectory = path;
    }

    public static void setDataPath(String path) {
        dataPath = animationPath = path;
    }

    public static void setAudioPath(String path) {
        audioPath = path;
    }
}
