/*
 * Shows an error in a bottom sheet whose content is drawn with Compose. newInstance packs the
 * title, message and entry point into arguments. onViewCreated copies the first two into
 * errorTitle and errorMessage, and ErrorSheetAction reads the entry point to choose the CTA type.
 * The sheet is set expanded both in the dialog's show listener and in onViewCreated, and nothing
 * is composed unless the host context implements SearchErrorStyleProvider.
 */
package com.fsn.imagesearch

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class SearchErrorBottomSheetFragment : BottomSheetDialogFragment() {

    internal var errorTitle: String? = null
    internal var errorMessage: String? = null

    /**
     * Set only in onAttach, and only when the host context implements SearchErrorStyleProvider;
     * otherwise it stays null.
     */
    internal var listener: SearchErrorStyleProvider? = null

    companion object {

        fun newInstance(
            errorTitle: String,
            errorMessage: String,
            entryPoint: String
        ) = SearchErrorBottomSheetFragment().apply {
            arguments = Bundle().apply {
                putString("error_title", errorTitle)
                putString("error_msg", errorMessage)
                putString("cta_text", entryPoint)
            }
        }

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is SearchErrorStyleProvider) {
            listener = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.PermissionDialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // The sheet view exists only once the dialog shows; if it is missing, the listener returns
        // without changing anything.
        dialog.setOnShowListener {
            val bottomSheet = dialog.findViewById<View>(
                R.id.design_bottom_sheet
            ) ?: return@setOnShowListener

            val behavior = BottomSheetBehavior.from(bottomSheet)
            val displayMetrics = resources.displayMetrics
            // The peek height is 40% of the screen height, truncated, so a 2400 px display gives
            // 960 px.
            val height = displayMetrics.heightPixels * 0.4

            behavior.peekHeight = height.toInt()
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            // SearchErrorLiterals.isCloseable drives both hiding here and skipCollapsed in
            // onViewCreated.
            behavior.isHideable = SearchErrorLiterals.isCloseable

            // Wrapping content keeps the expanded sheet only as tall as its Compose content.
            bottomSheet.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val composeView = ComposeView(requireContext()).apply {
            // The composition is disposed when the view tree's lifecycle owner is destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // A null listener leaves the sheet with empty content.
                if (listener != null) {
                    SearchErrorSheetContent(this@SearchErrorBottomSheetFragment, 1).Content()
                }
            }
        }

        return composeView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        errorTitle = arguments?.getString("error_title")
        errorMessage = arguments?.getString("error_msg")

        // Ensure expanded state
        val bottomSheet = (view.parent as View)
        // The view's parent is taken as the sheet container, and the expanded state is set here as
        // well as in the show listener.
        val behavior = BottomSheetBehavior.from(bottomSheet)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        behavior.skipCollapsed = SearchErrorLiterals.isCloseable
    }

}
