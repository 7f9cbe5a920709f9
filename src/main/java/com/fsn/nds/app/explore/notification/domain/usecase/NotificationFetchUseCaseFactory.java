/*
 * Dagger Factory typed for ExploreNotificationFetchUseCase. It declares no fields or dependencies,
 * so get() is the only member the component calls.
 */
package com.fsn.nds.app.explore.notification.domain.usecase;

import dagger.internal.Factory;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class NotificationFetchUseCaseFactory implements Factory<ExploreNotificationFetchUseCase> {
    @Override
    public final ExploreNotificationFetchUseCase get() {
        throw null;
    }
}
