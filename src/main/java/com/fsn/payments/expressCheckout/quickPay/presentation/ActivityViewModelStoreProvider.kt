/*
 * Hands back the host activity's ViewModelStore on each call, so ViewModels are scoped to the
 * activity; a detached fragment makes requireActivity throw.
 */
package com.fsn.payments.expressCheckout.quickPay.presentation

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.functions.Function0

internal class ActivityViewModelStoreProvider(fragment: Fragment) : Function0<ViewModelStore> {

    private val fragment = fragment

    override fun invoke() = fragment.requireActivity().viewModelStore
}
