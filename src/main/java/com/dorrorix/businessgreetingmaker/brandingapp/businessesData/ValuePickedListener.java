/*
 * Receives the label and value strings of the entry picked in BottomSheetListAdapter.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.businessesData;

public interface ValuePickedListener {
    void onValuePicked(String regionLabel, String regionValue);
}
