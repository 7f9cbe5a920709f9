/*
 * Loads a placed order by its number and hash, then turns it into the ordered list of rows the
 * confirmation screen shows, published through uiState. fetchOrderDetails collects the order flow.
 * On success it stores the order and asks the same use case for the widget named in the remote
 * config's top position. For every widget response it calls buildScreenItems, which writes both
 * items and uiState. Widget rows appear only when the config enables them, the response contains
 * their key and the date-of-birth banner rule allows them. Order failures and missing arguments
 * publish a failure state instead.
 */
package com.fsn.nds.app.modules.orders.v3.presentation

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.fsn.nds.app.modules.cart.v3.coupon.model.Result
import com.fsn.nds.app.modules.orders.v3.model.OrderDetailData
import com.fsn.nds.app.modules.orders.v3.model.OrderDetailUiState
import com.fsn.nds.app.modules.orders.v3.usecase.GetOrderDetailsUseCase
import com.fsn.nds.app.objects.Order
import com.fsn.nds.app.objects.RemoteConfig.OrderConfirmationNew
import com.fsn.nds.app.objects.User
import com.fsn.nds.app.objects.ViewModels.LifeCycleOwnerViewModel
import com.fsn.nds.app.utils.RemoteConfigs
import com.fsn.nds.infrastructure.api.EmptyResponseException
import com.fsn.nds.infrastructure.utils.coroutines.DispatcherProvider
import com.fsn.nds.infrastructure.utils.error.ErrorReportingHandler
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@HiltViewModel
class OrderConfirmationViewModel @Inject constructor(
    application: Application,
    val orderDetailUseCase: GetOrderDetailsUseCase,
    val dispatcherProvider: DispatcherProvider
) : LifeCycleOwnerViewModel(application) {
    /**
     * Starts in Loading so the screen has a state before any fetch; later values replace the whole
     * list at once.
     */
    val uiState = MutableStateFlow<Result<List<OrderDetailUiState>>>(Result.Loading())
    /**
     * Set from each successful order result; the activity hands it to the order details sheet.
     */
    lateinit var order: Order
    /**
     * Holds the same list last published to uiState; it is empty until buildScreenItems first
     * runs.
     */
    var items: ArrayList<OrderDetailUiState> = ArrayList<OrderDetailUiState>()
    /**
     * Starts true; the activity reads it to choose between home and onboarding navigation.
     */
    var isOrderPlaced: Boolean = true

    /**
     * Both arguments must be non-null to fetch; otherwise a failure is published and reported,
     * with a missing value appearing as the text null in the message.
     */
    fun fetchOrderDetails(orderNo: String?, hashValue: String?) {
        if (orderNo != null && hashValue != null)
            // Each call starts a new collection in viewModelScope, so a retry runs alongside any
            // earlier collection still active.
            viewModelScope.launch(dispatcherProvider.mainDispatcher()) {

                // The use case takes the hash first and the order number second.
                orderDetailUseCase(hashValue, orderNo).collect { state ->
                    when (state) {
                        is Result.Success -> {
                            order = state.result
                            // Only the single top identifier is requested, or an empty list when
                            // the config has none.
                            val widgetId =
                                getOrderConfirmationConfig().positionMap?.top?.let { listOf(it) }
                                    ?: emptyList()
                            // Collected inside the order collector, so the order flow is not
                            // processed further until this widget flow completes.
                            val dnWidgets = orderDetailUseCase(
                                widgetId = widgetId,
                                isBackgroundPrefetch = false,
                                pageName = OrderConfirmationViewModel::class.java.simpleName,
                                false
                            )
                            // collectLatest cancels the previous block when a new response
                            // arrives. A non-success response gives a null map, so the screen
                            // still gets the delivery, details and empty rows, just without
                            // widgets.
                            dnWidgets.collectLatest { apiResponse ->
                                val r = apiResponse as? Result.Success
                                val response = r?.result
                                val widgetList =
                                    response?.dnWidgetStateHolder?.mapToDnWidget()?.associateTo(HashMap<String, String>()) {
                                        it.dnWidgetTypeId to it.identifier
                                    }

                                // Uses the order from this success state and re-reads the remote
                                // config.
                                buildScreenItems(widgetList, getOrderConfirmationConfig(), state.result)
                            }
                        }

                        is Result.Failure -> {
                            // Only order failures reach the screen; widget failures fall back to
                            // the plain layout.
                            uiState.value = Result.Failure.ErrorFailure(state.exception)
                        }

                        is Result.Loading -> {
                            // No action needed, loading state is handled by the view model
                        }
                    }

                }
            }
        else {
            uiState.value = Result.Failure.ErrorFailure(
                EmptyResponseException(
                    6666,
                    "Something Went Wrong. Please try again."
                )
            )
            // Reports both raw values so it is visible which one was missing.
            ErrorReportingHandler
                .reportError(
                    RuntimeException(
                        "Something went wrong in fetch order details. Order Id: "
                                + orderNo + ", hashValue: " + hashValue + ", Build Version : 13375"
                    )
                )
        }
    }

    /**
     * Returns true for every identifier except the date-of-birth banner, which is shown only to a
     * registered user whose dob is null or empty. Example: a guest gets false for ocp-dob-banner
     * and true for any other id.
     */
    private fun isDobBannerVisible(identifier: String): Boolean {
        val userInstance: User = User.getInstance(getApplication())
        return !(identifier == "ocp-dob-banner"
                && (!userInstance.isRegisteredUser
                || !userInstance.dob.isNullOrEmpty()))
    }

    /**
     * Rebuilds the full row list: a delivery row (plain or with the top widget), the order
     * summary, footer widget rows in config order, and EmptyState last.
     */
    fun buildScreenItems(
        widgetList: HashMap<String, String>?,
        ocn: OrderConfirmationNew?,
        order: Order
    ) {
        val newItems = mutableListOf<OrderDetailUiState>()
        // The top id counts only if the banner rule allows it and the widget response contains it
        // as a key.
        val orderTopWidget = ocn?.positionMap?.top?.takeIf {
            isDobBannerVisible(it) && widgetList?.containsKey(it) == true
        }

        // An empty id, or enableNDN not being true, falls back to the plain delivery row.
        val overRideTopDeliveryDetailState = orderTopWidget != null
                && orderTopWidget.isNotEmpty()
                && ocn?.enableNDN == true

        if (overRideTopDeliveryDetailState) {
            newItems.add(
                OrderDetailUiState.DeliveryDetailsWithDnWidgetState(
                    data = order.shippingAddress,
                    view = ocn?.positionMap?.top?.let { widgetList?.get(it) },
                )
            )
        } else {
            newItems.add(OrderDetailUiState.DeliveryDetailState(order.shippingAddress))
        }

        // Total saved is negated, so -50.0 shows as 50.0 and a missing value as 0.0; a missing
        // display value becomes an empty string.
        newItems.add(
            OrderDetailUiState.OrderDetailState(
                OrderDetailData(
                    order.shipments,
                    order.displayValue?.value ?: "",
                    order.totalSaved.value?.times(-1) ?: 0.0
                )
            )
        )

        // Footer widgets are used even when top widget is active
        ocn?.positionMap?.footer?.takeIf { it.isNotEmpty() && ocn?.enableNDN == true }
            ?.forEach { identifier ->
                if (isDobBannerVisible(identifier) && widgetList?.containsKey(identifier) == true) {
                    // A footer id listed twice produces two rows.
                    newItems.add(OrderDetailUiState.DnWidgetState(widgetList[identifier]))
                }
            }
        newItems.add(OrderDetailUiState.EmptyState)

        items = newItems as ArrayList<OrderDetailUiState>

        uiState.value = Result.Success(
            newItems
        )
    }


    /**
     * Reads remote config on every call, so the top id requested in fetchOrderDetails and the
     * layout built later each use their own read.
     */
    companion object{
        @JvmStatic
        fun getOrderConfirmationConfig(): OrderConfirmationNew =
            RemoteConfigs.getOrderConfirmationNew()
    }
}
