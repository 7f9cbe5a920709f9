package com.evleno.ndn_sdk.di;

import android.content.Context;

import dagger.internal.Factory;

@SuppressWarnings({"unchecked"})

public final class ContextProvider implements Factory<Context> {

    // This binding is never provided by the component.
    @Override
    public final Context get() {
        // Throwing null raises a NullPointerException at once on any call.
        throw null;
    }
}
