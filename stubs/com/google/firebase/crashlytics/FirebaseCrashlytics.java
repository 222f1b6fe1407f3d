package com.google.firebase.crashlytics;

/**
 * Stand-in for Firebase Crashlytics, which the registry here does not serve: only the members the
 * app calls (getInstance, setUserId). It records nothing and sends nothing.
 */
public class FirebaseCrashlytics {

    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void setUserId(String identifier) {
    }
}
