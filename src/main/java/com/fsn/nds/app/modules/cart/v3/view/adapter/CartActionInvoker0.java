/*
 * Adapts four zero-argument callbacks to Kotlin's Function0. The constructor stores a target and a
 * kind, and invoke casts the target by kind and acts on it. Kind 0 finds or reports a target
 * position in the cart adapter, and kind 1 opens image search after checking the education state.
 * Kind 2 applies a cash-widget payment nudge and logs it. Any other kind checks eligibility on a
 * payment widget.
 */
package com.fsn.nds.app.modules.cart.v3.view.adapter;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelKt;

import com.fsn.nds.app.modules.cart.v3.model.TypedCartComponent;
import com.fsn.nds.app.modules.imageSearch.educationModal.EducationResetLambda;
import com.fsn.nds.app.modules.imageSearch.educationModal.EducationViewModel;
import com.fsn.nds.app.modules.search.view.v2.activities.SearchActivity;
import com.fsn.payments.callbacks.analytics.PaymentEventsExecutor;
import com.fsn.payments.infrastructure.eventbus.events.ZestMoneyEligibilityCheckEvent;
import com.fsn.payments.widget_v2.CashPaymentWidgetV2;
import com.fsn.payments.widget_v2.ZestMoneyPaymentWidgetV2;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class CartActionInvoker0 implements Function0 {
    public final int kind;
    public final Object target;

    public CartActionInvoker0(Object boundTarget, int i) {
        this.kind = i;
        this.target = boundTarget;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int modeIndex = 2;
        int i2 = this.kind;
        // z is the result for kind 0 and the education flag for kind 1; it stays false unless a
        // branch sets it.
        boolean z = false;
        Object boundTarget = this.target;
        switch (i2) {
            case 0:
                CartItemAdapter cartItemAdapter = (CartItemAdapter) boundTarget;
                int targetPosition = cartItemAdapter.targetComponentPosition;
                // A negative position means none is known yet. The first item with component type
                // 25 is recorded and true returned, without calling onTargetPosition. With types
                // [3, 25, 25] the position becomes 1; if nothing matches, false is returned and
                // the position stays negative.
                if (targetPosition < 0) {
                    for (int i4 = 0; i4 < cartItemAdapter.items.size(); i4++) {
                        if (((TypedCartComponent) cartItemAdapter.items.get(i4)).getComponentType() == 25) {
                            cartItemAdapter.targetComponentPosition = i4;
                            z = true;
                            break;
                        }
                    }
                } else {
                    // Once a position exists, the result comes from onTargetPosition given that
                    // position, or false when no callback is set.
                    Function1 function1 = cartItemAdapter.onTargetPosition;
                    z = function1 != null ? ((Boolean) function1.invoke(Integer.valueOf(targetPosition))).booleanValue() : false;
                }
                return Boolean.valueOf(z);
            case 1:
                SearchActivity searchActivity = (SearchActivity) boundTarget;
                LiveData liveData = searchActivity.educationViewModel.getEducationState();
                // A null LiveData leaves z false, so image search opens without the education
                // flag.
                if (liveData != null) {
                    z = ((Boolean) liveData.getValue()).booleanValue();
                }
                // The reset runs in the view model's scope on the IO dispatcher; launch does not
                // wait, so openImageSearch below does not wait for the reset.
                if (z) {
                    EducationViewModel educationViewModel = searchActivity.educationViewModel;
                    educationViewModel.getClass();
                    BuildersKt.launch(ViewModelKt.getViewModelScope(educationViewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                            (scope, continuation) -> new EducationResetLambda(educationViewModel).run(continuation));
                }
                searchActivity.openImageSearch(z);
                return null;
            case 2:
                CashPaymentWidgetV2 cashPaymentWidgetV2 = (CashPaymentWidgetV2) boundTarget;
                // The top widget collapses on every call, even when nothing is selected or logged
                // below.
                cashPaymentWidgetV2.topWidget.setCollapsed(cashPaymentWidgetV2.bottomContainer);
                // Both the callback and the nudge mode must be non-null for the mode to be
                // selected and the click logged.
                if (cashPaymentWidgetV2.callback != null && cashPaymentWidgetV2.infoResponse.getNudgeDetails().getMode() != null) {
                    cashPaymentWidgetV2.callback.selectPaymentMode(cashPaymentWidgetV2.infoResponse.getNudgeDetails().getMode());
                    String mode = cashPaymentWidgetV2.infoResponse.getNudgeDetails().getMode();
                    Objects.requireNonNull(mode);
                    switch (mode) {
                        case "cc":
                            // modeIndex starts at 2, so "upi" keeps 2 and "cc"/"dc" both map to the "card"
                            // event. Any other mode gets -1 and sends no event.
                            modeIndex = 0;
                            break;
                        case "dc":
                            modeIndex = 1;
                            break;
                        case "upi":
                            break;
                        default:
                            modeIndex = -1;
                            break;
                    }
                    switch (modeIndex) {
                        case 0:
                        case 1:
                            PaymentEventsExecutor.getInstance().onCodNudgeClicked("card");
                            break;
                        case 2:
                            PaymentEventsExecutor.getInstance().onCodNudgeClicked("upi");
                            break;
                    }
                }
                return Unit.INSTANCE;
            default:
                ZestMoneyPaymentWidgetV2 zestMoneyPaymentWidgetV2 = (ZestMoneyPaymentWidgetV2) boundTarget;
                // An ineligible widget gets an eligibility-check event built with true and the
                // call returns false; an eligible one just returns true.
                if (!zestMoneyPaymentWidgetV2.getEligible()) {
                    zestMoneyPaymentWidgetV2.onZestMoneyEligibilityCheckEvent(new ZestMoneyEligibilityCheckEvent(true));
                    return Boolean.FALSE;
                }
                return Boolean.TRUE;
        }
    }
}
