package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

/**
 * Stand-in for Firebase Analytics' {@code FirebaseAnalytics}, which is not served at this API.
 * It holds only the members the app calls; there is no analytics service, so logged events go
 * nowhere.
 */
public final class FirebaseAnalytics {

    private static FirebaseAnalytics instance;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    /** Accepts the event and drops it. */
    public void logEvent(String name, Bundle params) {
    }

    /** Event parameter names (Firebase's values). */
    public static class Param {
        public static final String TRAVEL_CLASS = "travel_class";

        protected Param() {
        }
    }

    /** Event names (Firebase's values). */
    public static class Event {
        public static final String SELECT_CONTENT = "select_content";

        protected Event() {
        }
    }
}
