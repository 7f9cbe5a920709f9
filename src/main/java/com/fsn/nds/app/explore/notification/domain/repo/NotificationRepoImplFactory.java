/*
 * Dagger Factory typed for ExploreNotificationRepoImpl. It keeps no fields or dependencies, and
 * its single get() method is what the Factory interface exposes.
 */
package com.fsn.nds.app.explore.notification.domain.repo;

import dagger.internal.Factory;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class NotificationRepoImplFactory implements Factory<ExploreNotificationRepoImpl> {
    @Override
    public final ExploreNotificationRepoImpl get() {
        throw null;
    }
}
