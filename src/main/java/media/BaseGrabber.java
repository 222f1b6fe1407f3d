/*
 * Abstract base for media grabbers. Closing one releases the subclass's resources first, then
 * shuts down its own single-thread executor.
 */
package media;

import java.io.Closeable;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class BaseGrabber implements Closeable {

    public ExecutorService executor;
    /**
     * Stream indexes start at -1 and keep that value until a subclass sets them.
     */
    public int videoIndex = -1;
    public int audioIndex = -1;
    public int dataIndex = -1;
    public int subtitleIndex = -1;
    public Map options = new HashMap();
    public Map videoOptions = new HashMap();
    public Map audioOptions = new HashMap();
    public long timestamp = 0L;
    public int frameIndex = -1;


    public BaseGrabber() {
        new HashMap<>();
        new HashMap<>();
        new HashMap<>();
        this.executor = Executors.newSingleThreadExecutor();
    }
    static {
        // The list of grabber backend names is built but never kept.
        new LinkedList<>(Arrays.asList("DC1394", "FlyCapture", "FlyCapture2", "OpenKinect", "OpenKinect2", "RealSense", "PS3Eye", "VideoInput", "OpenCV", "FFmpeg", "IPCamera"));
    }

    public abstract void releaseResources();
    @Override
    public void close() {
        // Subclass resources are released first. The executor is shut down afterwards, so tasks
        // already queued may finish but new ones are refused.
        releaseResources();
        executor.shutdown();
    }
    /**
     * IOException subtype for grabber failures, such as the failed seek in AnimatedVideoExporter.
     */
    public static class GrabberException extends IOException {
        public GrabberException(String message) {
            super(message);
        }

        public GrabberException(String message, Throwable cause) {
            super(message, cause);
        }
    }
}
