package video;

import org.bytedeco.javacv.d_2;

/**
 * frame is null until a subclass fills it, and is then reused across calls.
 */
public abstract class FrameHolder {
    public d_2 frame;
}
