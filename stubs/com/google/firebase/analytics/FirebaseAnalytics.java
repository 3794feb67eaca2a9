// Stand-in for Firebase Analytics, a service that cannot run here: it logs what the app reports
// through Timber. Only the members that the app calls.
package com.google.firebase.analytics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import timber.log.Timber;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    public static final class Event {
        public static final String SEARCH = "search";
        public static final String VIEW_ITEM = "view_item";
    }

    public static final class Param {
        public static final String SEARCH_TERM = "search_term";
        public static final String ITEM_ID = "item_id";
        public static final String ITEM_NAME = "item_name";
        public static final String ITEM_CATEGORY = "item_category";
    }

    /**
     * The context is ignored.
     */
    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) instance = new FirebaseAnalytics();
        return instance;
    }

    public void setUserId(String id) {
        Timber.d("analytics user id: %s", id);
    }

    public void logEvent(String name, Bundle params) {
        Timber.d("analytics event: %s %s", name, params);
    }

    /**
     * The activity and class override are ignored; only the name is logged.
     */
    public void setCurrentScreen(Activity activity, String screenName, String screenClassOverride) {
        Timber.d("analytics screen: %s", screenName);
    }
}
