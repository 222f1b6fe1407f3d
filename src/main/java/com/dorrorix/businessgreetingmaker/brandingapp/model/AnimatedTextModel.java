/*
 * Plain holder for a text value, its replacement value and an auto-change flag. Unlike the other
 * models here, it carries no serialization annotations.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.model;

import androidx.annotation.Keep;

@Keep
public class AnimatedTextModel {

    String textValue;
    String replaceValue;
    /**
     * This flag is boxed and null until it is set. Unboxing it in a condition before then throws
     * NullPointerException.
     */
    Boolean autoTextChange;

    public Boolean getAutoTextChange() {
        return autoTextChange;
    }

    public String getReplaceValue() {
        return replaceValue;
    }

    public String getTextValue() {
        return textValue;
    }

    public void setAutoTextChange(Boolean autoTextChange) {
        this.autoTextChange = autoTextChange;
    }

    public void setReplaceValue(String replaceValue) {
        this.replaceValue = replaceValue;
    }

    public void setTextValue(String textValue) {
        this.textValue = textValue;
    }
}
