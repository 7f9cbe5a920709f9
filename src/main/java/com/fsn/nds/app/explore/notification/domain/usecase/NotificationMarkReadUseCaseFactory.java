package com.fsn.nds.app.explore.notification.domain.usecase;

import dagger.internal.Factory;
import dagger.internal.f;
import dagger.internal.s;
import dagger.internal.t;

/**
 * Dagger factory typed to supply a NotificationUpdateSessionUseCase from get().
 */
@f
@s
@t
public final class NotificationMarkReadUseCaseFactory implements Factory<NotificationUpdateSessionUseCase> {
    @Override
    public final NotificationUpdateSessionUseCase get() {
        throw null;
    }
}
