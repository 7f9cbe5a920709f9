/*
 * Gives read-only access to session flags kept in one private SharedPreferences file: saved post,
 * intro video, coach mark and tutorial seen, swiped up, and going straight to the post tab bar.
 * Each getter fetches the file again through getPreferences and returns false for a key that was
 * never written.
 */
package com.evleno.explore.infrastructure.storage.provider;

import android.content.Context;
import android.content.SharedPreferences;

import com.evleno.explore.infrastructure.storage.SessionStore;

public final class SessionPreferencesProvider implements SessionStore {
    public final Context context;

    public SessionPreferencesProvider(Context context) {
        // Keeps the application context so the provider does not hold on to a shorter-lived
        // context such as an Activity.
        this.context = context.getApplicationContext();
    }

    public final SharedPreferences getPreferences() {
        // Mode 0 is MODE_PRIVATE, and Android caches the instance per file name, so fetching it on
        // every read stays cheap.
        return this.context.getSharedPreferences("com.evleno.explore.infrastructure.storage.Session.SessionSharedPreferences.SessionDetails", 0);
    }

    public final boolean isSavedPost() {
        return getPreferences().getBoolean("com.evleno.explore.infrastructure.storage.Session.SessionSharedPreferences.savedPost", false);
    }

    public final boolean isDirectToPostTabbar() {
        return getPreferences().getBoolean("com.evleno.explore.infrastructure.storage.Session.SessionSharedPreferences.directToPostTabbar", false);
    }

    public final boolean isIntroductionVideoSeen() {
        return getPreferences().getBoolean("com.evleno.explore.infrastructure.storage.Session.SessionSharedPreferences.introductionVideoSeen", false);
    }


    public final boolean isIntroductoryTabCoachMarkSeen() {
        return getPreferences().getBoolean("com.evleno.explore.infrastructure.storage.Session.SessionSharedPreferences.introductoryTabCoachMark", false);
    }

    public final boolean isTutorialSeen() {
        return getPreferences().getBoolean("com.evleno.explore.infrastructure.storage.Session.SessionSharedPreferences.seenTutorial", false);
    }

    public final boolean isSwipedUp() {
        return getPreferences().getBoolean("com.evleno.explore.infrastructure.storage.Session.SessionSharedPreferences.swipedUp", false);
    }
}
