/*
 * Wraps one of two composable calls as a function of a Composer and an int, so the call can be
 * stored and run later. The constructor used sets kind, and invoke reads it to cast the shared
 * untyped fields back to the right argument types.
 */
package com.fsn.nds.app.modules.plp.dialogs

import androidx.compose.runtime.Composer

import com.fsn.nds.app.objects.ViewModels.ProductViewModel
import com.fsn.nds.app.ui.commonviews.NfOtpInputField

internal class DialogContentLambda : Function2<Composer, Int, Unit> {
    /**
     * 0 selects ProductComponent with the fragment and view model, and 1 selects NfOtpInputField
     * with two strings; only the constructors set it, which keeps the casts in invoke matching the
     * stored values.
     */
    private var kind: Int = 0
    private var dialog: Any? = null
    private var flag: Boolean = false
    private var count: Int = 0
    private var content: Any? = null
    private var changedFlags: Int = 0
    private var defaultFlags: Int = 0

    constructor(
        react: PLPZoomViewBlurredDialogFragment,
        enabled: Boolean,
        spring: Int,
        delegate: ProductViewModel,
        changed: Int,
        preview: Int
    ) {
        kind = 0;
        dialog = react;
        flag = enabled;
        count = spring;
        content = delegate;
        changedFlags = changed;
        defaultFlags = preview
    }

    constructor(
        src: String,
        type: Int,
        layoutShadow: Boolean,
        state: String,
        onFocusEvent: Int,
        callback: Int
    ) {
        kind = 1; dialog = src; count = type; flag = layoutShadow; content = state; changedFlags =
        onFocusEvent; defaultFlags = callback
    }

    /**
     * On every call the stored changedFlags goes on with its lowest bit set, so 4 becomes 5 and 0
     * becomes 1, while defaultFlags passes through unchanged.
     */
    override fun invoke(p1: Composer, p2: Int) {
        when (kind) {
            0 -> {
                ProductComponent(
                    dialog as PLPZoomViewBlurredDialogFragment,
                    flag,
                    count,
                    content as ProductViewModel,
                    p1, changedFlags.or(1), defaultFlags
                )
            }
            else -> {
                NfOtpInputField(
                    dialog as String,
                    count,
                    flag,
                    content as String,
                    p1, changedFlags.or(1), defaultFlags
                )
            }
        }
    }
}
