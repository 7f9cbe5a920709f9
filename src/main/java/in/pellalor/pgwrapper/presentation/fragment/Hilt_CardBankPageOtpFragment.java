/*
 * Base for a fragment that Hilt injects. Both onAttach overloads first build a context wrapper,
 * then fetch the component lazily through generatedComponent and call the injector, with the
 * injected flag keeping that to one run per instance. getContext and onGetLayoutInflater hand out
 * the wrapper in place of the raw host context.
 */
package in.pellalor.pgwrapper.presentation.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_CardBankPageOtpFragment extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * Wrapper around the first attached context. It is null until initializeComponentContext runs
     * and is reused afterwards.
     */
    public android.content.ContextWrapper contextWrapper;
    /**
     * Filled from the flag check when the wrapper is made. While it is false, getContext returns
     * null once super has no context.
     */
    public boolean ignoreMissingContext;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked lazy creation of the component manager
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    /**
     * The body runs only while contextWrapper is null, so the wrapper and flag reflect the first
     * context seen and later calls do nothing.
     */
    public final void initializeComponentContext() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.ignoreMissingContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Before attach, super's context is null and this flag is still false, so null comes back.
        // If the flag was set true, the cached wrapper is returned even after detach.
        if (super.getContext() == null && !this.ignoreMissingContext) {
            return null;
        }
        initializeComponentContext();
        return this.contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Each call clones the inflater into a new wrapper, so inflated views get a context tied
        // to this fragment.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper fragmentContextWrapper = this.contextWrapper;
        // Fails if a wrapper from an earlier attach belongs to a different activity, since the
        // cached wrapper would still point at the old host.
        Preconditions.checkState(fragmentContextWrapper == null || FragmentComponentManager.findActivity(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        // Shared with onAttach(Context), so injection happens once whichever overload runs first.
        if (!this.injected) {
            this.injected = true;
            CardFragmentInjector injector = (CardFragmentInjector) generatedComponent();
            CardBankPageOtpFragment fragment = (CardBankPageOtpFragment) this;
            injector.injectCardFragment();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // No activity check here. The wrapper is built from this context only if none exists yet.
        initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            CardFragmentInjector injector = (CardFragmentInjector) generatedComponent();
            CardBankPageOtpFragment fragment = (CardBankPageOtpFragment) this;
            injector.injectCardFragment();
        }
    }
}
