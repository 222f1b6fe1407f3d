package interfaces;

import android.net.Uri;

/** Told by the video trimmer when a trim starts, ends with the trimmed file, fails or is cancelled. */
public interface OnTrimVideoListener {
    void onTrimStarted();

    void getResult(Uri uri);

    void cancelAction();

    void onError(String message);
}
