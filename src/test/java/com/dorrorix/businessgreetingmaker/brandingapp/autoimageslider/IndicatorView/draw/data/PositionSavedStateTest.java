/*
 * Writes a PositionSavedState with three distinct positions into a Parcel, rewinds the parcel and
 * rebuilds the state through CREATOR. Using the distinct values 4, 2 and 1 shows that each value
 * comes back through its own getter, so fields written and read in a different order would fail.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.autoimageslider.IndicatorView.draw.data;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;
import android.view.AbsSavedState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PositionSavedStateTest {

    @Test
    public void positionsSurviveAParcelRoundTripInOrder() {
        PositionSavedState state = new PositionSavedState(AbsSavedState.EMPTY_STATE);
        state.setScrollPosition(4);
        state.setSelectedPosition(2);
        state.setLastSelectedPosition(1);
        Parcel parcel = Parcel.obtain();
        state.writeToParcel(parcel, 0);
        // Without rewinding to 0, createFromParcel would start reading after the written data.
        parcel.setDataPosition(0);

        PositionSavedState back = PositionSavedState.CREATOR.createFromParcel(parcel);
        assertEquals(4, back.getScrollPosition());
        assertEquals(2, back.getSelectedPosition());
        assertEquals(1, back.getLastSelectedPosition());
    }
}
