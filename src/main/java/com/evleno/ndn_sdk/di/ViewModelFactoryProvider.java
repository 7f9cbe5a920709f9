package com.evleno.ndn_sdk.di;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;

@SuppressWarnings({"unchecked"})

public final class ViewModelFactoryProvider implements Factory<ViewModelProvider.Factory> {

    // This binding is never provided by the component.
    @Override
    public final ViewModelProvider.Factory get() {
        // Throwing null raises a NullPointerException at once on any call.
        throw null;
    }
}
