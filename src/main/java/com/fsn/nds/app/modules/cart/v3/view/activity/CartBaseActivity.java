/*
 * Base for the cart activity that supplies its Hilt activity component, created once on first
 * request. It also sends default ViewModel creation through Hilt's activity factory, wrapped
 * around the platform default.
 */
package com.fsn.nds.app.modules.cart.v3.view.activity;

import androidx.lifecycle.ViewModelProvider;

import com.fsn.nds.app.explore.views.ActivityContextListener;
import com.fsn.nds.app.utils.activities.NdsBaseActivity;

public abstract class CartBaseActivity extends NdsBaseActivity implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public CartBaseActivity() {
        addOnContextAvailableListener(new ActivityContextListener(this, 3));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets later calls skip the lock, and the
        // second null check inside it stops two threads from each creating a manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
