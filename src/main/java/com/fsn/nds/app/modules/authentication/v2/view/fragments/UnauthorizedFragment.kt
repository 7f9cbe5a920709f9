/*
 * Shows a bottom sheet for a 401 error, filling its card from the ErrorState that ApiError returns
 * for code 401. onCreateView must run before onViewCreated, because the lateinit binding is first
 * assigned there. Each field is set only when its value is present, so the layout defaults stay
 * otherwise. The button's click listener and the error-page event are set up even when no state is
 * returned.
 */
package com.fsn.nds.app.modules.authentication.v2.view.fragments

import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil

import com.fsn.nds.R
import com.fsn.nds.app.analytics.EventTracker
import com.fsn.nds.app.objects.ApiError
import com.fsn.nds.app.objects.ErrorState
import com.fsn.nds.app.utils.dialogs.BackPressBottomSheetDialog
import com.fsn.nds.databinding.ActionCardBinding
import com.fsn.nds.infrastructure.imageloader.ImageLoaderHolder
import com.fsn.nds.infrastructure.imageloader.provider.glide.GlideImageLoader
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class UnauthorizedFragment : BottomSheetDialogFragment() {

    /**
     * Reading this before onCreateView assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActionCardBinding
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_auth_401, container, true)
        return binding.getRoot()
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Uses a BackPressBottomSheetDialog instead of the default bottom sheet dialog.
        return BackPressBottomSheetDialog(requireContext())
    }


    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // When state is null, the whole block below is skipped and the title, subtitle, icon and
        // button keep their layout values.
        val stateDialog: ErrorState? = ApiError().setCode(401).state

        stateDialog?.let { state ->
            binding.txtTitle.text = state.title
            TextUtils.isEmpty(state.title)
            binding.txtSubtitle.text = state.message
            TextUtils.isEmpty(state.message)

            val opc = state.imageUrl
            // The icon is loaded only when imageUrl is non-null, and the result of getImageLoader
            // must be a GlideImageLoader for the cast to succeed.
            opc?.let {
                val imageLoader = ImageLoaderHolder.getImageLoader() as GlideImageLoader
                imageLoader.loadSimple(binding.icon,  opc)
            }

            // Primary Action
            val primaryAction = state.getAction("primary")
            // The button keeps its layout text when there is no primary action or its title is
            // empty.
            primaryAction?.let { primary ->
                if (!TextUtils.isEmpty(primary.title)) {
                    binding.button.text = primary.title
                }
            }
        }


        binding.button.setOnClickListener(com.cashfree.pg.ui.hidden.checkout.dialog.ClickHandler(this@UnauthorizedFragment, 17))
        // This runs after the subtitle is set, so it reports the message on screen, or null when
        // the text is null.
        EventTracker.trackErrorPage(401, binding.txtSubtitle.text?.toString() ?: null)
    }
}
