/*
 * Shows a success message as a Material bottom sheet whose body is the Compose SuccessView.
 * onViewCreated fills the title and subTitle fields from the "title" and "subTitle" argument
 * strings, and the composable reads those fields. Every dismissal, whether from the close button,
 * the animation or the user, posts the "SuccessBottomSheet_dismissed" result to the parent
 * fragment manager so the caller can react.
 */
package com.fsn.nds.app.modules.address.importaddress.presentation.importsuccess

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy

import com.fsn.nds.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class SuccessBottomSheetFragment : BottomSheetDialogFragment() {

    companion object {
        private const val DEFAULT_VALUE: Int = 0
    }

    /**
     * A null value reaches the view as the literal text "null", because String?.toString() is used
     * there.
     */
    var title: String? = null
    var subTitle: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Style 0 is DialogFragment's normal style, so only the BottomSheetDialog theme changes.
        setStyle(DEFAULT_VALUE, R.style.BottomSheetDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the fragment view's lifecycle rather than to the
            // window.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                // Close uses dismissAllowingStateLoss, so it does not throw if the state has
                // already been saved.
                SuccessView(
                    title = title.toString(),
                    subtitle = subTitle.toString(),
                    onCloseClicked = { dismissAllowingStateLoss() }
                )
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Bundle.EMPTY carries no data, so listeners learn only that the sheet closed.
        parentFragmentManager.setFragmentResult("SuccessBottomSheet_dismissed", Bundle.EMPTY)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            title = it.getString("title")
            subTitle = it.getString("subTitle")
        }

        // The ComposeView's parent is the sheet container that holds the BottomSheetBehavior.
        val bottomSheetBehavior =
            BottomSheetBehavior.from(view.parent as View)
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        // The sheet opens fully and skips the collapsed state, so dragging it down hides it
        // directly.
        bottomSheetBehavior.skipCollapsed = true
    }
}
