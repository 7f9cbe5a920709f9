/*
 * Base class that adds Hilt injection to the explore notification bottom sheet. The fragment
 * component is created lazily and only once. The host context is wrapped so that getContext and
 * inflated views see the component. On the first attach, the component is cast to
 * NotificationEntryPoint and injectNotification is called. Both onAttach overloads run the same
 * guarded steps, and ViewModel lookups go through Hilt's fragment factory.
 */
package com.fsn.nds.app.explore.notification.presentation;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class HiltExploreNotificationBottomSheet extends BottomSheetDialogFragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    /**
     * Set at most once by generatedComponent. It is volatile so that the unlocked first check sees
     * a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Set before injecting, so a later onAttach through either overload does not inject a second
     * time.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the outer check skips the lock once the manager exists. The
        // inner check stops two threads that both saw null from creating two managers.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }

        return this.componentManager.generatedComponent();
    }

    public boolean contextInjectionFlag;
    public ContextWrapper contextWrapper;

    @Override
    public final Context getContext() {
        // With no base context and the flag false, this returns null as a detached fragment would.
        // Otherwise the wrapper is built if needed and returned.
        if (super.getContext() == null && !contextInjectionFlag) {
            return null;
        }
        initializeComponentContext();
        return this.contextWrapper;
    }

    public final void initializeComponentContext() {
        // Runs only the first time; later calls, including those from getContext, keep the first
        // wrapper and flag.
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextInjectionFlag = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            NotificationEntryPoint entryPoint = (NotificationEntryPoint) this.generatedComponent();
            // Fails fast if this instance is not the concrete bottom sheet.
            ExploreNotificationBottomSheet bottomSheet = (ExploreNotificationBottomSheet) this;
            entryPoint.injectNotification();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning with the wrapped context gives views inflated by this fragment the
        // component-aware context instead of the plain host context.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        Context contextWrapper = this.contextWrapper;
        boolean sameActivity;
        if (contextWrapper != null) {
            // With no wrapper yet there is nothing to compare, so the check passes. After that,
            // the activity must be the one the wrapper was built on, or checkState fails with the
            // message below.
            sameActivity = FragmentComponentManager.findActivity(contextWrapper) == activity;
        } else {
            sameActivity = true;
        }

        dagger.hilt.internal.Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            NotificationEntryPoint entryPoint = (NotificationEntryPoint) this.generatedComponent();
            // Fails fast if this instance is not the concrete bottom sheet.
            ExploreNotificationBottomSheet bottomSheet = (ExploreNotificationBottomSheet) this;
            entryPoint.injectNotification();
        }

    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory wraps the superclass factory and keeps it as the delegate.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
