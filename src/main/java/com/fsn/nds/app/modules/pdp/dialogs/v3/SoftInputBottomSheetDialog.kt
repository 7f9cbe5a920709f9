/*
 * Bottom-sheet dialog whose cancel, such as on back press, reports RESULT_CANCELED with no product
 * to the sheet's target fragment and then dismisses the sheet.
 */
package com.fsn.nds.app.modules.pdp.dialogs.v3

import android.app.Activity
import android.content.Context
import com.fsn.nds.R
import com.fsn.nds.app.objects.Product
import com.google.android.material.bottomsheet.BottomSheetDialog

class SoftInputBottomSheetDialog(private val sheet: SelectSizeBottomSheet, context: Context) :
    BottomSheetDialog(context, R.style.SoftInputAwareBottomSheetDialog) {

    override fun cancel() {
        val product: Product? =
            sheet.getArguments()?.getParcelable("SelectSizeBottomSheetRevamp.product")
        sheet.setResultAndDismiss(Activity.RESULT_CANCELED, null, "")
    }
}
