/*
 * Receives a Bitmap along with an int index from whoever calls onBitmapReady.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.businessesData;

import android.graphics.Bitmap;

public interface BitmapCallback {
    void onBitmapReady(int index, Bitmap bitmap);
}
