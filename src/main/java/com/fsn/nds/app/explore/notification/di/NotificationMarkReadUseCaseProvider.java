package com.fsn.nds.app.explore.notification.di;

import com.fsn.nds.app.explore.notification.domain.usecase.NotificationUpdateSessionUseCase;
import dagger.internal.Factory;
import dagger.internal.f;
import dagger.internal.s;
import dagger.internal.t;

/**
 * Dagger factory typed to supply a NotificationUpdateSessionUseCase, the same type as
 * NotificationMarkReadUseCaseFactory.
 */
@f
@s
@t
public final class NotificationMarkReadUseCaseProvider implements Factory<NotificationUpdateSessionUseCase> {
    @Override
    public final NotificationUpdateSessionUseCase get() {
        throw null;
    }
}
