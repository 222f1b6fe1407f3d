/*
 * Pairs a count with a position in one small holder. The constructor takes primitive ints and
 * boxes them, so both values stay non-null until a setter passes null.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.model;

import androidx.annotation.Keep;

@Keep
public class BannerListGetCountModel {

    Integer intCount;
    Integer intPosition;

    public BannerListGetCountModel(int intCount, int intPosition) {
        this.intCount = intCount;
        this.intPosition = intPosition;
    }

    public Integer getIntCount() {
        return intCount;
    }

    public Integer getIntPosition() {
        return intPosition;
    }

    public void setIntCount(Integer intCount) {
        this.intCount = intCount;
    }

    public void setIntPosition(Integer intPosition) {
        this.intPosition = intPosition;
    }
}
