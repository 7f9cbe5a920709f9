/*
 * Returns the same fragment it was built with on every call, for use as a fixed owner producer.
 */
package com.fsn.payments.expressCheckout.quickPay.presentation

import androidx.fragment.app.Fragment
import kotlin.jvm.functions.Function0

internal class ViewModelFragmentProvider(
    private val fragment: Fragment
) : Function0<Fragment> {

    override fun invoke() = fragment
}
