/*
 * Overrides cancel, so dismissing the sheet by cancelling reports RESULT_CANCELED with no product
 * and an empty email through finishWithResult, which then dismisses it.
 */
package com.fsn.nds.app.modules.pdp.dialogs.v2

import android.app.Activity
import android.content.Context
import com.fsn.nds.R
import com.fsn.nds.app.objects.Product
import com.google.android.material.bottomsheet.BottomSheetDialog

class SelectSizeDialog2(private val fragment: SelectSizeBottomSheet, context: Context) :
    BottomSheetDialog(context, R.style.SoftInputAwareBottomSheetDialog) {

    override fun cancel() {

        val product = fragment.arguments?.getParcelable<Product>("SelectSizeBottomSheet.product")

        fragment.finishWithResult(Activity.RESULT_CANCELED, null, "")
    }
}
