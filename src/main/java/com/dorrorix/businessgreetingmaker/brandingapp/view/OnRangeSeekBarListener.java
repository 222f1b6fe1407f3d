/*
 * Callback receiving a RangeSeekBar's current left and right values.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.view;

public interface OnRangeSeekBarListener {

    void onRangeValues(RangeSeekBar rangeSeekBar, int leftValue, int rightValue);

}
