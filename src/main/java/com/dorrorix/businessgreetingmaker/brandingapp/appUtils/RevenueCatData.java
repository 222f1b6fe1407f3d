package com.dorrorix.businessgreetingmaker.brandingapp.appUtils;

import com.revenuecat.purchases.Purchases;

/**
 * Ties the RevenueCat customer (configured in DorroRixApplication) to the app's user id after
 * login.
 */
public class RevenueCatData {

    public static void loginId(String appUserId) {
        Purchases.getSharedInstance().logIn(appUserId);
    }
}
