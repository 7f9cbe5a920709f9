package com.fsn.nds.app.explore.notification.data;

import dagger.internal.Factory;
import dagger.internal.f;
import dagger.internal.s;
import dagger.internal.t;

/**
 * Dagger factory typed to supply a NotificationLocalDataSource from get().
 */
@f
@s
@t
public final class ExploreNotificationDataFactory implements Factory<NotificationLocalDataSource> {
    @Override
    public final NotificationLocalDataSource get() {
        throw null;
    }
}
