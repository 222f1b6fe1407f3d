package listener;

/** Told by the frame pager when the user touches a frame page outside any sticker or text. */
public interface StickerActionListener {
    void outSideTouchMethod();
}
