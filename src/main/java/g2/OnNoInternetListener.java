package g2;

/**
 * Told when the user presses OK on the no-internet dialog (appUtils.DialogExit), to retry what
 * failed.
 */
public interface OnNoInternetListener {
    void onOkClick();
}
