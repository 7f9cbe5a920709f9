package com.fsn.nds.app.explore.notification.domain.usecase;

import dagger.internal.Factory;
import dagger.internal.f;
import dagger.internal.s;
import dagger.internal.t;

/**
 * Dagger factory typed to supply an ExploreNotificationFetchUseCase from get().
 */
@f
@s
@t
public final class NotificationFetchUseCaseFactory implements Factory<ExploreNotificationFetchUseCase> {
    @Override
    public final ExploreNotificationFetchUseCase get() {
        throw null;
    }
}
