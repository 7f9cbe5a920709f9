/*
 * Dagger Factory for NotificationUpdateSessionUseCase. The class holds no fields or dependencies,
 * and its single get() method is the only entry point the Factory interface gives the component.
 */
package com.fsn.nds.app.explore.notification.di;

import com.fsn.nds.app.explore.notification.domain.usecase.NotificationUpdateSessionUseCase;
import dagger.internal.Factory;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class NotificationMarkReadUseCaseProvider implements Factory<NotificationUpdateSessionUseCase> {
    @Override
    public final NotificationUpdateSessionUseCase get() {
        throw null;
    }
}
