/*
 * Returns the host activity's ViewModelStore, so ViewModels obtained through it live in activity
 * scope, not fragment scope.
 */
package com.fsn.nds.app.modules.authentication.nupi.presentation.variantb

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

import kotlin.jvm.internal.Lambda

class ActivityViewModelStoreProvider(
    val fragment: Fragment,
) : Lambda<ViewModelStore>(0),
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
