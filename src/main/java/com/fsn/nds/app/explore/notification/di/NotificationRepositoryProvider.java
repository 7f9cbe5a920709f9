package com.fsn.nds.app.explore.notification.di;

import com.fsn.nds.app.explore.notification.domain.repo.ExploreNotificationLocalRepository;
import dagger.internal.Factory;
import dagger.internal.f;
import dagger.internal.s;
import dagger.internal.t;

/**
 * Dagger factory typed to supply an ExploreNotificationLocalRepository from get().
 */
@f
@s
@t
public final class NotificationRepositoryProvider implements Factory<ExploreNotificationLocalRepository> {
    @Override
    public final ExploreNotificationLocalRepository get() {
        throw null;
    }
}
