/*
 * Yields the Remote Config cache expiration in seconds, converted from a minute count kept in
 * default shared preferences.
 */
package com.fsn.nds.infrastructure;

import android.preference.PreferenceManager;

import com.fsn.nds.app.NDSApplication;

import java.util.HashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

public final class CacheExpirationTask implements Callable {
   @Override
   public final Object call() {
      // Touches RemoteConfigManager so its statics are initialised.
      HashMap defaults = RemoteConfigManager.defaults;
      // A stored 5 gives 300 seconds, and a missing key falls back to 60 minutes, which is 3600
      // seconds.
      return TimeUnit.MINUTES.toSeconds((long)PreferenceManager.getDefaultSharedPreferences(NDSApplication.getAppContext()).getInt("CACHE_EXPIRATION_TIME", 60));
   }
}
