package callback;

/**
 * Told which font of the font list was picked: its position and its file name.
 */
public interface FontStyleListener {
    void onFontStyleSelected(int position, String fontName);
}
