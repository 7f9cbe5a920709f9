/*
 * Receives each flow value, casts it to Result and passes it to handleCouponState. A Success
 * payload is stored in the view model as CartFreeSampleData, and then the result is published on
 * itemsState. Mode 0 also marks the cart for refetch on every value. Other modes clear the stored
 * data on Failure, which mode 0 does not. Every path returns Unit without suspending.
 */
package com.fsn.nds.app.modules.cart.v3.free_sample.presentation;

import com.fsn.nds.app.modules.cart.v3.coupon.model.Result;
import com.fsn.nds.app.modules.cart.v3.free_sample.domain.model.CartFreeSampleData;

import kotlin.Unit;

/**
 * Collects result states into the free sample view model.
 */
public final class CartFreeSampleStateCollector implements kotlinx.coroutines.flow.FlowCollector<Object> {

    public final CartFreeSampleViewModel viewModel;

    // 0 also flags the cart for a refetch
    public final int mode;


    public CartFreeSampleStateCollector(CartFreeSampleViewModel viewModel, int mode) {
        this.viewModel = viewModel;
        this.mode = mode;
    }

    /**
     * The payload is stored before itemsState is set, so an observer of the state sees matching
     * data. Results that are neither Success nor Failure leave the stored data untouched in every
     * mode.
     */
    public final Object handleCouponState(Result result, kotlin.coroutines.Continuation<? super Unit> continuation) {
        switch (mode) {
            case 0: {
                // Set for every result in this mode, failures included.
                viewModel.setCartRefetchNeeded(true);
                if (result instanceof Result.Success) {
                    viewModel.setFreeSampleData(
                            (CartFreeSampleData) ((Result.Success) result).getResult());
                }
                viewModel.getItemsState().setValue(result);
                break;
            }
            default: {
                if (result instanceof Result.Success) {
                    viewModel.setFreeSampleData(
                            (CartFreeSampleData) ((Result.Success) result).getResult());
                } else if (result instanceof Result.Failure) {
                    viewModel.setFreeSampleData(null);
                }
                viewModel.getItemsState().setValue(result);
            }
        }
        return Unit.INSTANCE;
    }


    @Override
    public final Object emit(Object value, kotlin.coroutines.Continuation<? super Unit> continuation) {
        switch (mode) {
            case 0: {
                // Both branches do the same thing. A value that isn't a Result throws
                // ClassCastException.
                return handleCouponState((Result) value, continuation);
            }
            default: {
                return handleCouponState((Result) value, continuation);
            }
        }
    }
}
