/*
 * Flow collector that forwards each emitted value into one LiveData of PaymentCashFreeViewModel,
 * with the kind fixed at construction choosing which. Kind 0 casts values to CashFreePaymentHash
 * and posts them to the URL result; any other kind posts them as a Result of CashFreeV2Hash to the
 * JSON result. Because postValue is used, emit may run off the main thread, and it always
 * completes at once with Unit.
 */
package com.fsn.payments.viewmodel_v2;

import com.evleno.pg_facade.cashfree.model.CashFreePaymentHash;
import com.evleno.pg_facade.cashfree.model.CashFreeV2Hash;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class PaymentCashFreeCollector implements FlowCollector<Object> {
    public final PaymentCashFreeViewModel viewModel;
    public final int kind;

    @Override
    public final Object emit(Object value, Continuation continuation) {
        PaymentCashFreeViewModel viewModel = this.viewModel;
        switch (this.kind) {
            case 0:
                CashFreePaymentHash result = (CashFreePaymentHash) value;
                viewModel.getMutableUrlResult().postValue(result);
                return Unit.INSTANCE;
            default:
                viewModel.getMutableJsonResult().postValue((Result<CashFreeV2Hash>) value);
                return Unit.INSTANCE;
        }
    }

    public PaymentCashFreeCollector(PaymentCashFreeViewModel paymentCashFreeViewModel, int kind) {
        this.kind = kind;
        this.viewModel = paymentCashFreeViewModel;
    }
}
