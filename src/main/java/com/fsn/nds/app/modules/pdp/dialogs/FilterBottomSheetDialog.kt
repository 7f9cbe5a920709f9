/*
 * Bottom sheet that lists filter groups passed in its arguments under "filter_list". onCreate sets
 * the sheet style, onCreateView inflates the layout into binding, and onViewCreated, which runs
 * afterwards, gives the list to a KidsFilterAdapter. The adapter's selection callback turns
 * clearBtn on or off, and clearBtn is wired to an ActionClickListener that holds this dialog.
 */
package com.fsn.nds.app.modules.pdp.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.databinding.DataBindingUtil
import com.fsn.nds.R
import com.fsn.nds.app.modules.home.adapters.ActionClickListener
import com.fsn.nds.app.modules.plp.adapter.KidsFilterAdapter
import com.fsn.nds.app.objects.Filter
import com.fsn.nds.databinding.ProductListBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

@StabilityInferred(parameters = 0)
class FilterBottomSheetDialog : BottomSheetDialogFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.plp_multilevel_filter_bottomsheet,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If no list was supplied, no adapter is set, but the clear button is still wired below.
        arguments?.getParcelableArrayList<Filter.FilterGuides>("filter_list")?.let {
            // The apply button is enabled while at least one filter option is selected.
            binding.setAdapter(KidsFilterAdapter(it) { hasSelection -> binding.clearBtn.isEnabled = hasSelection })
        }
        binding.clearBtn.setOnClickListener(ActionClickListener(this, 13))
    }

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding : ProductListBinding

    companion object {
        const val DEFAULT_FLAGS: Int = 0
    }
}
