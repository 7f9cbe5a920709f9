/*
 * Hilt base for the image search activity. It lazily builds a single ActivityComponentManager per
 * activity and routes default ViewModel creation through Hilt's activity factory, which wraps the
 * factory the superclass supplies.
 */
package com.fsn.nds.app.modules.imageSearch.view;

import androidx.lifecycle.ViewModelProvider;

import com.fsn.nds.app.explore.views.ActivityContextListener;
import com.fsn.nds.app.utils.activities.NdsBaseActivity;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_ImageSearchActivity extends NdsBaseActivity implements GeneratedComponentManager<Object> {

  public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_ImageSearchActivity() {
    // The listener is registered in the constructor so it is already in place when the activity's
    // context first becomes available.
    this.addOnContextAvailableListener(new ActivityContextListener(this, 4));
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking on a volatile field: threads that race on the first call still create
    // only one manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this,
        super.getDefaultViewModelProviderFactory());
  }
}
