/*
 * Hilt wiring for the add-address fragment. It lazily creates a FragmentComponentManager, and
 * wraps the fragment's context and layout inflater so lookups reach the Hilt component. It injects
 * once on attach and supplies Hilt's view-model factory. Both onAttach overloads call
 * initializeComponentContext and inject, and the injected flag keeps the second one from injecting
 * again.
 */
package com.fsn.nds.app.modules.address.v3.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class HiltBaseFragment extends AddAddressFragment
        implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    /**
     * Context wrapper built once from the host context and returned by getContext from then on.
     */
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    /**
     * Taken from FragmentGetContextFix; when that fix is disabled, getContext keeps returning the
     * wrapper even after the fragment's own context is gone.
     */
    public boolean contextInitialized;

    /**
     * Component manager of this fragment, created lazily on first use.
     */
    public volatile FragmentComponentManager componentManager;

    /**
     * Lock guarding the creation of the component manager.
     */
    public final Object componentLock = new Object();

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets the unlocked read see a fully built
        // manager, and the lock ensures only one is created.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Before attach there is no host context and the flag is false, so this returns null
        // instead of wrapping a null context.
        if (super.getContext() == null && !contextInitialized) {
            return null;
        }
        initializeComponentContext();
        return contextWrapper;
    }

    public final void initializeComponentContext() {
        // Only the first call builds the wrapper, so later calls keep the first host's context.
        if (contextWrapper == null) {
            Context parentContext = super.getContext();
            contextWrapper =
                    (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(parentContext, this);

            contextInitialized = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    private void inject() {
        // The flag makes injection run once, even though both onAttach methods call this.
        if (!injected) {
            injected = true;
            AddressFragmentEntryPoint injectionPoint =
                    (AddressFragmentEntryPoint) generatedComponent();
            // This cast requires the instance to be an AddAddressV2Fragment and throws
            // ClassCastException otherwise.
            AddAddressV2Fragment fragment = (AddAddressV2Fragment) this;
            injectionPoint.injectAddressFragment();
        }
    }

    public boolean injected = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the parent inflater with a Hilt-wrapped context, so views inflated through it can
        // reach the fragment's component.
        return inflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        ViewComponentManager.FragmentContextWrapper wrapper = contextWrapper;
        // An existing wrapper must belong to the same activity, so re-attaching to a different
        // activity fails this check.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initializeComponentContext();

        inject();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so view models created for this fragment can be provided by
        // Hilt.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

}
