/*
 * Shows a bottom sheet for one Tag passed in the fragment arguments under "bundle_tag". The
 * subtitle shows its label, the title shows its description, and the icon shows its SVG image. The
 * button dismisses the sheet. The binding is inflated in onCreateView and filled in onViewCreated,
 * so the arguments must be set before the fragment is shown.
 */
package com.fsn.nds.app.modules.pdp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.fsn.nds.R
import com.fsn.nds.app.modules.pdp.model.Tag
import com.fsn.nds.databinding.ButtonTextItemBinding
import com.fsn.nds.infrastructure.imageloader.ImageLoaderHolder
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class ResponsibleTagBottomSheet : BottomSheetDialogFragment() {
    private var binding: ButtonTextItemBinding? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomSheetWhiteNavigation)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_responsible_tag_bottom_sheet,null,false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A missing argument leaves tag null, so both texts are set to null and the image loader
        // receives an empty URL.
        val tag: Tag? = arguments?.getParcelable("bundle_tag")
        binding?.subtitleText?.text = tag?.label
        binding?.titleText?.text = tag?.description
        binding?.icon?.let {
            ImageLoaderHolder.getImageLoader().loadSvg(it, tag?.imageUrl ?: "")
        }
        binding?.button?.setOnClickListener {
            dismiss()
        }
    }
}
