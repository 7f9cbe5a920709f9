/*
 * Turns each value emitted by the repository's Rx pipelines into a WidgetRepository call. Each
 * instance is fixed to one ActionConsumerFlag when it is built. accept casts the value without
 * checking, so its type must match that flag.
 */
package com.fsn.nds.app.modules.cart.v3.repository.implementation;

import androidx.annotation.IntDef;

import io.reactivex.functions.Consumer;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public final class RepositoryActionConsumer implements Consumer {

    public final int switchController;
    public final WidgetRepository repository;

    public RepositoryActionConsumer(WidgetRepository repository, @ActionConsumerFlag int switchController) {
        this.switchController = switchController;
        this.repository = repository;
    }

    @Override
    public final void accept(Object o) {
        // Default shares the ON_SCROLLED branch, so an unlisted flag also treats the value as a
        // Long page number; any other type throws ClassCastException.
        switch (switchController) {
            case ActionConsumerFlag.ON_SCROLLED:
            default:
                repository.loadPage((Long) o);
                break;

            case ActionConsumerFlag.ON_LOADED_PRODUCT_IDS:
                List<String> ids = (List<String>) o;
                repository.loadForCartProducts(ids);
                break;

            case ActionConsumerFlag.ON_LOADED_PRODUCT_IDS_EMPTY:
                // The Boolean is only cast; whatever it holds, page 1 is requested, which starts a
                // new wishlist widget.
                Boolean cartEmpty = (Boolean) o;
                repository.loadPage(1L);
                break;

        }
    }

    /**
     * CLASS retention keeps the IntDef for lint checks on the constructor argument only; at run
     * time any int is accepted.
     */
    @Retention(RetentionPolicy.CLASS)
    @IntDef({
            ActionConsumerFlag.ON_LOADED_PRODUCT_IDS_EMPTY,
            ActionConsumerFlag.ON_LOADED_PRODUCT_IDS,
            ActionConsumerFlag.ON_SCROLLED
    })
    @interface ActionConsumerFlag {
        int ON_SCROLLED = 2;
        int ON_LOADED_PRODUCT_IDS = 0;
        int ON_LOADED_PRODUCT_IDS_EMPTY = 1;
    }
}
