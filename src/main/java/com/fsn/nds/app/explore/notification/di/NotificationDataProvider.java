/*
 * Dagger Factory for NotificationLocalDataSource in the di package. It has no fields or
 * constructor arguments, and get() is its only member the graph calls.
 */
package com.fsn.nds.app.explore.notification.di;

import com.fsn.nds.app.explore.notification.data.NotificationLocalDataSource;
import dagger.internal.Factory;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class NotificationDataProvider implements Factory<NotificationLocalDataSource> {
    @Override
    public final NotificationLocalDataSource get() {
        throw null;
    }
}
