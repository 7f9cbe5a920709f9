/*
 * Renders one row of the order confirmation lazy list, picking a layout by the row's
 * OrderDetailUiState subtype. Widget rows turn a view identifier into a native Android View
 * through viewFactory and embed it with AndroidView. Delivery rows stack the address card over a
 * top background whose height is computed from fixed spacings plus the measured widget height.
 * Footer and order detail clicks are translated into OrderScreenAction values and passed to
 * onAction.
 */
package com.fsn.nds.app.modules.orders.v3.presentation

import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.fsn.nds.app.modules.orders.OrderScreenAction
import com.fsn.nds.app.modules.orders.v3.model.OrderDetailUiState

/**
 * Holds the full item list while the caller passes only an index per row, so that index must lie
 * within the bounds of items.
 */
class OrderConfirmationItemRenderer(
    private val items: List<OrderDetailUiState>,
    private val onAction: (OrderScreenAction) -> Unit,
    private val viewFactory: (String?) -> View?,
    private val viewModel: OrderConfirmationViewModel
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        when (val item = items[index]) {
            is OrderDetailUiState.DnWidgetState -> {
                Column(verticalArrangement = Arrangement.Top) {
                    // Nothing is drawn unless both the view identifier and the view built from it
                    // are non-null; the 27 dp spacer is skipped as well.
                    item.view?.let { uri ->
                        viewFactory(uri)?.let { nativeView ->
                            Spacer(modifier = Modifier.height(27.dp))
                            // Keyed on the view instance, so a different view from the factory
                            // replaces the remembered one.
                            val rememberedView = remember(nativeView) { nativeView }
                            AndroidView(factory = ViewDetacher(0, rememberedView))
                        }
                    }
                }
            }

            is OrderDetailUiState.DeliveryDetailsWithDnWidgetState -> {
                // Measured height of the embedded widget, starting at 0 and fed by the
                // onSizeChanged callback below; a change recomposes this row and enlarges the
                // background.
                val delivery_destination_height = remember { mutableStateOf(0) }
                val density = LocalDensity.current
                // Sum of the 112 top padding, the measured widget height and fixed spacings; with
                // a measured height of 100 this is 112 + 100 + 20 + 32 + 2 = 266.
                val delivery_destination_total_height =
                    112 + delivery_destination_height.value + 20 + 32 + 2
                val nativeView = item.view?.let { uri -> viewFactory(uri) }
                // When a widget view exists the background is 2 shorter, so 266 becomes 264;
                // without one it keeps the full total, which is 166 while the height is still 0.
                val offset =
                    if (nativeView != null) (delivery_destination_total_height - 2) else delivery_destination_total_height

                Box {
                    TopBackgroundImageView(
                        orderConfirmationViewModel = viewModel,
                        height = offset
                    )
                    // The 112 top padding matches the first term of the height sum, so the
                    // column's content starts at that offset inside the Box.
                    Column(
                        modifier = Modifier.padding(top = 112.dp),
                        verticalArrangement = Arrangement.Top
                    ) {
                        nativeView?.let { view ->
                            val rememberedView = remember(view) { view }
                            AndroidView(factory = ViewDetacher(0, rememberedView), modifier = Modifier
                                .onSizeChanged(
                                    remember(delivery_destination_height, density) {
                                        // Remembered per height state and density, so
                                        // onSizeChanged receives the same callback object across
                                        // recompositions.
                                        HeightStateUpdater(
                                            delivery_destination_height,
                                            density
                                        )
                                    }
                                )
                            )
                            // This 32 dp gap matches the 32 term in the height sum.
                            Spacer(modifier = Modifier.height(32.dp))
                        }

                        DeliveryDetailComponentWithBackground(address = item.data)
                    }
                }
            }

            is OrderDetailUiState.OrderDetailState -> {
                // Remembered against onAction, so the click lambda keeps its identity until
                // onAction itself changes.
                val onOrderDetailAction = remember(onAction) { { onAction(OrderScreenAction.ORDER_DETAILS) } }
                OrderDetailComponent(data = item.data, onOrderDetailClick = onOrderDetailAction)
            }


            is OrderDetailUiState.DeliveryDetailState -> {
                Box {
                    // Without a widget the background uses the same sum with a zero widget height:
                    // 112 + 20 + 32 + 2 = 166.
                    TopBackgroundImageView(
                        orderConfirmationViewModel = viewModel,
                        height = 112 + 20 + 32 + 2
                    )
                    DeliveryDetailComponentWithBackground(
                        address = item.data,
                        modifier = Modifier.padding(top = 112.dp)
                    )
                }
            }

            is OrderDetailUiState.EmptyState -> {
                Column(modifier = Modifier.background(color = Color.White)) {
                    Spacer(modifier = Modifier.height(32.dp))
                    // Footer codes: 3 call card, 4 help centre card, 5 Continue Shopping.
                    FooterComponent { code ->
                        onAction(
                            when (code) {
                                // Any footer code other than 3 or 4 falls through to continue
                                // shopping, not only 5.
                                3 -> OrderScreenAction.CALL_FOR_ASSISTANCE
                                4 -> OrderScreenAction.QUICK_CHAT_SUPPORT
                                else -> OrderScreenAction.CONTINUE_SHOPPING
                            }
                        )
                    }
                }
            }


            else -> {
                //no op
            }
        }
    }
}
