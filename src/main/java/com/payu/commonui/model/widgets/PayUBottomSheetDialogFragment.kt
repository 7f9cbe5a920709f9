/*
 * Shows a bottom sheet whose layout id comes from the "layoutId" argument and passes the inflated
 * view to a BottomSheetListener. The listener is taken from the host context in onAttach when that
 * context implements the interface. After inflation the listener gets onViewCreated2, and on
 * cancel it gets onCancelled. The sheet cannot be dismissed by touching outside it or by dragging
 * it down to hide it.
 */
package com.payu.commonui.model.widgets

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.payu.commonui.R

class PayUBottomSheetDialogFragment :
    BottomSheetDialogFragment() {
    private var layoutResId: Int? = null
    private var listener: BottomSheetListener? = null

    companion object {}

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // An existing listener is kept, so the context is used only when none is set.
        if (listener == null) {
            if (context is BottomSheetListener) {
                listener = context as BottomSheetListener
            }
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        listener?.onCancelled()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            // Without arguments, layoutResId stays null and the !! in onCreateView throws, so
            // callers must supply "layoutId".
            layoutResId = it.getInt("layoutId")
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val cachingBottomSheet = BottomSheetDialog(
            requireContext(),
            R.style.PayU_BottomSheetDialogTheme
        )
        cachingBottomSheet.setCanceledOnTouchOutside(false)
        // Combined with the outside-touch setting, this leaves back-press cancel as the route that
        // reaches onCancel.
        cachingBottomSheet.behavior.isHideable = false

        return cachingBottomSheet
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(layoutResId!!, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        listener?.onViewCreated2(view, this)
    }

    override fun getTheme(): Int {
        return R.style.PayU_BottomSheetDialogTheme
    }

    interface BottomSheetListener {
        fun onViewCreated2(v: View?, bottomSheetDialogFragment: PayUBottomSheetDialogFragment)
        fun onCancelled()
    }
}
