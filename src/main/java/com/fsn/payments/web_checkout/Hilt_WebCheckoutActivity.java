/*
 * Activity base that injects itself once, as soon as a context becomes available, through an
 * ActivityComponentManager created lazily on first use. The constructor registers the listener
 * that calls inject. inject casts the generated component to WebCheckoutEntryPoint and calls
 * injectWebCheckout. The default view-model factory is wrapped by Hilt's activity factory, so view
 * models get Hilt bindings.
 */
package com.fsn.payments.web_checkout;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class Hilt_WebCheckoutActivity extends AppCompatActivity implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    /**
     * Volatile so the double-checked creation in generatedComponent publishes a fully built
     * manager to other threads.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public Hilt_WebCheckoutActivity() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    protected void inject() {
        // The flag keeps injection to a single run even if the context listener fires again.
        if (!injected) {
            injected = true;
            ((WebCheckoutEntryPoint) generatedComponent()).injectWebCheckout();
        }
    }

    @Override
    public final Object generatedComponent() {
        // Checking again under componentLock means two racing threads still create only one
        // manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
