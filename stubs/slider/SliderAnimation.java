package slider;

/**
 * Stand-in for the image slider library's page-transform names (the library is not served).
 * SIMPLETRANSFORMATION is the plain slide, with no extra transform.
 */
public enum SliderAnimation {
    SIMPLETRANSFORMATION
}
