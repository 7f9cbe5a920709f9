/*
 * Bottom-sheet dialog whose header, description, button label and optional image come from a
 * SharingPopup passed under the SHARE_POPUP argument. When no popup is passed, the layout's own
 * texts stay. Clicks on the okay button go through a ClickDispatcher.
 */
package com.fsn.nds.app.modules.wishlist.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.fsn.nds.R
import com.fsn.nds.app.modules.search.view.adapters.ClickDispatcher
import com.fsn.nds.app.objects.SharingPopup
import com.fsn.nds.databinding.DialogLayoutBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class WishlistEmptyDialog : BottomSheetDialogFragment() {

    /**
     * Set in onCreateView, so touching it earlier throws.
     */
    lateinit var binding: DialogLayoutBinding

    companion object {
        const val DEFAULT_FLAG = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Zero matches DialogFragment.STYLE_NORMAL, so only the BottomSheetDialog theme changes
        // the look.
        setStyle(DEFAULT_FLAG, R.style.BottomSheetDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = DialogLayoutBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val clickDispatcher = ClickDispatcher(this, 4)
        binding.okayButton.setOnClickListener(clickDispatcher)

        val sharingPopup = arguments?.getParcelable<SharingPopup>("SHARE_POPUP")

        sharingPopup?.let {
            binding.headerText.text = it.title
            binding.descriptionText.text = it.subTitle
            binding.okayButton.text = it.ctaTitle

            // The image loads only for a non-empty URL; otherwise the icon keeps whatever the
            // layout defines.
            if (TextUtils.isEmpty(it.imageUrl).not()) {
                Glide.with(binding.icon).load(it.imageUrl).into(binding.icon)
            }

        }
    }
}
