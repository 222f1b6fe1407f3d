/*
 * Base class exposing a mutable JavaCV Frame that subclasses reuse across conversions.
 */
package video;

import org.bytedeco.javacv.Frame;

public abstract class FrameHolder {
    public Frame frame;
}
