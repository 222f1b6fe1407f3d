/*
 * Callback asking the implementer to make the business at a list position the default.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.businessesData;

public interface BusinessDefaultListener {
    void callApiSetDefaultBusiness(int position);
}
