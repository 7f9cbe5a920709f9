/*
 * Shows an order's shipments in a bottom sheet dialog as a horizontally scrolling row of product
 * cards, with a small scrollbar underneath. The fragment reads an Order from its "order" argument
 * in onCreate. onCreateView then returns a ComposeView whose content renders only after that field
 * has been set. Each card shows the product image, the title, an optional delivery or shipping
 * estimate, and a line with size, quantity and price. Two flags, read from remote config when the
 * fragment is constructed, decide whether an estimate appears and which kind it is.
 */
package com.fsn.nds.app.modules.orders.v3.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.fsn.nds.R
import com.fsn.nds.addDaysToDate
import com.fsn.nds.formatTimestamp
import com.fsn.nds.app.objects.Order
import com.fsn.nds.app.objects.RemoteConfig.EddConfig
import com.fsn.nds.app.objects.RemoteConfig.MyOrdersConfig
import com.fsn.nds.app.objects.Shipment
import com.fsn.nds.app.ui.composeScrollbar.scrollbar
import com.fsn.nds.app.ui.composeScrollbar.thumbSize
import com.fsn.nds.app.ui.theme.AppColors
import com.fsn.nds.app.ui.theme.AppShapes
import com.fsn.nds.app.ui.theme.AppTypography
import com.fsn.nds.infrastructure.RemoteConfigManager
import com.fsn.nds.infrastructure.imageloader.utils.RemoteConfigImageOptimizer
import com.fsn.nds.infrastructure.swatch.local.compose.SwatchTheme
import com.fsn.payments.infrastructure.util.CommonUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class OrderDetailsBottomSheet : BottomSheetDialogFragment() {

    /**
     * Assigned only in onCreate, and only when the arguments carry an order. The composable
     * content checks isInitialized before reading it, so a missing argument leaves the sheet empty
     * instead of throwing.
     */
    lateinit var order: Order

    /**
     * Read once at construction. In ItemCard it takes precedence over showEstimatedDeliveryDate:
     * when it is true, the date computed from the order is never used.
     */
    private val isEddV2Enabled = EddConfig.isEddV2Enabled()
    private val showEstimatedDeliveryDate: Boolean

    companion object {}

    init {
        // Runs when the fragment object is constructed. If the config cannot be fetched or the
        // cast gives null, the flag defaults to true, so the computed delivery estimate is shown.
        val config = RemoteConfigManager.fetchObject(
            MyOrdersConfig::class.java,
            "myOrdersConfig"
        ) as MyOrdersConfig?
        showEstimatedDeliveryDate = config?.showEstimatedDeliveryDateOnOrderConfirmation() ?: true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set here in onCreate because the dialog, and therefore its theme, is
        // created after this point.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
        arguments?.getParcelable<Order>("order")?.let { this.order = it }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        (dialog as? BottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED

        // Compose content is hosted in a plain View so that the dialog fragment can return it from
        // onCreateView.
        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the view tree's lifecycle, so the composition is
            // released together with the sheet's view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                OrderDetailsBottomSheetContent()
            }
        }
    }

    @Composable
    fun OrderDetailsBottomSheetContent() {

        // Nothing to show until an order has been passed in the arguments
        if (!::order.isInitialized) return

        val shape = AppShapes.cardShape

        // The nested scroll interop connection passes scroll events from the Compose content to
        // the surrounding View-based bottom sheet.
        Surface(
            modifier = Modifier
                .background(
                    color = Color.White,
                    shape = shape
                )
                .clip(shape)
                .fillMaxWidth()
                .nestedScroll(
                    rememberNestedScrollInteropConnection()
                ),
            shape = shape
        ) {
            ItemListContent(order = order)
        }

    }

    @Composable
    fun ItemListContent(order: Order) {

        // LazyListState to track scroll position for both the row and the scrollbar
        val shipmentsLazyListState = rememberLazyListState()

        // The same list state drives both this row and the scrollbar below, so the scrollbar thumb
        // follows the row's scroll position.
        LazyRow(
            contentPadding = PaddingValues(
                start = 20.dp,
                end = 20.dp,
            ),
            state = shipmentsLazyListState,
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // Creates one card per shipment, in list order. An order with no shipments gives an
            // empty row, and the scrollbar gets an item count of zero.
            items(count = order.shipments.size) { index ->
                ItemCard(
                    shipment = order.shipments[index],
                    order = order
                )
            }

        }

        // Computed from the shared list state and the shipment count, then passed to scrollbar as
        // its thumbSize.
        val thumbSize = thumbSize(
            listState = shipmentsLazyListState,
            itemsCount = order.shipments.size
        )

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp),
            contentAlignment = Alignment.Center
        ) {
            // The track is a 48dp-wide rounded bar, inset for the system bars. The modifier is
            // built first and then handed to scrollbar through let.
            Modifier
                .width(48.dp)
                .windowInsetsPadding(WindowInsets.systemBars)
                .padding(
                    horizontal = 2.dp
                )
                .background(
                    SwatchTheme.colors().surfaceVariant,
                    RoundedCornerShape(16.dp)
                ).let {
                    scrollbar(
                        state = shipmentsLazyListState,
                        modifier = it,
                        thumbSize = thumbSize,
                        orientation = Orientation.Horizontal,
                        thumbColor = SwatchTheme.colors().scrim
                    )
                }

        }
    }

    @Composable
    fun ItemCard(shipment: Shipment, order: Order, fullWidth: Boolean = false) {

        val shape = RoundedCornerShape(3.dp)

        // Card of a shipment's product
        Row(
            modifier = Modifier
                .clip(shape)
                .border(
                    width = 1.dp,
                    color = SwatchTheme.colors().border,
                    shape = shape
                )
                .background(
                    Color.White,
                )
                .padding(
                    start = 8.dp,
                    end = 4.dp,
                    top = 8.dp,
                    bottom = 8.dp
                )
                .then(
                    if (fullWidth) Modifier.fillMaxWidth() else Modifier.width(260.dp)
                ),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            // The image URL is requested at the pixel size of the 48dp image width. For example,
            // at a density of 3 this is 144px. The same placeholder is shown while loading, on
            // error, and when the URL is null.
            AsyncImage(
                model = RemoteConfigImageOptimizer.ImageUrlOptimizer.optimizeUrl(
                    LocalDensity.current.run { (48.dp.toPx()).toInt() },
                    shipment.product?.imageUrl
                ),
                contentDescription = "",
                modifier = Modifier
                    .clip(RoundedCornerShape(2.dp))
                    .size(width = 48.dp, height = 62.dp),
                placeholder = painterResource(R.drawable.placeholder_n),
                error = painterResource(R.drawable.placeholder_n),
                fallback = painterResource(R.drawable.placeholder_n),
                contentScale = ContentScale.Fit
            )

            Column(
                Modifier.padding(
                    start = 8.dp,
                ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // A product that is null gives an empty title rather than a crash.
                val title = shipment.product?.title ?: ""
                // Declared without a value so that each branch below assigns it exactly once. A
                // null or empty result hides the estimate line.
                val estimatedEDD: String?

                if (isEddV2Enabled) {
                    // With the V2 flag on, the shipment's own message is shown as-is, and no date
                    // is computed on the device.
                    estimatedEDD = shipment.eddMessage
                } else if (showEstimatedDeliveryDate) {
                    // expectedDeliveryDays is checked first. leadTime is used only when
                    // expectedDeliveryDays is zero or negative.
                    val expectedDays = shipment.expectedDeliveryDays
                    val leadTime = shipment.leadTime

                    estimatedEDD = if (expectedDays > 0) {
                        // createdAt is first formatted as "dd MMM yyyy", and that string is then
                        // given to addDaysToDate with the same pattern. For example, an order
                        // formatted as "01 Mar 2024" with expectedDays 5 is passed to
                        // addDaysToDate as those two values.
                        val formattedDate = formatTimestamp(
                            "dd MMM yyyy",
                            order.createdAt.toLong()
                        )
                        val formattedExpectedDate = addDaysToDate(
                            expectedDays,
                            formattedDate,
                            "dd MMM yyyy"
                        )
                        // The resulting date string is placed into the estimated-delivery resource
                        // text.
                        getString(R.string.order_confirmation_estimated_delivery, formattedExpectedDate)
                    } else {
                        // This fallback builds a shipping estimate rather than a delivery
                        // estimate, using the shipping resource text.
                        if (leadTime > 0) {
                            val formattedDate = formatTimestamp(
                                "dd MMM yyyy",
                                order.createdAt.toLong()
                            )
                            val formattedShippingDate = addDaysToDate(
                                leadTime,
                                formattedDate,
                                "dd MMM yyyy"
                            )
                            getString(R.string.order_confirmation_estimated_shipping, formattedShippingDate)
                        } else {
                            // Neither count is positive, so no estimate line is shown for this
                            // shipment.
                            null
                        }
                    }
                } else {
                    // Both flags are off, so the empty string suppresses the estimate line exactly
                    // as null does.
                    estimatedEDD = ""
                }

                Text(
                    text = title,
                    style = AppTypography.bodyMedium.copy(
                        color = SwatchTheme.colors().primaryText
                    ),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )

                // The spacer sits inside the check, so a hidden estimate leaves no extra 2dp gap
                // below the title.
                if (!estimatedEDD.isNullOrEmpty()) {
                    Spacer(modifier = Modifier.height(2.dp))
                    Text(
                        text = estimatedEDD,
                        style = AppTypography.bodySmall.copy(color = AppColors.secondary),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                }

                Spacer(modifier = Modifier.height(4.dp))

                // Comparing with true treats a null product or a null flag as false.
                val isFreeProduct = shipment.product?.isFreeProduct == true
                val isFreeSample = shipment.product?.isFreeSample == true

                // Both free products and free samples show "FREE". Any other item shows its
                // formatted discounted price, which becomes 0.0 when the product or its price is
                // missing.
                val price = if (isFreeProduct) "FREE"
                else if (isFreeSample) "FREE"
                else {
                    CommonUtils.formatCurrencyWithComma(shipment.product?.discountedPrice?.toDouble() ?: 0.0)
                }

                // A missing size or quantity becomes an empty string. For example, with no size,
                // quantity 2 and a free item, the text is " · Qty: 2 · FREE".
                Text(
                    text = "${shipment.product?.selectedSize ?: ""} \u00b7 Qty: ${shipment.product?.quantity ?: ""} \u00b7 $price",
                    style = AppTypography.caption.copy(color = SwatchTheme.colors().secondaryText),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            }
        }
    }
}
