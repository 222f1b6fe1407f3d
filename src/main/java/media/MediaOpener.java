package media;

/**
 * Opens a chat attachment that is not a web link (a local file path) in a viewer.
 */
public interface MediaOpener {
    void openMedia(String path);
}
