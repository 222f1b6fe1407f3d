package com.dorrorix.businessgreetingmaker.brandingapp.appUtils;

/**
 * Told when the user presses OK on the no-internet dialog (DialogExit), to retry what
 * failed.
 */
public interface OnNoInternetListener {
    void onOkClick();
}
