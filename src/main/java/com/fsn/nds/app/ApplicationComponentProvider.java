/*
 * Supplies the application's dependency component: it keeps the application it was created with
 * and, when asked, builds an AppComponent from an application-context module wrapping that
 * application plus the notification and express checkout modules.
 */
package com.fsn.nds.app;

import android.app.Application;

import com.fsn.nds.app.explore.notification.di.ExploreNotificationModule;
import com.fsn.payments.expressCheckout.di.ExpressCheckoutModule;

import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;

/**
 * Builds the singleton component for the application, the first time it is asked for.
 */
public final class ApplicationComponentProvider implements ComponentSupplier {
    public final Application application;

    public ApplicationComponentProvider(Application application) {
        this.application = application;
    }

    @Override
    public Object get() {
        // Each call builds a new component; nothing in this method caches it.
        return new AppComponent(new ApplicationContextModule(application), ExploreNotificationModule.INSTANCE,
                new ExpressCheckoutModule());
    }
}
