package com.fsn.nds.app.explore.notification.domain.usecase;

import dagger.internal.Factory;
import dagger.internal.f;
import dagger.internal.s;
import dagger.internal.t;

/**
 * Dagger factory typed to supply a NotificationFetchSessionUseCase from get().
 */
@f
@s
@t
public final class ExploreNotificationUseCaseFactory implements Factory<NotificationFetchSessionUseCase> {
    @Override
    public final NotificationFetchSessionUseCase get() {
        throw null;
    }
}
