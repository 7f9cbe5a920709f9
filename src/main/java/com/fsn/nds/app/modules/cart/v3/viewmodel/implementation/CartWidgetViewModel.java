/*
 * Feeds the cart's item list to a WidgetRepository and exposes that repository's page states as
 * its LiveData. The repository receives this view model in its constructor, and setItems reads the
 * remote cart configuration on every call before pushing the list into the repository's subject.
 */
package com.fsn.nds.app.modules.cart.v3.viewmodel.implementation;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.fsn.nds.app.modules.cart.v3.repository.implementation.WidgetRepository;
import com.fsn.nds.app.modules.cart.v3.viewmodel.CartItemsSource;
import com.fsn.nds.app.objects.RemoteConfig.CartConfig;
import com.fsn.nds.app.objects.ViewModels.LifeCycleOwnerViewModel;
import com.fsn.nds.infrastructure.RemoteConfigManager;

import java.util.List;

public final class CartWidgetViewModel extends LifeCycleOwnerViewModel implements CartItemsSource {

    public final WidgetRepository repository;

    public CartWidgetViewModel(@NonNull Application application) {
        super(application);
        this.repository = new WidgetRepository(this);
    }

    @Override
    public LiveData getItemsLiveData() {
        return this.repository.pageStates;
    }

    @Override
    public void setItems(List items) {
        // Widgets are only pushed when enabled in the remote cart config
        CartConfig config = RemoteConfigManager.fetchObject(CartConfig.class, "cartConfig");
        // A null config drops the list just as a disabled flag does; nothing is kept to push
        // later.
        if (config != null && config.enableWidgets()) {
            this.repository.productIdsSubject.onNext(items);
        }
    }
}
