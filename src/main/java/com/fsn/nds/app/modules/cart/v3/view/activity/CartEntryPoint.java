/*
 * Hilt entry point in the activity component, generated for CartActivity, declaring its injection
 * method.
 */
package com.fsn.nds.app.modules.cart.v3.view.activity;

@dagger.hilt.codegen.OriginatingElement(topLevelClass = CartActivity.class)
@dagger.hilt.InstallIn(dagger.hilt.android.components.ActivityComponent.class)
@dagger.hilt.internal.GeneratedEntryPoint
public interface CartEntryPoint {
    void injectCartActivity();
}
