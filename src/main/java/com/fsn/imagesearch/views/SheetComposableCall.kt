package com.fsn.imagesearch.views

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.fsn.nds.app.ui.commonviews.NfBottomSheetContainer

/**
 * Picks which bottom-sheet container wraps [content]: [variant] 0 is
 * [RoundedCornerBottomSheet]; anything else is [NfBottomSheetContainer].
 */
@Composable
fun SheetComposableCall(variant: Int, modifier: Modifier, onClose: () -> Unit, content: @Composable () -> Unit) {
    // Any value but 0, negatives included, falls through to NfBottomSheetContainer, the same
    // mapping BottomSheetContent uses.
    when (variant) {
        0 -> RoundedCornerBottomSheet(modifier, onClose, content)
        else -> NfBottomSheetContainer(modifier, onClose, content)
    }
}
