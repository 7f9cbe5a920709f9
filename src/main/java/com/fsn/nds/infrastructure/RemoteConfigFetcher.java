/*
 * Serves as one callback object for three steps of a Remote Config chain. It applies a minimum
 * fetch interval, activates fetched values once a fetch succeeds, and reduces a task to its
 * success flag.
 */
package com.fsn.nds.infrastructure;

import android.util.Log;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import io.reactivex.functions.Consumer;

import java.util.HashMap;

public final class RemoteConfigFetcher implements Consumer, SuccessContinuation, Continuation {
   public final int mode;
   public final FirebaseRemoteConfig remoteConfig;

   public RemoteConfigFetcher(FirebaseRemoteConfig remoteConfig, int mode) {
      this.mode = mode;
      this.remoteConfig = remoteConfig;
   }

   @Override
   public final void accept(Object o) {
      // The value must be a Long number of seconds, and the settings task returned by
      // setConfigSettingsAsync is not awaited.
      Long interval = (Long)o;
      HashMap defaults = RemoteConfigManager.defaults;
      FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(interval).build();
      remoteConfig.setConfigSettingsAsync(settings);
   }

   @Override
   public final Task then(Object o) {
      int mode = this.mode;
      FirebaseRemoteConfig remoteConfig = this.remoteConfig;
      // Both cases activate; mode 1 also reads RemoteConfigManager.defaults, which makes that
      // class initialise first.
      switch (mode) {
      case 1: {
         Void void_ = (Void)o;
         HashMap defaults = RemoteConfigManager.defaults;
         return remoteConfig.activate();
      }
      default: {
         Void void_ = (Void)o;
         return remoteConfig.activate();
      }
      }
   }

   // Whether the activation task succeeded.
   @Override
   public final Object then(Task o) {
      // The result is boxed into a Boolean, which becomes the continuation's result.
      return o.isSuccessful();
   }
}
