/*
 * Turns off dragging on a Material bottom sheet dialog once it is shown, by finding the dialog's
 * sheet container view and setting its BottomSheetBehavior's draggable flag to false. The listener
 * is built with the dialog and a kind code and set as the dialog's show listener, so the lookup
 * runs only after the sheet view exists.
 */
package com.fsn.imagesearch

import android.content.DialogInterface
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

// kind tells which sheet registered the listener: 0 permission education, 1 search error,
// 2 address import, anything else push opt-in. Every sheet turns dragging off.
class BottomSheetShowListener(
    private val dialog: BottomSheetDialog,
    private val kind: Int
) : DialogInterface.OnShowListener {

    override fun onShow(dlg: DialogInterface?) {
        // Kinds 0 and 1 look up the sheet id through this package's R class, while kind 2 and
        // every other value use the com.fsn.nds R class; a null lookup leaves dragging as it was.
        when (kind) {
            0 ->
                dialog.findViewById<View?>(R.id.design_bottom_sheet)
                    ?.let { sheet ->
                        BottomSheetBehavior.from(sheet).isDraggable = false
                    }

            1 ->
                dialog.findViewById<View?>(R.id.design_bottom_sheet)
                    ?.let { sheet ->
                        BottomSheetBehavior.from(sheet).isDraggable = false
                    }

            2 ->
                dialog.findViewById<View?>(com.fsn.nds.R.id.design_bottom_sheet)
                    ?.let { sheet ->
                        BottomSheetBehavior.from(sheet).isDraggable = false
                    }

            else -> dialog.findViewById<View?>(com.fsn.nds.R.id.design_bottom_sheet)
                ?.let { sheet ->
                    BottomSheetBehavior.from(sheet).isDraggable = false
                }
        }
    }
}
