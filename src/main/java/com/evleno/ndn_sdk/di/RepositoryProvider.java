package com.evleno.ndn_sdk.di;

import com.evleno.ndn_sdk.repository.Repository;

import dagger.internal.Factory;

@SuppressWarnings({"unchecked"})

public final class RepositoryProvider implements Factory<Repository> {

    // This binding is never provided by the component.
    @Override
    public final Repository get() {
        // Throwing null raises a NullPointerException at once on any call.
        throw null;
    }
}
