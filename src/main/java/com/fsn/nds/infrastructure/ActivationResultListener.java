/*
 * Reacts to the end of a Remote Config activation task. A failed task is logged, using a
 * placeholder RuntimeException when it carries no exception, and nothing else runs. A true result
 * clears the object cache, reloads appenders and, if an explore instance exists, its configs.
 * Every successful task then posts its result as an Event and pushes personalization with all
 * values.
 */
package com.fsn.nds.infrastructure;

import com.fsn.nds.app.events.Event;
import com.fsn.nds.app.explore.ExploreImpl;
import com.fsn.nds.infrastructure.api.AppenderCache;
import com.fsn.nds.infrastructure.api.AppenderParamsProvider;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.HashMap;

public final class ActivationResultListener implements OnCompleteListener<Boolean> {
   @Override
   public final void onComplete(Task<Boolean> task) {
      HashMap defaults = RemoteConfigManager.defaults;

      try {
         if (!task.isSuccessful()) {
            Exception exception = task.getException();
            RemoteConfigManager.logFetchError(exception == null ? new RuntimeException("task failed") : exception);
            return;
         }

         // The null check guards the Boolean unboxing, and a false or null result skips the
         // reload.
         if (task.getResult() != null && task.getResult()) {
            RemoteConfigManager.objectCache.clear();
            AppenderCache.INSTANCE.loadAppenders(new AppenderParamsProvider());
            ExploreImpl instance = ExploreImpl.instance;
            if (instance!=null)
               instance.loadConfigs();

         }

         RemoteConfigManager.configLiveData.postValue(new Event(task.getResult()));
         RemoteConfigManager.pushPersonalization(task.getResult(), RemoteConfigManager.getAllValues());
      } catch (Exception e) {
         RemoteConfigManager.logFetchError(e);
      }
   }
}
