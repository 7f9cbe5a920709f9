/*
 * Kind 0 hands straight to the fragment's zoom content. The other kinds share one restartable
 * shape: skip when the flags report no change and the composer is skipping, otherwise emit the
 * body between trace start and end calls.
 */
package com.fsn.nds.app.modules.plp.dialogs

import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection

import com.fsn.nds.app.modules.authentication.nupi.presentation.editdetails.TextComposableLambda
import com.fsn.nds.app.utils.compose.CommonComposables

/**
 * Composable content selected by [kind]: 0 re-runs the zoom dialog content, 1 shows a message
 * in a right-to-left or left-to-right layout, any other value shows the state content of a flow.
 */
class ComposableContentLambda(
    private val changed: Int,
    private val flag: Boolean,
    private val kind: Int,
    private val payload: Any?
) : (Composer, Int) -> Unit {

    /**
     * Stores isRtl as flag and the message as payload, fixing kind at 1.
     */
    constructor(changed: Int, message: String, isRtl: Boolean) : this(changed, isRtl, 1, message)

    override fun invoke(
        composer: Composer,
        changedFlags: Int
    ) {
        when (kind) {
            // Sets bit 0 of changed, which Compose reads as forced recomposition; payload must be
            // the fragment or the cast throws.
            0 -> (payload as PLPZoomViewBlurredDialogFragment).ZoomViewContent(flag, composer, changed or 1)
            // The mask 0xb keeps bits 0, 1 and 3: changedFlags 2 leaves 2 and allows a skip, while
            // 3 leaves 3 and runs the body.
            1 -> if ((changedFlags and 0xb) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // Each end call is guarded by the same check as its start; the key and label only
                // name the trace section.
                if (isTraceInProgress()) {
                    traceEventStart(
                        -1846486497,
                        changedFlags,
                        -1,
                        "com.fsn.nds.app.ui.utils.CustomErrorSnackbar.<anonymous> (SnackbarDelegate.kt:76)"
                    )
                }
                // A true flag provides Rtl and a false one Ltr to the text content built from the
                // message.
                CompositionLocalProvider(
                    arrayOf<ProvidedValue<*>>(
                        LocalLayoutDirection provides if (flag) LayoutDirection.Rtl else LayoutDirection.Ltr
                    ),
                    composableLambda(
                        composer,
                        -108954273,
                        true,
                        TextComposableLambda(payload as String, changed, 2)
                    ),
                    composer,
                    56
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
            else -> if ((changedFlags and 0xb) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -994303141,
                        changedFlags,
                        -1,
                        "com.fsn.nds.app.utils.compose.StateView.<anonymous> (CommonComposableComponent.kt:57)"
                    )
                }
                // payload is cast here, so any other object throws; the flags move bits 25 to 27
                // of changed into bits 4 to 6 and add bit 3, so changed 0x2000000 gives 0x10 or 8
                // = 24.
                CommonComposables.StateContent(
                    payload as kotlinx.coroutines.flow.j<*>,
                    flag,
                    composer,
                    ((changed shr 21) and 0x70) or 8,
                    0
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }
    }
}
