package com.fsn.nds.app.explore.notification.di;

import com.fsn.nds.app.explore.notification.data.NotificationLocalDataSource;
import dagger.internal.Factory;
import dagger.internal.f;
import dagger.internal.s;
import dagger.internal.t;

/**
 * Dagger factory typed to supply a NotificationLocalDataSource, the same type as
 * ExploreNotificationDataFactory.
 */
@f
@s
@t
public final class NotificationDataProvider implements Factory<NotificationLocalDataSource> {
    @Override
    public final NotificationLocalDataSource get() {
        throw null;
    }
}
