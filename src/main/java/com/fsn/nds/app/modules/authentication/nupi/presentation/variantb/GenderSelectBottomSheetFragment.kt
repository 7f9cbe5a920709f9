/*
 * Shows a cancelable bottom sheet with gender options in Compose and reports the pick to the
 * activity-scoped signup ViewModel. Fragment arguments carry the current choice and the option
 * list, and onCreateView reads them before building the ComposeView. A tap updates the local
 * selection, forwards the choice to the ViewModel, then dismisses the sheet once.
 */
package com.fsn.nds.app.modules.authentication.nupi.presentation.variantb

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.createViewModelLazy

import com.fsn.nds.R
import com.fsn.nds.app.modules.authentication.nupi.presentation.NupiSignupViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class GenderSelectBottomSheetFragment : BottomSheetDialogFragment() {
    /**
     * Current choice text, filled from arguments in onCreateView; it stays empty when no choice
     * was passed.
     */
    var selectedIndex: String = ""
    var itemList: ArrayList<String> = arrayListOf()

    /**
     * Resolved in the activity's store, so the same instance is shared with the activity and its
     * other fragments.
     */
    private val viewModel: NupiSignupViewModel by createViewModelLazy(
        NupiSignupViewModel::class,
        ActivityViewModelStoreProvider(this),
        factoryProducer = ActivityViewModelFactoryProvider(this),
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCancelable = true
        setStyle(DEFAULT_STYLE, R.style.SoftInputAwareBottomSheetDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        selectedIndex = arguments?.getString(ARG_SELECTED_INDEX) ?: ""
        itemList = arguments?.getStringArrayList(ARG_ITEM_LIST) ?: arrayListOf()

        return ComposeView(requireContext()).apply {
            // Disposes the composition when the view tree's lifecycle is destroyed, so it ends
            // with the fragment's view rather than with the window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                val showDialog = remember { mutableStateOf(true) }
                var isSelected by remember { mutableStateOf(selectedIndex) }

                GenderSelectView(
                    itemList = itemList,
                    selectedData = isSelected,
                ) {
                    isSelected = it
                    viewModel.handleGenderSelected(it)
                    // The flag lets only the first tap dismiss; a quick second tap before the
                    // sheet closes still updates the ViewModel but skips dismiss.
                    if (showDialog.value) {
                        showDialog.value = false
                        dismiss()
                    }
                }
            }
        }
    }

    companion object {
        const val ARG_SELECTED_INDEX = "selected_index"
        const val ARG_ITEM_LIST = "item_list"

        // Dialog style passed to setStyle; 0 is the normal style
        const val DEFAULT_STYLE = 0
    }
}
