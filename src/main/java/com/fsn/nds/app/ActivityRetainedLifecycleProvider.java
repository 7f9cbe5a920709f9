package com.fsn.nds.app;

import javax.inject.Provider;

/**
 * Every get() call returns a new dagger.hilt.android.internal.managers.f.
 */
public final class ActivityRetainedLifecycleProvider implements Provider {
    @Override
    public Object get() {
        return new dagger.hilt.android.internal.managers.f();
    }
}
