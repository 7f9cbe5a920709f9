/*
 * Renders the order confirmation page in Compose from the view model's uiState flow.
 * OrderConfirmationScreen picks a branch by Result type and hands the Success list to
 * OrderConfirmationRows. That function lays out one LazyColumn item per OrderDetailUiState and
 * delegates to DeliveryAddress, DnWidgetView and the shared order detail and footer components.
 * Clicks leave through the callbacks passed in; only the footer's help links start an activity
 * here. NDN views come from the optional helper, so without one the DN widget rows draw nothing.
 */
package com.fsn.nds.app.modules.orders.v3.presentation

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import com.fsn.nds.app.modules.cart.v3.coupon.model.Result
import com.fsn.nds.app.modules.home.widgets.NdnComponentManagerHelper
import com.fsn.nds.app.modules.orders.OrderScreenAction
import com.fsn.nds.app.modules.orders.v3.model.OrderDetailUiState
import com.fsn.nds.app.objects.Shipment
import com.fsn.nds.app.objects.ShippingAddress
import com.fsn.nds.app.routes.ScreenRouter
import com.fsn.nds.app.utils.permissions.PermissionRequester

/**
 * The order confirmation page: a top bar (back, home), then the rows the view model builds in
 * uiState (delivery address, optional DN widgets, the shipments, the help footer). Loading shows a
 * progress indicator and a failure a retry button. Once the rows are shown, the notification
 * permission is requested if missing, else anotherFunc (the app rating prompt) runs; once.
 */
@Composable
fun OrderConfirmationScreen(
    viewModel: OrderConfirmationViewModel,
    onBackClick: () -> Unit,
    onItemClick: (Shipment) -> Unit,
    onContinueShoppingClick: () -> Unit,
    onHomeClick: () -> Unit,
    onTryAgain: () -> Unit,
    appNotificationPermissionRequester: PermissionRequester,
    ndnComponentManagerHelper: NdnComponentManagerHelper?,
    anotherFunc: () -> Unit,
    onAction: (OrderScreenAction) -> Unit,
) {
    // collectAsState subscribes to the StateFlow, so each new state recomposes the screen and can
    // switch the branch below.
    val state = viewModel.uiState.collectAsState().value
    Column(modifier = Modifier.fillMaxSize().background(Color.White)) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Text(text = "<", fontWeight = FontWeight.Bold, modifier = Modifier.clickable { onBackClick() })
            Text(text = "Order Confirmation", fontWeight = FontWeight.Bold)
            Text(text = "Home", modifier = Modifier.clickable { onHomeClick() })
        }
        // Any state other than Success or Failure, such as the initial one, shows the spinner.
        when (state) {
            is Result.Success -> {
                val context = LocalContext.current
                // The effect is keyed on Unit inside the Success branch, so it runs once while
                // that branch stays composed. If the state leaves Success and then returns, the
                // effect starts again.
                LaunchedEffect(Unit) {
                    // As RequestNotificationPermissionCoroutine: without the notification permission
                    // it is requested, else the rating prompt (anotherFunc) may show.
                    val granted = Build.VERSION.SDK_INT < 33 || ContextCompat.checkSelfPermission(
                        context, Manifest.permission.POST_NOTIFICATIONS
                    ) == PackageManager.PERMISSION_GRANTED
                    // Below API 33, POST_NOTIFICATIONS is not a runtime permission, so it counts
                    // as granted and anotherFunc runs instead of a permission request.
                    if (granted) anotherFunc() else appNotificationPermissionRequester.launch()
                }
                OrderConfirmationRows(state.result, onItemClick, onContinueShoppingClick, ndnComponentManagerHelper, onAction)
            }

            is Result.Failure -> Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(text = "Something went wrong")
                // Retry is left to the caller; nothing here sets the state back to loading.
                Button(onClick = onTryAgain, modifier = Modifier.padding(top = 16.dp)) {
                    Text(text = "Try Again")
                }
            }

            else -> Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator()
            }
        }
    }
}

@Composable
private fun OrderConfirmationRows(
    rows: List<OrderDetailUiState>,
    onItemClick: (Shipment) -> Unit,
    onContinueShoppingClick: () -> Unit,
    ndnComponentManagerHelper: NdnComponentManagerHelper?,
    onAction: (OrderScreenAction) -> Unit,
) {
    // The context is read here, during composition, because the footer's click lambda runs outside
    // composition, where LocalContext cannot be read.
    val context = LocalContext.current
    LazyColumn(modifier = Modifier.fillMaxSize()) {
        // The rows are given no key, so LazyColumn identifies items by position.
        items(rows) { row ->
            when (row) {
                is OrderDetailUiState.DeliveryDetailState -> DeliveryAddress(row.data)
                is OrderDetailUiState.DeliveryDetailsWithDnWidgetState -> {
                    // The widget is drawn above the address inside the same list item.
                    DnWidgetView(row.view, ndnComponentManagerHelper)
                    DeliveryAddress(row.data)
                }

                is OrderDetailUiState.DnWidgetState -> DnWidgetView(row.view, ndnComponentManagerHelper)
                is OrderDetailUiState.OrderDetailState -> Column(modifier = Modifier.padding(16.dp)) {
                    // A click on the detail component is reported only as ORDER_DETAILS; only the
                    // shipment rows below pass a shipment to a callback.
                    OrderDetailComponent(data = row.data, onOrderDetailClick = { onAction(OrderScreenAction.ORDER_DETAILS) })
                    // A zero or negative discount shows no savings line.
                    if (row.data.discountValue > 0) Text(text = "You saved ${row.data.discountValue}")
                    // Each shipment becomes a full-width tap target; a shipment without a product
                    // is labelled "Shipment".
                    row.data.shipments.forEach { shipment ->
                        Text(
                            text = (shipment.product?.title ?: "Shipment") + "  Track >",
                            modifier = Modifier.fillMaxWidth().clickable { onItemClick(shipment) }.padding(vertical = 8.dp)
                        )
                    }
                }

                // Footer codes: 5 Continue Shopping; 3 (call) and 4 (help centre) open the help centre page.
                is OrderDetailUiState.EmptyState -> FooterComponent { code ->
                    if (code == 5) onContinueShoppingClick()
                    else context.startActivity(
                        ScreenRouter.createWebViewIntent(
                            context, "", OrderConfirmationViewModel.getOrderConfirmationConfig().helpCentreURL, ""
                        )
                    )
                }
            }
        }
    }
}

@Composable
private fun DeliveryAddress(address: ShippingAddress) {
    // Shows four lines: name and phone, address lines and city, then state and pincode, each taken
    // as it is from the ShippingAddress fields.
    Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
        Text(text = "Delivering to", fontWeight = FontWeight.Bold)
        Text(text = "${address.fullName} · ${address.mobileNumber}")
        Text(text = "${address.combinedAddressLines}, ${address.city}")
        Text(text = "${address.state}, ${address.pincode}")
    }
}

/**
 * The inventory's view from the helper; nothing when there is no helper or it has no such
 * inventory loaded.
 */
@Composable
private fun DnWidgetView(inventoryId: String?, ndnComponentManagerHelper: NdnComponentManagerHelper?) {
    // A null id, a null helper or a null view from the helper returns before anything is drawn.
    val view = inventoryId?.let { ndnComponentManagerHelper?.createRealEstateView(it) } ?: return
    // AndroidView calls the factory once for this node and embeds the view it returns, stretched
    // to the row's width.
    AndroidView(factory = ViewDetacher(0, view), modifier = Modifier.fillMaxWidth())
}
