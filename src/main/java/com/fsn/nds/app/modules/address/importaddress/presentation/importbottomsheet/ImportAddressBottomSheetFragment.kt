/*
 * Shows a bottom sheet dialog whose content is a Compose ImportAddressView, with title and
 * subtitle strings and a listener that handles its buttons. The sheet is forced fully expanded
 * twice: once when the dialog is shown, and again after the view is created, where skipCollapsed
 * also makes a downward drag hide it instead of stopping at a collapsed height. The nested
 * ImportAddressState interface is the contract the Compose content calls, and
 * ImportAddressStateListener implements it against this fragment.
 */
package com.fsn.nds.app.modules.address.importaddress.presentation.importbottomsheet

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.fsn.nds.R
import com.fsn.nds.app.modules.address.importaddress.presentation.importbottomsheet.components.ImportAddressView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class ImportAddressBottomSheetFragment : BottomSheetDialogFragment() {

    /**
     * Lazy keeps one listener per fragment instance, built on first composition and reused on
     * every recomposition.
     */
    private val stateListener by lazy { ImportAddressStateListener(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run before the dialog is created, which is why it sits in onCreate; a flag
        // of 0 matches DialogFragment.STYLE_NORMAL.
        setStyle(DEFAULT_FLAG, R.style.BottomSheetDialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener {
            dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }

        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the view tree's lifecycle is destroyed, tying it to
            // the fragment's view rather than to window detachment.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            this.setContent {
                ImportAddressView(
                    title = getString(R.string.import_address),
                    subtitle = getString(R.string.import_address_subtitle),
                    listener = stateListener
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The ComposeView's parent is taken as the sheet container; BottomSheetBehavior.from
        // throws if that parent carries no bottom sheet behavior.
        val bottomSheet = view.parent as View

        // This is to force the sheet to fully expand.
        BottomSheetBehavior.from(bottomSheet).apply {
            state = BottomSheetBehavior.STATE_EXPANDED
            skipCollapsed = true
        }
    }

    interface ImportAddressState {
        fun onAddManuallyClicked()
        fun onImportClicked()
        fun onClosed()
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
