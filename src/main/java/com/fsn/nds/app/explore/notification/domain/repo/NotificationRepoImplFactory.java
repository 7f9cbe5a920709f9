package com.fsn.nds.app.explore.notification.domain.repo;

import dagger.internal.Factory;
import dagger.internal.f;
import dagger.internal.s;
import dagger.internal.t;

/**
 * Dagger factory typed to supply an ExploreNotificationRepoImpl from get().
 */
@f
@s
@t
public final class NotificationRepoImplFactory implements Factory<ExploreNotificationRepoImpl> {
    @Override
    public final ExploreNotificationRepoImpl get() {
        throw null;
    }
}
