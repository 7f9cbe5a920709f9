/*
 * Shows an alteration policy in a bottom sheet drawn with Compose. Callers pass an Input parcel
 * under ARG_INPUT in the arguments. onViewCreated unpacks it into the input field, which the
 * composed AlterationDetailsView reads, and then opens the sheet fully. User actions come back
 * through AlterationActionsListener, which can dismiss the sheet or send the EVT_OPEN_WHATSAPP
 * fragment result.
 */
package com.fsn.nds.app.modules.pdp.fragments

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.fsn.nds.R
import com.fsn.nds.app.objects.AlterationPolicy
import com.fsn.nds.app.widgets.alteration.AlterationDetailsView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.android.parcel.Parcelize

class AlterationInfoBottomSheetFragment : BottomSheetDialogFragment() {

    /**
     * Every field is nullable. The view turns a null image URL into an empty string and a null or
     * false flag into false, so a partly filled Input still renders.
     */
    @Parcelize
    data class Input(
        val imageUrl: String?,
        val alterationPolicy: AlterationPolicy?,
        val showWhatsApp: Boolean?,
        val showLottie: Boolean?
    ) : Parcelable

    /**
     * Stays null until onViewCreated reads the arguments, and stays null if there are no arguments
     * or no parcel is stored under ARG_INPUT.
     */
    internal var input: Input? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Keeps the composition alive until the fragment's view lifecycle is destroyed, rather
            // than ending it whenever the view leaves the window.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            // Reads input through the field each time this content composes instead of copying it
            // here, because input is only filled in later, in onViewCreated.
            setContent {
                AlterationDetailsView(
                    imgUrl = input?.imageUrl.orEmpty(),
                    policy = input?.alterationPolicy,
                    showExtra = input?.showWhatsApp == true,
                    editable = input?.showLottie == true,
                    listener = AlterationActionsListener(this@AlterationInfoBottomSheetFragment)
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bundle = arguments
        input = when {
            bundle == null -> null
            // The class-typed getParcelable overload is used from API 34 on; older versions fall
            // back to the untyped, deprecated call.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE -> bundle.getParcelable(ARG_INPUT, Input::class.java)
            else -> @Suppress("DEPRECATION") bundle.getParcelable(ARG_INPUT)
        }
        // The ComposeView's parent is the dialog's sheet container, which owns the
        // BottomSheetBehavior. BottomSheetBehavior.from throws if that parent has no such
        // behavior.
        val behavior = BottomSheetBehavior.from(
            view.parent as View
        )
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        // With skipCollapsed set, dragging the sheet down hides it instead of stopping at the
        // collapsed height.
        behavior.skipCollapsed = true
    }

    companion object {
        const val ARG_INPUT = "AlterationBottomSheet.Input"
        /**
         * Fragment result key sent by AlterationActionsListener.onDetails; whoever registers for
         * this key decides what happens next.
         */
        const val EVT_OPEN_WHATSAPP = "AlterationBottomSheet.open_whatsapp"
    }

}
