/*
 * Runs one of two deferred actions chosen by kind. Kind 0 reports a product selection from the
 * zoom dialog to the shared view model and, for logged-in users, updates the selected and product
 * state. Kind 1 calls a stored callback unless flag is set. invoke delegates to invokeSelection
 * and returns its Unit result.
 */
package com.fsn.nds.app.modules.plp.dialogs

import com.fsn.nds.app.modules.plp.view.PlpAndZoomViewSharedViewModel.PlpAndZoomViewEvent
import com.fsn.nds.app.objects.User

internal class ZoomSelectionAction : Function0<Any> {
    private var kind: Int = 0
    private var flag: Boolean = false
    private var target: Any? = null

    /**
     * This constructor accepts any kind, and values other than 0 or 1 make invoke do nothing.
     */
    constructor(kind: Int, flag: Boolean, target: Any?) {
        this.kind = kind
        this.flag = flag
        this.target = target
    }

    constructor(flag: Boolean, dismiss: (() -> Unit)) {
        kind = 1
        this.flag = flag
        target = dismiss
    }

    override fun invoke(): Any {
        return when (kind) {
            0 -> invokeSelection()
            1 -> invokeSelection()
            else -> Unit // kotlin-reflect's builtins.jvm.h.b (a library internal), merged here by the release build
        }
    }

    fun invokeSelection() {
        when (kind) {
            0 -> {
                // flag picks the state code for all three calls: true gives 2 and false gives 1.
                // So with flag true, the selection event carries 2 and both states for the product
                // id become 2.
                val dialog = target as PLPZoomViewBlurredDialogFragment
                val product = dialog.product
                if (product != null) {
                    dialog.plpAndZoomViewSharedViewModel.also {
                        it.sendEvent(
                            PlpAndZoomViewEvent.ProductSelectionEvent(
                                product,
                                dialog.position,
                                if (flag) 2 else 1
                            )
                        )
                        // Only logged-in users get state updates, while guests still get the
                        // event.
                        if (User.getInstance(dialog.context).userStatus == User.UserLoginStatus.LoggedIn) {
                            val id = product.getId()
                            it.updateSelectedState(if (flag) 2 else 1, id)
                            val id1 = product.getId()
                            it.updateProductState(if (!flag) 1 else 2, id1)
                        }
                    }
                }
                // This check runs even when product is null, so a guest's dialog is dismissed
                // either way.
                if (User.getInstance(dialog.context).userStatus == User.UserLoginStatus.LoggedInAsGuest) {
                    dialog.dismiss()
                }
            }
            else -> {
                if (!flag) {
                    val onClick = target as Function0<Unit>
                    onClick()
                }
            }
        }
    }
}
