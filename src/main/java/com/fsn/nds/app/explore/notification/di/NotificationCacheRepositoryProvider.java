package com.fsn.nds.app.explore.notification.di;

import com.fsn.nds.app.explore.notification.domain.repo.ExploreNotificationRepo;
import dagger.internal.Factory;
import dagger.internal.f;
import dagger.internal.s;
import dagger.internal.t;

/**
 * Dagger factory typed to supply an ExploreNotificationRepo from get().
 */
@f
@s
@t
public final class NotificationCacheRepositoryProvider implements Factory<ExploreNotificationRepo> {
    @Override
    public final ExploreNotificationRepo get() {
        throw null;
    }
}
