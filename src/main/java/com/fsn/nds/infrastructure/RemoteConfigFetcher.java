package com.fsn.nds.infrastructure;

import android.util.Log;

import com.airbnb.lottie.k;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.abt.AbtException;
import com.google.firebase.abt.FirebaseABTesting;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigStorageClient;

import io.reactivex.functions.Consumer;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * One instance serves three callback roles; mode only matters in then(Object).
 */
public final class RemoteConfigFetcher implements Consumer, SuccessContinuation, Continuation {
   public final int mode;
   public final FirebaseRemoteConfig remoteConfig;

   public RemoteConfigFetcher(FirebaseRemoteConfig remoteConfig, int mode) {
      this.mode = mode;
      this.remoteConfig = remoteConfig;
   }

   @Override
   public final void accept(Object o) {
      // o must be a Long, or this throws ClassCastException.
      Long interval = (Long)o;
      HashMap defaults = RemoteConfigManager.defaults;
      FirebaseRemoteConfigSettings.Builder builder = new FirebaseRemoteConfigSettings.Builder();
      builder.a(interval);
      FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings(builder);
      FirebaseRemoteConfig remoteConfig = this.remoteConfig;
      k settingsTask = new k(8, remoteConfig, settings);
      // The settings task runs asynchronously; its result is not observed here.
      Tasks.call(remoteConfig.b, settingsTask);
   }

   @Override
   public final Task then(Object o) {
      int mode = this.mode;
      FirebaseRemoteConfig remoteConfig = this.remoteConfig;
      // Both modes make the same call; mode 1 only also loads RemoteConfigManager's statics first.
      switch (mode) {
      case 1: {
         Void void_ = (Void)o;
         HashMap defaults = RemoteConfigManager.defaults;
         return remoteConfig.a();
      }
      default: {
         Void void_ = (Void)o;
         return remoteConfig.a();
      }
      }
   }

   // Clears the activated cache and passes the new experiments to A/B testing.
   @Override
   public final Object then(Task o) {
      boolean activated;
      FirebaseRemoteConfig f = this.remoteConfig;
      // When o.p() is false, returns false and leaves the caches untouched.
      if (o.p()) {
         ConfigCacheClient activatedCache = f.c;
         synchronized (activatedCache) {
            // Each step holds its owner's lock.
            activatedCache.c = Tasks.e(null);
         }
         ConfigStorageClient storageClient = activatedCache.b;
         synchronized (storageClient) {
            storageClient.a.deleteFile(storageClient.b);
         }
         // A null result still reports activated as true; only the experiment update is skipped.
         if (o.l() != null) {
            JSONArray experiments = ((ConfigContainer)o.l()).d;
            FirebaseABTesting abTesting = f.a;
            if (abTesting != null) {
               // Parse or A/B testing errors are logged and do not change the returned value.
               try {
                  abTesting.c(FirebaseRemoteConfig.f(experiments));
               } catch (JSONException e) {
                  Log.e("FirebaseRemoteConfig", "Could not parse ABT experiments from the JSON response.", e);
               } catch (AbtException e) {
                  Log.w("FirebaseRemoteConfig", "Could not update ABT experiments.", e);
               }
            }
         } else {
            Log.e("FirebaseRemoteConfig", "Activated configs written to disk are null.");
         }

         activated = true;
      } else {
         activated = false;
      }

      return activated;
   }
}
