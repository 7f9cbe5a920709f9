/*
 * Returns the host activity's default ViewModel factory on each invoke; requireActivity throws if
 * the fragment is not attached at that moment.
 */
package com.fsn.nds.app.modules.authentication.nupi.presentation.variantb

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import kotlin.jvm.internal.Lambda

class ActivityViewModelFactoryProvider(
    val fragment: Fragment,
) : Lambda<ViewModelProvider.Factory>(0),
    Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
