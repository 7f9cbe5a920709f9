/*
 * Shows a Compose bottom sheet that breaks down the convenience charges inside a dialog fragment.
 * The caller passes the charge list, currency, title and total in the arguments bundle, using the
 * companion keys. onCreateView copies those values into the public fields and then builds a
 * ComposeView. Its root composable sizes a surface and passes this fragment to
 * ConvenienceChargeSheetContent, which reads the fields and uses onClickClose and drawDashedLine.
 * onViewCreated then forces the sheet fully open.
 */
package com.fsn.nds.app.modules.cart.v3.view.fragment

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.unit.dp
import com.fsn.nds.R
import com.fsn.nds.app.modules.cart.v3.model.OfferLabelDetails
import com.fsn.nds.app.ui.theme.AppColors
import com.fsn.nds.app.ui.theme.AppShapes
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class ConvenienceChargeBreakupBottomSheetFragment : BottomSheetDialogFragment() {
    /**
     * These are the argument keys, and callers must use these exact strings when they build the
     * bundle.
     */
    companion object {
        const val CONVENIENCE_CHARGES = "ConvenienceCharges"
        const val CART_CURRENCY = "CartCurrency"
        const val TOTAL_CHARGE = "TotalCharge"
        const val SHEET_TITLE = "SheetTitle"
    }

    /**
     * These fields are set only in onCreateView, and only when the matching key is in the
     * arguments; if a key is absent, reading its lateinit field throws
     * UninitializedPropertyAccessException.
     */
    lateinit var convenienceCharges: ArrayList<OfferLabelDetails>
    lateinit var cartCurrency: String
    lateinit var sheetTitle: String
    /**
     * This stays 0.0 when TOTAL_CHARGE is not passed.
     */
    var totalCharge: Double = 0.0

    /**
     * Draws 12px dashes with 12px gaps, starting at the beginning of a dash; it is built once and
     * reused by every drawDashedLine call.
     */
    private val dashEffect: PathEffect = PathEffect.dashPathEffect(
        intervals = floatArrayOf(12F, 12F),
        phase = 0F
    )

    @Composable
    private fun ConvenienceChargeBreakupSheet() {
        val screenHeight = LocalConfiguration.current.screenHeightDp.dp
        // Caps the sheet at three quarters of the screen height, for example 600dp on an 800dp
        // screen.
        val maxHeight = (screenHeight * 0.75f).coerceAtMost(screenHeight)
        // Remembered across recompositions and starts at 1; the content receives the state object
        // itself, so it can read and change it.
        val cardElevation = remember { mutableStateOf(1) }

        // The nested scroll interop connection lets scrolling inside the Compose content work
        // together with the drag handling of the enclosing BottomSheetBehavior.
        Surface(
            modifier = Modifier
                .background(Color.White, AppShapes.cardShape)
                .clip(AppShapes.cardShape)
                .fillMaxWidth()
                .padding(
                    horizontal = 0.dp,
                    vertical = 16.dp
                )
                .heightIn(max = maxHeight)
                .nestedScroll(rememberNestedScrollInteropConnection()),
        ) {
            // maxHeight is passed as a plain dp number, and the call returns a function that is
            // invoked at once to emit the content.
            ConvenienceChargeSheetContent(
                maxHeight.value,
                this@ConvenienceChargeBreakupBottomSheetFragment,
                cardElevation
            ).invoke()
        }
    }

    /**
     * Called from the sheet content to close the dialog.
     */
    fun onClickClose() {
        dismiss()
    }

    /**
     * The separator above the total: a dashed line across the full width, through the middle.
     */
    fun drawDashedLine(scope: DrawScope) {
        // A stroke width of 2px is used; on a 20px tall canvas, for example, the line runs at y =
        // 10.
        scope.drawLine(
            color = AppColors.outline,
            start = Offset(0f, scope.size.height / 2),
            end = Offset(scope.size.width, scope.size.height / 2),
            strokeWidth = 2f,
            pathEffect = dashEffect
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set here, before the dialog is created, for it to take effect.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        arguments?.let {
            if (it.containsKey(CONVENIENCE_CHARGES)) {
                // API 33 and above use the typed overload, and older versions use the untyped one;
                // a null list becomes an empty list.
                convenienceCharges = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getParcelableArrayList(
                        CONVENIENCE_CHARGES,
                        OfferLabelDetails::class.java
                    )
                } else {
                    it.getParcelableArrayList(CONVENIENCE_CHARGES)
                } ?: arrayListOf()
            }
            if (it.containsKey(CART_CURRENCY)) {
                cartCurrency = it.getString(CART_CURRENCY).orEmpty()
            }
            if (it.containsKey(SHEET_TITLE)) {
                sheetTitle = it.getString(SHEET_TITLE).orEmpty()
            }
            if (it.containsKey(TOTAL_CHARGE)) {
                totalCharge = it.getDouble(TOTAL_CHARGE)
            }
        }
        // The composition is disposed when the view tree lifecycle of the fragment's view is
        // destroyed, not when the view is detached.
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                ConvenienceChargeBreakupSheet()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The ComposeView sits inside the bottom sheet container, whose behavior is configured
        // here; skipping the collapsed state makes the sheet open fully and hide directly when
        // dragged down.
        val bottomSheet = view.parent as View
        val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        bottomSheetBehavior.skipCollapsed = true
    }
}
