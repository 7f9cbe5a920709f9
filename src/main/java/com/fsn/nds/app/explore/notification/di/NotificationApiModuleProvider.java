package com.fsn.nds.app.explore.notification.di;

import com.fsn.nds.infrastructure.api.modules.RequestApi;
import dagger.internal.Factory;
import dagger.internal.f;
import dagger.internal.s;
import dagger.internal.t;

/**
 * Dagger factory typed to supply a RequestApi from get().
 */
@f
@s
@t
public final class NotificationApiModuleProvider implements Factory<RequestApi> {
    @Override
    public final RequestApi get() {
        throw null;
    }
}
