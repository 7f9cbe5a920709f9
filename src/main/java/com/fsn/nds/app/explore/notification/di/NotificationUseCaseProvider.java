package com.fsn.nds.app.explore.notification.di;

import com.fsn.nds.app.explore.notification.domain.usecase.NotificationFetchSessionUseCase;
import dagger.internal.Factory;
import dagger.internal.f;
import dagger.internal.s;
import dagger.internal.t;

/**
 * Dagger factory typed to supply a NotificationFetchSessionUseCase, the same type as
 * ExploreNotificationUseCaseFactory.
 */
@f
@s
@t
public final class NotificationUseCaseProvider implements Factory<NotificationFetchSessionUseCase> {
    @Override
    public final NotificationFetchSessionUseCase get() {
        throw null;
    }
}
