/*
 * Hilt base for the live session container activity. It lazily builds one ActivityComponentManager
 * per activity and routes default ViewModel creation through Hilt's activity factory, wrapping the
 * superclass factory.
 */
package com.fsn.nds.app.modules.liveSession;

import androidx.lifecycle.ViewModelProvider;

import com.fsn.nds.app.explore.views.ActivityContextListener;
import com.fsn.nds.app.routes.containers.ToolbarFragmentContainerActivity;

public abstract class Hilt_LiveSessionContainerActivity extends ToolbarFragmentContainerActivity
    implements dagger.hilt.internal.GeneratedComponentManager<Object> {

  public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_LiveSessionContainerActivity() {
    // The listener is registered in the constructor so it is in place before the activity's
    // context becomes available.
    this.addOnContextAvailableListener(new ActivityContextListener(this, 5));
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking under componentManagerLock with a volatile field, so concurrent first
    // calls still create only one manager.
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
