/*
 * Shows a bottom sheet with Compose content for a cart free sample choice, and reads the user's
 * choice back from a Bundle. onCreate reads an Int argument and dismisses the sheet when that
 * value is 0. onCreateView hosts CartFreeSampleView in a ComposeView. read decodes the Result
 * parcel that callers find under RESULT_KEY.
 */
package com.fsn.nds.app.modules.cart.v3.view.fragment

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import com.fsn.nds.R
import com.fsn.nds.app.ui.theme.AppShapes
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

class CartFreeSampleBottomSheet : BottomSheetDialogFragment() {

    /**
     * Wraps the chosen Action so it can travel as one Parcelable; read returns it or null.
     */
    @Parcelize
    data class Result(
        @SerializedName("action") val action: Action
    ) : Parcelable

    /**
     * Has exactly two cases, both parcelized singleton objects, so a result means either the free
     * sample was picked or the step was skipped.
     */
    sealed class Action : Parcelable {
        @Parcelize
        object FreeSampleSelected : Action()

        @Parcelize
        object SkipSelected : Action()
    }

    companion object {
        private const val RESULT_KEY = "CartFreeSampleBottomSheet.result"
        private const val INPUT_KEY = "CartFreeSampleBottomSheet.input"
        private const val defaultValue: Int = 0

        /**
         * Returns null when extras is null or has no Result under RESULT_KEY.
         */
        fun read(extras: Bundle?): Result? =
            extras?.let {
                // API 34 and above use the class-typed getParcelable; older versions fall back to
                // the untyped form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
                    it.getParcelable(RESULT_KEY, Result::class.java)
                else it.getParcelable<Result>(RESULT_KEY)
            }
    }

    @Composable
    fun CartFreeSampleView() {
        // Read from the current configuration, so a screen 800dp tall gives maxHeight 0.75 × 800 =
        // 600dp, and the coerceAtMost cap never lowers it.
        val screenHeight = LocalConfiguration.current.screenHeightDp.dp
        // The sheet may take up to three quarters of the screen height
        val maxHeight = (0.75f * screenHeight).coerceAtMost(screenHeight)
        // The same card shape is used for the background and the clip, so the content is cut to
        // the rounded corners that the background draws.
        val modifier = Modifier
            .background(Color.White, AppShapes.cardShape)
            .clip(AppShapes.cardShape)
            .fillMaxWidth()

        Surface(
            modifier = modifier
                .padding(horizontal = 20.dp, vertical = 16.dp)
                .heightIn(max = maxHeight),
        ) {
            CartFreeSampleContent(0, this@CartFreeSampleBottomSheet)()
        }
    }

    /**
     * Holds the INPUT_KEY argument; 0 means it was absent or was 0.
     */
    var input: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(0, R.style.BottomSheetDialog)
        // getInt gives 0 for a missing key and a null arguments bundle gives defaultValue, so both
        // cases lead to dismiss.
        input = arguments?.getInt(INPUT_KEY) ?: defaultValue
        if(input == defaultValue) {
            dismiss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The composition is disposed when the view tree's lifecycle owner is destroyed, not when
        // the view is detached.
        val viewToReturn = ComposeView(requireContext()).apply {
            this.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        }
        viewToReturn.apply {
            setContent { CartFreeSampleView() }
        }
        return viewToReturn
    }
}
