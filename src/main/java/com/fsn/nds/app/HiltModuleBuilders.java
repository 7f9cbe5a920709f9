/*
 * Holds a module builder whose three module fields stay null until set from outside, since neither
 * constructor assigns them or reads its argument.
 */
package com.fsn.nds.app;

import com.fsn.nds.app.explore.notification.di.ExploreNotificationModule;
import com.fsn.payments.expressCheckout.di.ExpressCheckoutModule;

@dagger.internal.DaggerGenerated
public final class HiltModuleBuilders {
  private HiltModuleBuilders() {
  }

  public static final class ModuleBuilder {
    public dagger.hilt.android.internal.modules.ApplicationContextModule applicationContextModule;
    public ExpressCheckoutModule expressCheckoutModule;
    public ExploreNotificationModule explorerNotificationModule;

    private ModuleBuilder() {
    }

    public ModuleBuilder(int i) {
    }
  }
}
