/*
 * FrameLayout base class that injects EddSavedPaymentWidget's dependencies while it is being
 * built. Every constructor calls inject() right after super. That call lazily creates a
 * ViewComponentManager, gets its component, casts it to EddSavedPaymentWidget_GeneratedInjector
 * and injects this view. The injected flag keeps any later inject() call from running injection
 * again.
 */
package com.fsn.payments.edd.presentation;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_EddSavedPaymentWidget extends FrameLayout implements GeneratedComponentManagerHolder {
  private ViewComponentManager componentManager;

  private boolean injected = false;

  public Hilt_EddSavedPaymentWidget(Context context) {
    super(context);
    inject();
  }

  public Hilt_EddSavedPaymentWidget(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    inject();
  }

  public Hilt_EddSavedPaymentWidget(
      Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    inject();
  }

  @TargetApi(21)
  public Hilt_EddSavedPaymentWidget(
      Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    inject();
  }

  @Override
  public final Object generatedComponent() {
    return componentManagerInternal().generatedComponent();
  }

  public final ViewComponentManager componentManagerInternal() {
    // The manager is built on first use, so it exists by the time the constructor's inject() asks
    // for the component.
    if (componentManager == null) {
      componentManager = createComponentManager();
    }
    return componentManager;
  }

  public ViewComponentManager createComponentManager() {
    // This method can be overridden, so a subclass can supply a different manager before the first
    // lookup.
    return new ViewComponentManager(this, false);
  }

  @Override
  public GeneratedComponentManager componentManager() {
    return componentManagerInternal();
  }

  public void inject() {
    if (!injected) {
      // The flag is set before injecting, so a repeated or re-entrant call skips the block. The
      // cast that follows needs the concrete object to be an EddSavedPaymentWidget.
      injected = true;
      ((EddSavedPaymentWidget_GeneratedInjector) generatedComponent()).injectEddSavedPaymentWidget((EddSavedPaymentWidget) this);
    }
  }
}
