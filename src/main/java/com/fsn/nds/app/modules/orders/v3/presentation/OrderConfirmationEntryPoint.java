/*
 * Generated Hilt entry point installed in ActivityComponent and tied by OriginatingElement to
 * RevampOrderConfirmationActivity.
 */
package com.fsn.nds.app.modules.orders.v3.presentation;

@dagger.hilt.codegen.OriginatingElement(topLevelClass = RevampOrderConfirmationActivity.class)
@dagger.hilt.InstallIn(dagger.hilt.android.components.ActivityComponent.class)
@dagger.hilt.internal.GeneratedEntryPoint
public interface OrderConfirmationEntryPoint {
  void injectOrderConfirmation();
}
