/*
 * Dagger Factory typed for ExploreNotificationFetchUseCase. It declares no state or dependencies,
 * so the component uses it only through the get() method that the Factory interface defines.
 */
package com.fsn.nds.app.explore.notification.di;

import com.fsn.nds.app.explore.notification.domain.usecase.ExploreNotificationFetchUseCase;
import dagger.internal.Factory;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class NotificationFetchUseCaseProvider implements Factory<ExploreNotificationFetchUseCase> {
    @Override
    public final ExploreNotificationFetchUseCase get() {
        throw null;
    }
}
