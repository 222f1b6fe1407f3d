/*
 * Pairs one plan feature text with a boolean flag, as plain public fields.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.model;

import androidx.annotation.Keep;

@Keep
public class PremiumFeatureListDataModel {
    public String planFeature;
    public boolean isFeature;
}
