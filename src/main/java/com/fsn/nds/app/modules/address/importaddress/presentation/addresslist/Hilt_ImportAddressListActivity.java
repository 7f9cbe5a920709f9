/*
 * Hilt base activity for the import-address list screen. On the first available context it builds
 * the component and runs injection exactly once. The ActivityComponentManager is created lazily
 * and shared across threads. The default ViewModel factory is routed through Hilt.
 */
package com.fsn.nds.app.modules.address.importaddress.presentation.addresslist;

import androidx.lifecycle.ViewModelProvider;

import com.fsn.nds.app.modules.cart.v3.view.activity.NfsComposeBaseActivity;

public abstract class Hilt_ImportAddressListActivity extends NfsComposeBaseActivity implements dagger.hilt.internal.GeneratedComponentManager<Object> {

  public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public Hilt_ImportAddressListActivity() {
    addOnContextAvailableListener(context -> {
      // The injected flag stops a second context callback from injecting again.
      if (!injected) {
        injected = true;
        ((ImportAddressListEntryPoint) generatedComponent()).injectImportAddressList();
      }
    });
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking: the volatile field is read without the lock, then re-checked under
    // componentLock. Only one manager is ever created.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's activity factory wraps the factory from the superclass.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
