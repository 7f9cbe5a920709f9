package com.fsn.nds.app.modules.pushoptin

import android.app.Dialog
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import com.fsn.imagesearch.BottomSheetShowListener
import com.fsn.nds.R
import com.fsn.nds.app.analytics.EventTracker
import com.fsn.nds.app.analytics.mixpanel.MixpanelEvents
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * A bottom sheet asking the user to opt in to receive push notifications.
 */
class PushOptInFragment() : BottomSheetDialogFragment() {
    /**
     * A Parcelable data class to pass the input to the fragment.
     *
     * @property title An optional custom title
     * @property descrption An optional custom description
     * @property bannerUrl An optional banner image URL
     * @property interLoc The page from which the opt-in was initiated
     * @property action The name of the action that triggered this screen
     */
    @Parcelize
    data class Input(
        val title: String?,
        val descrption: String?,
        val bannerUrl: String?,
        val interLoc: EventTracker.PageType,
        val action: String,
    ) : Parcelable

    /**
     * A Parcelable data class representing the result of the PushOptInFragment
     *
     * @property action The action chosen by the user on the opt-in screen
     */
    @Parcelize
    data class Result(@SerializedName("action") val action: Action) : Parcelable

    /**
     * A sealed class representing the possible actions that can be taken
     *
     * LaunchOptIn The user chose to opt in to receive push notifications
     * Dismiss The sheet was closed without opting in; [Dismiss.explicit] is true
     * when the user closed it through one of the sheet's own controls
     */
    sealed class Action : Parcelable {
        @Parcelize
        class LaunchOptIn : Action()
        @Parcelize
        class Dismiss(val explicit: Boolean = false) : Action()
    }

    /**
     * Read in onViewCreated. Until then, or when the arguments lack it, title, description and
     * banner fall back to empty text.
     */
    private var input: Input? = null
    /**
     * sendResult sets this before dismiss(), so onDismiss does not post a second result, a
     * Dismiss, under the same key.
     */
    private var resultSent: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            setOnShowListener(BottomSheetShowListener(this, 3))
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                PushOptInView(
                    title = input?.title.orEmpty(),
                    description = input?.descrption.orEmpty(),
                    bannerUrl = input?.bannerUrl.orEmpty()
                )
            }
        }

    override fun onDismiss(dialog: DialogInterface) {
        // Closing the sheet without a chosen action still reports a result
        if (resultSent.not()) {
            // Any close that does not go through sendResult reports Dismiss with explicit false.
            parentFragmentManager.setFragmentResult(
                REQUEST_KEY,
                bundleOf(RESULT_KEY to Result(Action.Dismiss()))
            )
        }
        // The fallback result is posted before the superclass finishes the dismissal.
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // API 34 and above use the typed getParcelable; older versions use the deprecated form. A
        // missing key leaves input null.
        input = arguments?.run {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                getParcelable(INPUT_KEY, Input::class.java)
            } else {
                @Suppress("DEPRECATION") getParcelable(INPUT_KEY)
            }
        }

        // BottomSheetBehavior.from throws unless this parent view's layout params carry a
        // BottomSheetBehavior.
        view.run {
            parent.run { this as View }.run {
                BottomSheetBehavior.from(this).apply {
                    state = BottomSheetBehavior.STATE_EXPANDED
                    skipCollapsed = true
                }
            }
        }
    }

    @Composable
    fun PushOptInView(modifier: Modifier = Modifier, title: String, description: String, bannerUrl: String) {
        // Keyed on Unit, so the load event fires once each time the view enters composition, not
        // on every recomposition.
        LaunchedEffect(key1 = Unit) {
            MixpanelEvents.trackEventWithAction(
                "opt_in_bottomsheet_loads",
                input?.action,
                input?.interLoc ?: EventTracker.PageType.UnKnown
            )
        }
        Surface(modifier = modifier) {
            DefaultPushOptInView(
                title = title, description = description, bannerUrl = bannerUrl,
                onOptIn = OptInResultLambda(this@PushOptInFragment, 0),
                onSkipForNow = OptInResultLambda(this@PushOptInFragment, 1)
            )
        }
    }

    /**
     * The order matters: the flag is set first, then the result is posted, then dismiss() triggers
     * onDismiss, which sees the flag and skips its fallback.
     */
    fun sendResult(result: Result) {
        resultSent = true
        parentFragmentManager.setFragmentResult(REQUEST_KEY, bundleOf(RESULT_KEY to result))
        dismiss()
    }

    companion object {
        private const val INPUT_KEY = "PushOptInFragment.Input"
        private const val RESULT_KEY = "PushOptInFragment.result"
        /**
         * The caller must listen on this fragment's parent fragment manager under this key and
         * read the value with resultFromBundle.
         */
        private const val REQUEST_KEY = "PushOptInFragment.show_fragment"

        /**
         * Input travels in arguments because the system recreates fragments through the
         * no-argument constructor.
         */
        fun newInstance(input: Input) = PushOptInFragment().apply {
            arguments = bundleOf(INPUT_KEY to input)
        }

        /**
         * Returns null for a null bundle or a bundle without a result.
         */
        fun resultFromBundle(bundle: Bundle?): Result? =
            bundle?.run {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    getParcelable(RESULT_KEY, Result::class.java)
                } else {
                    getParcelable(RESULT_KEY)
                }
            }
    }
}
