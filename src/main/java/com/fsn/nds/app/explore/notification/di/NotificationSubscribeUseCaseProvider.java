/*
 * Dagger Factory typed for ExploreNotificationLocalSessionUseCaseHandler. It keeps no state and
 * takes no injected dependencies, so the component interacts with it only through the single get()
 * method the Factory interface declares.
 */
package com.fsn.nds.app.explore.notification.di;

import com.fsn.nds.app.explore.notification.domain.usecase.ExploreNotificationLocalSessionUseCaseHandler;
import dagger.internal.Factory;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class NotificationSubscribeUseCaseProvider implements Factory<ExploreNotificationLocalSessionUseCaseHandler> {
    @Override
    public final ExploreNotificationLocalSessionUseCaseHandler get() {
        throw null;
    }
}
