/*
 * Dagger Factory keyed to ExploreNotificationRepo. It carries no fields or injected dependencies,
 * and the component reaches it only through the single get() required by the Factory interface.
 */
package com.fsn.nds.app.explore.notification.di;

import com.fsn.nds.app.explore.notification.domain.repo.ExploreNotificationRepo;
import dagger.internal.Factory;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class NotificationCacheRepositoryProvider implements Factory<ExploreNotificationRepo> {
    @Override
    public final ExploreNotificationRepo get() {
        throw null;
    }
}
