/*
 * Watches fragments start and stop on a FragmentManager and acts only on
 * PaymentOfferDetailsBottomSheet. Each such start pauses the cart's composite lifecycle owner and
 * marks it suppressed. openSheetCount tracks sheets that have started but not yet stopped. The
 * owner is unsuppressed and resumed only when that count returns to zero while the cart fragment
 * itself is resumed.
 */
package com.fsn.nds.app.modules.cart.v3.view.fragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import com.fsn.nds.infrastructure.lifecycle.CompositeLifecycleOwner;

public final class PaymentSheetLifecycleCallbacks extends FragmentManager.FragmentLifecycleCallbacks {
    public final CartFragment cartFragment;
    /**
     * Start and stop callbacks must pair up for the count to return to zero.
     */
    public int openSheetCount;

    public PaymentSheetLifecycleCallbacks(final CartFragment cartFragment) {
        this.openSheetCount = 0;
        this.cartFragment = cartFragment;
    }

    @Override
    public final void onFragmentStarted(FragmentManager fragmentManager, Fragment fragment) {
        super.onFragmentStarted(fragmentManager, fragment);
        CompositeLifecycleOwner compositeLifecycleOwner = cartFragment.compositeLifecycleOwner;
        if (compositeLifecycleOwner != null && (fragment instanceof PaymentOfferDetailsBottomSheet)) {
            compositeLifecycleOwner.dispatchEvent(Lifecycle.Event.ON_PAUSE);
            cartFragment.compositeLifecycleOwner.setSuppressed(true);
            openSheetCount++;
        }
    }

    @Override
    public final void onFragmentStopped(FragmentManager fragmentManager, Fragment fragment) {
        super.onFragmentStopped(fragmentManager, fragment);
        CompositeLifecycleOwner compositeLifecycleOwner = cartFragment.compositeLifecycleOwner;
        if (compositeLifecycleOwner != null && (fragment instanceof PaymentOfferDetailsBottomSheet)) {
            int i = openSheetCount - 1;
            openSheetCount = i;
            // Example: with two sheets open the count is 2. Closing one leaves 1, so nothing
            // resumes. Closing the second gives 0 and resumes the owner if the cart is RESUMED;
            // otherwise the owner stays suppressed.
            if (i == 0 && cartFragment.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                compositeLifecycleOwner.setSuppressed(false);
                compositeLifecycleOwner.dispatchEvent(Lifecycle.Event.ON_RESUME);
            }
        }
    }
}
