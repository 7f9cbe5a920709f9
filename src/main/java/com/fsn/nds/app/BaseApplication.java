/*
 * Base application class that gets its dependency component on demand and injects the app object
 * into it once, before the platform's own onCreate work runs.
 */
package com.fsn.nds.app;

import android.app.Application;

public abstract class BaseApplication extends Application implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    public final dagger.hilt.android.internal.managers.ApplicationComponentManager componentManager = new dagger.hilt.android.internal.managers.ApplicationComponentManager(new ApplicationComponentProvider(this));
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return this.componentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        if (!injected) {
            injected = true;
            ApplicationComponentInterface injector = (ApplicationComponentInterface) generatedComponent();
            // Subclasses must be NDSApplication, or this cast throws ClassCastException.
            NDSApplication application = (NDSApplication) this;
            injector.injectNDSApplication(application);
        }
        super.onCreate();
    }
}
