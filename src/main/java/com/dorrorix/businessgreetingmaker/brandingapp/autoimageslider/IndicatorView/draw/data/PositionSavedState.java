/*
 * Carries three indicator positions (scroll, selected and last selected) across a view's save and
 * restore cycle. It writes them to a Parcel after the parent View state and reads them back in the
 * same order. The Parcelable constructor wraps the parent state so a view can fill the fields
 * through the setters before saving. The Parcel constructor and CREATOR rebuild the object on
 * restore.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.autoimageslider.IndicatorView.draw.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public class PositionSavedState extends View.BaseSavedState {

    public int scrollPosition;
    public int selectedPosition;
    public int lastSelectedPosition;

    public PositionSavedState(Parcel source) {
        super(source);

        // The reads must follow the order of the writes in writeToParcel, after super has read the
        // base state; swapping any two would put values into the wrong fields.
        scrollPosition = source.readInt();
        selectedPosition = source.readInt();
        lastSelectedPosition = source.readInt();
    }

    public PositionSavedState(Parcelable superState) {
        super(superState);
    }

    public int getLastSelectedPosition() {
        return lastSelectedPosition;
    }

    public int getScrollPosition() {
        return scrollPosition;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setLastSelectedPosition(int lastSelectedPosition) {
        this.lastSelectedPosition = lastSelectedPosition;
    }

    public void setScrollPosition(int scrollPosition) {
        this.scrollPosition = scrollPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(scrollPosition);
        dest.writeInt(selectedPosition);
        dest.writeInt(lastSelectedPosition);
    }

    /**
     * The Parcelable contract needs this public static CREATOR to rebuild the state from a Parcel;
     * newArray only allocates an empty typed array.
     */
    public static final Creator<PositionSavedState> CREATOR = new Creator<PositionSavedState>() {
        @Override
        public PositionSavedState createFromParcel(Parcel source) {
            return new PositionSavedState(source);
        }

        @Override
        public PositionSavedState[] newArray(int size) {
            return new PositionSavedState[size];
        }
    };
}
