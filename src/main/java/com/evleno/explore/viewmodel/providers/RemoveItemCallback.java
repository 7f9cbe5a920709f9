package com.evleno.explore.viewmodel.providers;

import com.evleno.explore.infrastructure.api.model.ApiErrorInfo;
import com.evleno.explore.infrastructure.events.provider.RxEventBus;
import com.evleno.explore.infrastructure.model.PlaceholderModel;
import com.evleno.explore.utils.ResultCallback;
import com.evleno.explore.utils.TrackingConstants;
import com.evleno.explore.viewmodel.event.PageLoadEvent;
import com.evleno.explore.viewmodel.model.LoadState;

/**
 * Callback handler for removing an item.
 * Updates the selection and load state, and reports failures on the event bus.
 */
public final class RemoveItemCallback extends ResultCallback {

    public final ItemStateViewModel viewModel;
    public final String itemId;
    public final String sourceScreen;
    public final TrackingConstants.ExploreScreen context;

    /**
     * Constructor with required dependencies
     *
     * @param viewModel    Parent ViewModel managing the state
     * @param itemId       ID of the item being removed
     * @param sourceScreen Source passed on to the failure event
     * @param context      Explore screen passed on to the failure event
     */
    public RemoveItemCallback(ItemStateViewModel viewModel, String itemId,
                       String sourceScreen, TrackingConstants.ExploreScreen context) {
        super();
        this.viewModel = viewModel;
        this.itemId = itemId;
        this.sourceScreen = sourceScreen;
        this.context = context;
    }

    @Override
    public final void onSuccess(Object response) {
        // The response must be a PlaceholderModel or this cast throws before any state changes;
        // the body itself is never read.
        PlaceholderModel body = (PlaceholderModel) response;
        // Change type 2 removes the id from the selected set and stores 2 for it in the memory
        // cache; canToggle stays true for the id.
        viewModel.updateSelection(2, itemId);
        // Replacing LOADING lets toggle or remove send a new request for this id.
        viewModel.stateCache.put(this.itemId, LoadState.LOADING_COMPLETE);
    }

    @Override
    public final void onError(ApiErrorInfo errorInfo) {
        // Replacing LOADING with a failed state lets toggle or remove send the request again for
        // this id.
        viewModel.stateCache.put(this.itemId, LoadState.LOADING_FAILED.withError(errorInfo));
        // The failure event carries the same failed state that was cached for the id.
        new RxEventBus().send(PageLoadEvent.PageLoadEventFactory.create(
                sourceScreen,
                LoadState.LOADING_FAILED.withError(errorInfo),
                itemId,
                this.context
        ));
    }
}
