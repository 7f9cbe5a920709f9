/*
 * Dagger Factory for NotificationFetchSessionUseCase in the usecase package. It has no state or
 * dependencies and offers only the get() method from Factory.
 */
package com.fsn.nds.app.explore.notification.domain.usecase;

import dagger.internal.Factory;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ExploreNotificationUseCaseFactory implements Factory<NotificationFetchSessionUseCase> {
    @Override
    public final NotificationFetchSessionUseCase get() {
        throw null;
    }
}
