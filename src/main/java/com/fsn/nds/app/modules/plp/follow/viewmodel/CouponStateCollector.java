/*
 * Collects Result states for one offer id from a flow and writes them into the view model. A
 * success publishes the id paired with its BestPriceOfferResponse to followed products, a failure
 * stores the id as the last follow id, and loading changes nothing. Any other Result subtype
 * throws NoWhenBranchMatchedException.
 */
package com.fsn.nds.app.modules.plp.follow.viewmodel;

import com.fsn.nds.app.objects.BestPriceOfferResponse;
import com.fsn.nds.app.modules.cart.v3.coupon.model.Result;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class CouponStateCollector implements FlowCollector {
  private final long offerId;

  private final PlpFollowViewModel viewModel;

  public CouponStateCollector(PlpFollowViewModel viewModel, long offerId) {
    this.viewModel = viewModel;
    this.offerId = offerId;
  }

  @Override
  public Object emit(Object value, Continuation continuation) {
    // A value that is not a Result throws ClassCastException.
    Result state = (Result) value;
    boolean failed = state instanceof Result.Failure;
    PlpFollowViewModel viewModel = this.viewModel;
    long offerId = this.offerId;
    BestPriceOfferResponse result;
    if (!failed) {
      if (state instanceof Result.Success) {
        // The payload is cast, so a success carrying another type throws.
        result = (BestPriceOfferResponse) ((Result.Success) state).getResult();
        viewModel.getFollowedProducts().setValue(new Pair<>(offerId, result));
      } else if (!(state instanceof Result.Loading)) {
        // This catches Result subtypes that are not Failure, Success or Loading.
        throw new NoWhenBranchMatchedException();
      }
    }

    if (failed) {
      // A failure records the id without touching followed products.
      viewModel.getLastFollowId().setValue(offerId);
    } else if (!(state instanceof Result.Loading)
      && !(state instanceof Result.Success)) {
      throw new NoWhenBranchMatchedException();
    }
    // Returning Unit ends emit without suspending.
    return Unit.INSTANCE;
  }
}
