package com.fsn.nds.infrastructure;

import com.fsn.nds.app.events.Event;
import com.fsn.nds.app.explore.ExploreImpl;
import com.fsn.nds.infrastructure.api.AppenderCache;
import com.fsn.nds.infrastructure.api.AppenderParamsProvider;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.HashMap;

public final class ActivationResultListener implements OnCompleteListener {
   @Override
   public final void onComplete(Task task) {
      HashMap defaults = RemoteConfigManager.defaults;

      try {
         if (!task.p()) {
            Exception exception = task.k();
            // A failed task without an exception still gets a non-null error logged.
            RemoteConfigManager.logFetchError(exception == null ? new RuntimeException("task failed") : exception);
            return;
         }

         // Caches are cleared and configs reloaded only for a true result; null or false skips
         // them.
         if (task.l() != null && (Boolean)task.l()) {
            RemoteConfigManager.objectCache.clear();
            AppenderCache.instance.loadAppenders(new AppenderParamsProvider());
            ExploreImpl instance = ExploreImpl.instance;
            if (instance!=null)
               instance.loadConfigs();

         }

         // Observers are notified even when nothing was activated.
         RemoteConfigManager.configLiveData.postValue(new Event((Boolean)task.l()));
         RemoteConfigManager.pushPersonalization((Boolean)task.l(), RemoteConfigManager.getAllValues());
      } catch (Exception e) {
         RemoteConfigManager.logFetchError(e);
      }
   }
}
