/*
 * Renders an order confirmation screen in Jetpack Compose: a bordered delivery-address card and a
 * scrolling detail list with a toolbar drawn over it. OrderConfirmationDetailView reads the view
 * model's uiState and draws nothing unless it is a Result.Success<String>. It then passes a
 * LazyListState to the content, which reports whether the list has scrolled past its first item.
 * That flag drives a spring animation of a float between 0 and 1, and the toolbar reads that value
 * through a lambda. DeliveryDetailComponentWithBackground wraps the address card with side padding
 * and records its measured height in dp.
 */
package com.fsn.nds.app.modules.orders.v3.presentation

import android.view.View
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.fsn.nds.app.modules.cart.v3.coupon.model.Result
import com.fsn.nds.app.modules.cart.v3.free_sample.presentation.FreeSampleContentLambda
import com.fsn.nds.app.modules.orders.OrderScreenAction
import com.fsn.nds.app.objects.ShippingAddress
import com.fsn.nds.infrastructure.swatch.local.compose.SwatchTheme

@Composable
fun DeliveryDetailComponent(address: ShippingAddress) {
    // Padding comes last in the chain, so the border and white background cover the whole card
    // while the text sits 16dp in from the sides and 12dp from the top and bottom.
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(topStart = 2.dp, topEnd = 2.dp, bottomEnd = 0.dp, bottomStart = 0.dp))
                .border(
                    1.dp,
                    SwatchTheme.colors().border,
                ).background(Color.White, RoundedCornerShape(2.dp))
                .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.Top,
    ) {
        Text(
            text = "Delivering to",
            style = SwatchTheme.typography().label.copy(color = SwatchTheme.colors().textSecondary),
        )

        Spacer(Modifier.height(4.dp))

        // Full Name + Mobile Number
        Row(
            horizontalArrangement = Arrangement.Start,
        ) {
            // weight(1f, false) lets a long name shrink and ellipsize so the mobile number keeps
            // its width, while a short name takes only the width it needs.
            Text(
                text = address.fullName,
                modifier = Modifier.wrapContentWidth().weight(1f, false),
                style = SwatchTheme.typography().title.copy(color = SwatchTheme.colors().textPrimary),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            Text(
                text = " · ${address.mobileNumber}",
                modifier = Modifier.wrapContentWidth(),
                style = SwatchTheme.typography().title.copy(color = SwatchTheme.colors().textPrimary),
            )
        }

        Spacer(Modifier.height(4.dp))

        // Address lines
        Text(
            text = "${address.combinedAddressLines}, ${address.city}",
            modifier = Modifier.fillMaxWidth(),
            style = SwatchTheme.typography().body.copy(color = SwatchTheme.colors().textSecondary),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )

        Spacer(Modifier.height(4.dp))

        // State + Pincode
        Text(
            text = "${address.state}, ${address.pincode}",
            modifier = Modifier.fillMaxWidth(),
            style = SwatchTheme.typography().body.copy(color = SwatchTheme.colors().textSecondary),
        )
    }
}

/**
 * Shows the detail list only after uiState is a success, and reports to backgroundColorChange
 * whether the list has scrolled.
 */
@Composable
fun OrderConfirmationDetailContent(
    orderConfirmationViewModel: OrderConfirmationViewModel,
    backgroundColorChange: (Boolean) -> Unit,
    callback: (OrderScreenAction) -> Unit,
    listState: LazyListState,
    getViewByInventoryId: (String?) -> View?,
) {
    // derivedStateOf only signals a change when the boolean flips, not on every scroll offset.
    // Scrolling within item 0 stays false, and reaching index 1 turns it true.
    val isScrolled = remember { derivedStateOf { listState.firstVisibleItemIndex > 0 } }
    // Keyed on the flag, so the callback runs once at first composition with the initial value and
    // again on each flip.
    LaunchedEffect(isScrolled.value) {
        backgroundColorChange(isScrolled.value)
    }
    val results =
        orderConfirmationViewModel.uiState.collectAsState().value as? Result.Success<String>
    // Loading or failed states return before the LazyColumn is emitted, so no list is shown.
    if (results == null) {
        return
    }

    LazyColumn(
        state = listState,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The lambda is invoked with this LazyListScope, so the items it adds become the list's
        // rows.
        FreeSampleContentLambda(orderConfirmationViewModel, callback, 0, getViewByInventoryId).invoke(this)
    }
}

@Composable
fun OrderConfirmationDetailView(
    modifier: Modifier = Modifier,
    orderConfirmationViewModel: OrderConfirmationViewModel,
    orderId: String,
    callback: (OrderScreenAction) -> Unit,
    getViewByInventoryId: (String?) -> View?,
) {
    // The same success check applies here, so the toolbar is also absent until uiState succeeds.
    val results =
        orderConfirmationViewModel.uiState.collectAsState().value as? Result.Success<String>
    if (results == null) {
        return
    }

    // Starts false and is set only by the content's scroll callback.
    val visible = remember { mutableStateOf(false) }
    // The transition is keyed on the current boolean value, so each change starts a new animation
    val transition = updateTransition(targetState = visible.value, label = "")
    // A no-bounce, low-stiffness spring moves alpha smoothly between 0 and 1 without overshooting
    // either end.
    val alpha = transition.animateFloat(
        transitionSpec = { spring(dampingRatio = Spring.DampingRatioNoBouncy, stiffness = Spring.StiffnessLow) },
        label = "",
    ) { isVisible -> if (isVisible) 1f else 0f }
    val listState = rememberLazyListState()

    Box(modifier = modifier.fillMaxSize()) {
        // remember(visible) keeps the same callback instance across recompositions.
        OrderConfirmationDetailContent(
            orderConfirmationViewModel,
            remember(visible) { { visible.value = it } },
            callback,
            listState,
            getViewByInventoryId,
        )
        // Drawn after the content inside the Box, so it sits on top. It gets a lambda instead of
        // alpha.value, so the animated value is read inside the toolbar and this function does not
        // read it on each frame.
        OrderConfirmationToolBarView(
            orderConfirmationViewModel,
            orderId,
            callback,
            remember(alpha) { { alpha.value } },
        )
    }
}

@Composable
fun DeliveryDetailComponentWithBackground(
    address: ShippingAddress,
    modifier: Modifier = Modifier,
) {
    val density = LocalDensity.current
    // Holds the card's measured height in dp and stays 0f until the first layout pass.
    val contentHeight = remember { mutableStateOf(0f) }
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
    ) {
        Box(modifier = Modifier.fillMaxWidth()) {
            // After each layout, converts the pixel height to dp with the current density. For
            // example, 300px at density 2.0 is stored as 150f.
            Box(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                        .onGloballyPositioned { contentHeight.value = with(density) { it.size.height.toDp().value } },
            ) {
                DeliveryDetailComponent(address)
            }
        }
    }
}
