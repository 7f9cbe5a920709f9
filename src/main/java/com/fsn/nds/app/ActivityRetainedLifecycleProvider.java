package com.fsn.nds.app;

import javax.inject.Provider;

/**
 * Every get() call returns a new RetainedLifecycleImpl.
 */
public final class ActivityRetainedLifecycleProvider implements Provider {
    @Override
    public Object get() {
        return new dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl();
    }
}
