/*
 * Connects the search activity to Hilt. The constructor registers a context-available listener.
 * generatedComponent creates one ActivityComponentManager on first use and reuses it after that.
 * The default view model factory is wrapped by Hilt's activity factory.
 */
package com.fsn.nds.app.modules.search.view.v2.activities;

import androidx.lifecycle.ViewModelProvider;

import com.fsn.nds.app.explore.views.ActivityContextListener;
import com.fsn.nds.app.utils.activities.NdsBaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class SearchActivityBase extends NdsBaseActivity implements dagger.hilt.internal.GeneratedComponentManager<Object> {
  /**
   * Volatile so that a manager assigned inside the lock is seen fully by threads that check it
   * outside the lock.
   */
  public volatile ActivityComponentManager hiltComponentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public SearchActivityBase() {
    addOnContextAvailableListener(new ActivityContextListener(this, 7));
  }

  @Override
  public final Object generatedComponent() {
    // lazily create the component manager, double-checked under the lock
    if (hiltComponentManager == null) {
      synchronized (componentLock) {
        if (hiltComponentManager == null) {
          hiltComponentManager = new ActivityComponentManager(this);
        }
      }
    }
    // Every call returns the component of the single shared manager.
    return hiltComponentManager.generatedComponent();
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

}
