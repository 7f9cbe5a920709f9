/*
 * Shows the coupon-applied acknowledgement dialog with the total discount on the cart fragment,
 * then starts a three-second main-thread timer that runs a DelayedAction for the same fragment.
 * The dialog is kept in the fragment's couponDialog and the timer's observer in its disposables,
 * so disposing those cancels the pending follow-up.
 */
package com.fsn.nds.app.modules.cart.v3.view.fragment

import android.os.Bundle
import com.fsn.nds.app.modules.cart.v3.coupon.model.Action
import com.fsn.nds.app.modules.cart.v3.coupon.view.dialog.CouponAcknowledgementDialog
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action as RxAction
import io.reactivex.internal.observers.CallbackCompletableObserver
import java.util.concurrent.TimeUnit

class CouponSuccessAction(val it: CartFragment, val totalDiscount: Double) : RxAction {
    override fun run() {
        CartFragment.DEFAULT_STATE
        // Double.toString gives "150.0" for a discount of 150, and that text is what the dialog
        // receives.
        val discount = totalDiscount.toString()
        val source = Action.Source.Unknown
        val dialog = CouponAcknowledgementDialog()
        val bundle = Bundle()
        bundle.putString("coupon_discount", discount)
        bundle.putSerializable("dialog_state", CouponAcknowledgementDialog.DialogState.APPLY_COUPON_SUCCESS)
        bundle.putParcelable("source", source)
        dialog.arguments = bundle
        it.couponDialog = dialog
        dialog.show(it.parentFragmentManager, null)
        // Runs the follow-up action after three seconds on the main thread
        val observer = CallbackCompletableObserver(DelayedAction(it, 0))
        Completable.timer(3, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
            .subscribe(observer)
        it.disposables.add(observer)
    }
}
