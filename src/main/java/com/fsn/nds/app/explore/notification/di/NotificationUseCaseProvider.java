/*
 * Dagger Factory for NotificationFetchSessionUseCase in the di package. It has no fields or
 * dependencies, and the component calls it only through the get() method from the Factory
 * interface.
 */
package com.fsn.nds.app.explore.notification.di;

import com.fsn.nds.app.explore.notification.domain.usecase.NotificationFetchSessionUseCase;
import dagger.internal.Factory;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class NotificationUseCaseProvider implements Factory<NotificationFetchSessionUseCase> {
    @Override
    public final NotificationFetchSessionUseCase get() {
        throw null;
    }
}
