/*
 * Dagger Factory<String> with no dependencies. Each get() call returns the same constant string:
 * the fully qualified class name of ExploreNotificationViewModel.
 */
package com.fsn.nds.app.explore.notification.presentation;

import dagger.internal.Factory;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ExploreNotificationViewModelNameProvider implements Factory<String> {
    @Override
    public final String get() {
        return "com.fsn.nds.app.explore.notification.presentation.ExploreNotificationViewModel";
    }
}
