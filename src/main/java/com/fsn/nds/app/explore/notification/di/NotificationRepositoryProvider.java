/*
 * Dagger Factory typed for ExploreNotificationLocalRepository. It has no fields or constructor
 * dependencies, and the component reaches it solely through the get() method declared by the
 * Factory interface.
 */
package com.fsn.nds.app.explore.notification.di;

import com.fsn.nds.app.explore.notification.domain.repo.ExploreNotificationLocalRepository;
import dagger.internal.Factory;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class NotificationRepositoryProvider implements Factory<ExploreNotificationLocalRepository> {
    @Override
    public final ExploreNotificationLocalRepository get() {
        throw null;
    }
}
