/*
 * Dagger Factory typed for RequestApi. It declares no fields or constructor dependencies, so get()
 * is the only point where the graph reaches it.
 */
package com.fsn.nds.app.explore.notification.di;

import com.fsn.nds.infrastructure.api.modules.RequestApi;
import dagger.internal.Factory;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class NotificationApiModuleProvider implements Factory<RequestApi> {
    @Override
    public final RequestApi get() {
        throw null;
    }
}
