package com.fsn.nds.app.explore.notification.presentation;

import dagger.internal.Factory;
import dagger.internal.f;
import dagger.internal.s;
import dagger.internal.t;

/**
 * Dagger factory typed to supply an ExploreNotificationViewModel from get().
 */
@f
@s
@t
public final class ExploreNotificationViewModelFactory implements Factory<ExploreNotificationViewModel> {
    @Override
    public final ExploreNotificationViewModel get() {
        throw null;
    }
}
