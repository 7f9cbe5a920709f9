/*
 * Dagger Factory for NotificationUpdateSessionUseCase. It has no state or injected dependencies,
 * and get() is its single member from the Factory interface.
 */
package com.fsn.nds.app.explore.notification.domain.usecase;

import dagger.internal.Factory;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class NotificationMarkReadUseCaseFactory implements Factory<NotificationUpdateSessionUseCase> {
    @Override
    public final NotificationUpdateSessionUseCase get() {
        throw null;
    }
}
