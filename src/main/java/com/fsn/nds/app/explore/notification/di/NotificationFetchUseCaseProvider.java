package com.fsn.nds.app.explore.notification.di;

import com.fsn.nds.app.explore.notification.domain.usecase.ExploreNotificationFetchUseCase;
import dagger.internal.Factory;
import dagger.internal.f;
import dagger.internal.s;
import dagger.internal.t;

/**
 * Dagger factory typed to supply an ExploreNotificationFetchUseCase, the same type as
 * NotificationFetchUseCaseFactory.
 */
@f
@s
@t
public final class NotificationFetchUseCaseProvider implements Factory<ExploreNotificationFetchUseCase> {
    @Override
    public final ExploreNotificationFetchUseCase get() {
        throw null;
    }
}
