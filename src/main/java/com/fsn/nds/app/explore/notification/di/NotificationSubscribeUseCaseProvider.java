package com.fsn.nds.app.explore.notification.di;

import com.fsn.nds.app.explore.notification.domain.usecase.ExploreNotificationLocalSessionUseCaseHandler;
import dagger.internal.Factory;
import dagger.internal.f;
import dagger.internal.s;
import dagger.internal.t;

/**
 * Dagger factory typed to supply an ExploreNotificationLocalSessionUseCaseHandler from get().
 */
@f
@s
@t
public final class NotificationSubscribeUseCaseProvider implements Factory<ExploreNotificationLocalSessionUseCaseHandler> {
    @Override
    public final ExploreNotificationLocalSessionUseCaseHandler get() {
        throw null;
    }
}
