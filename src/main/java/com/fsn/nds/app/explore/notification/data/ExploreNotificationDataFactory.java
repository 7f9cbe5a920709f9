/*
 * Dagger Factory for NotificationLocalDataSource. It holds no fields or dependencies, and get() is
 * the only way the graph asks it for an instance.
 */
package com.fsn.nds.app.explore.notification.data;

import dagger.internal.Factory;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ExploreNotificationDataFactory implements Factory<NotificationLocalDataSource> {
    @Override
    public final NotificationLocalDataSource get() {
        throw null;
    }
}
