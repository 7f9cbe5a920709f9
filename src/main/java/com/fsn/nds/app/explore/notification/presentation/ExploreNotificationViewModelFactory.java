/*
 * Dagger Factory typed for ExploreNotificationViewModel. It has no fields or dependencies, and
 * get() is the single member the Factory interface requires.
 */
package com.fsn.nds.app.explore.notification.presentation;

import dagger.internal.Factory;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ExploreNotificationViewModelFactory implements Factory<ExploreNotificationViewModel> {
    @Override
    public final ExploreNotificationViewModel get() {
        throw null;
    }
}
