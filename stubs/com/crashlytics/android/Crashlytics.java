// Stand-in for Fabric Crashlytics, which no registry serves: it logs what the app reports through
// Timber. Only the members that the app calls.
package com.crashlytics.android;

import timber.log.Timber;

public final class Crashlytics {
    private Crashlytics() {
    }

    public static void setUserIdentifier(String id) {
        Timber.d("crash reports user id: %s", id);
    }
}
