/*
 * Sends API results to the screen or repository that asked for them, picking the branch by a kind
 * code fixed at construction. target is the object to update, and extra carries what that kind
 * needs: a product id, a query string, a saved filter selection or a further callback. onSuccess
 * and onError each switch on the same kind and cast target and extra to the types that kind
 * expects, so a dispatcher built with mismatched arguments throws when the response arrives. Kinds
 * 1, 2 and 4 share handleProductList on success but handle errors separately.
 */
package com.fsn.nds.app.modules.cart.v3.repository.implementation

import android.util.Pair
import com.fsn.nds.AppUtils
import com.fsn.nds.app.NDSApplication
import com.fsn.nds.app.analytics.CleverTap.CleverTapEvents
import com.fsn.nds.app.analytics.mixpanel.MixpanelTracker
import com.fsn.nds.app.events.Event
import com.fsn.nds.app.modules.filters.v3.fragments.FiltersBottomSheetFragment
import com.fsn.nds.app.modules.home.HomeActivity
import com.fsn.nds.app.modules.pdp.edd.model.LocalDeliveryDetails
import com.fsn.nds.app.modules.search.repository.SearchRepository
import com.fsn.nds.app.modules.wishlist.repository.WishlistRepository
import com.fsn.nds.app.modules.wishlist.v2.fragment.WishlistV2Fragment
import com.fsn.nds.app.objects.ApiError
import com.fsn.nds.app.objects.FilterValueWrapper
import com.fsn.nds.app.objects.User
import com.fsn.nds.app.objects.ViewModels.LoadingState
import com.fsn.nds.app.utils.AdvertisingIdHelper
import com.fsn.nds.app.utils.RemoteConfigs
import com.fsn.nds.app.utils.WishlistManager
import com.fsn.nds.infrastructure.CrashlyticsLog
import com.fsn.nds.infrastructure.api.callbacks.ApiCallback
import com.fsn.nds.infrastructure.api.response.AppConfigResponse
import com.fsn.nds.infrastructure.api.response.WishlistProductIdsResponse
import com.fsn.nds.infrastructure.api.response.ProductListResponse
import com.fsn.nds.infrastructure.api.response.WishlistProductListResponse
import com.fsn.nds.infrastructure.api.response.v2.WishlistItemIdsResponse
import com.fsn.nds.infrastructure.api.response.v2.WishlistItemsResponse
import org.json.JSONObject

/**
 * Kind 0 serves WidgetRepository, kinds 1 and 2 the filter sheet, kind 3 HomeActivity and kind 4
 * SearchRepository. Kinds 5 to 7 serve wishlist callers, and every other value serves the v2
 * WishlistRepository.
 */
class ApiCallbackDispatcher(
    val kind: Int,
    val target: Any?,
    val extra: Any?
) : ApiCallback<Any?>() {

    override fun onSuccess(result: Any?) {
        @Suppress("UNCHECKED_CAST")
        when (kind) {
            0 -> {
                // Kind 0 stores extra as lastProductIds before publishing the page states.
                val list = result as List<Any?>
                val repository = target as WidgetRepository
                repository.lastProductIds = extra as String?
                repository.pageStates.value = list
            }
            1, 2, 4 -> handleProductList(result as ProductListResponse)
            3 -> {
                val response = result as AppConfigResponse?
                if (response != null && response.user != null) {
                    val activity = target as HomeActivity
                    val instance = User.getInstance(activity)
                    instance.updateUserDetails(activity, response)
                    CleverTapEvents.pushUserProfile(activity)
                    // Without an application context only the Mixpanel block is skipped; the user
                    // update, crash log id and callbacks still run.
                    val context = NDSApplication.getAppContext()
                    if (context != null) {
                        val user = User.getInstance(context)
                        val userId = user.getUserId()
                        MixpanelTracker.identify(userId)
                        // Both the identity and the super properties use the same user id, and the
                        // advertising id is read again for each JSON object.
                        val superProperties = JSONObject().put("nykaa_customer_id", user.getUserId())
                            .put("mobile_device_id", AdvertisingIdHelper.getAdvertisingId(context))
                        MixpanelTracker.registerSuperProperties(superProperties)
                        val profile = JSONObject().put("nykaa_customer_id", user.getUserId())
                            .put("\$email", user.email).put("\$phone", user.mobileNumber)
                            .put("mobile_device_id", AdvertisingIdHelper.getAdvertisingId(context))
                        // The profile also records whether another given package is installed on
                        // the device.
                        val beautyAppPresent = AppUtils.isPackageInstalled(context, "com.fsn.nykaa")
                        val userProperties = profile.put("beauty_app_present", beautyAppPresent)
                            .put("push_optin_status", AppUtils.areNotificationsEnabled2(context))
                        MixpanelTracker.setUserProperties(userProperties)
                    }
                    CrashlyticsLog.setUserId(instance.identifierForLogs)
                    // The caller's callback gets the response only after the user details are
                    // updated and the analytics identity is set.
                    val callback = extra as ApiCallback<Any?>?
                    callback?.onSuccess(response)
                    if (RemoteConfigs.getCustomerGluRewardsConfig()?.enabled == true)
                        activity.authViewModel?.refreshRewards()
                    activity.invalidateOptionsMenu()
                    // response.user is non-null here because of the check above.
                    activity.wishlistViewModel?.syncWishlist(
                        response.user!!.wishlistItemCount, response.user!!.wishlistUpdatedAt
                    )
                }
            }
            5 -> {
                val response = result as WishlistProductListResponse
                // When products is null, the extra callback is never called.
                if (response.products != null) (extra as ApiCallback<Any?>).onSuccess(response.products)
            }
            6 -> {
                //region WishlistRepository
                val response = result as WishlistProductIdsResponse
                // A null id list from the server counts as empty, so the added product is treated
                // as missing.
                val productIds = (response.productIds ?: arrayListOf<String>()) as List<String>
                val wishlistRepository = target as WishlistRepository
                WishlistManager.getInstance(wishlistRepository.context).sync(wishlistRepository.context, productIds)
                val addedProductId = extra as String
                // If the server list lacks the product just added, action 1 is queued for it
                // again, and loading state is set only when it is present. statusEvent is set to
                // complete in both cases.
                if (!productIds.contains(addedProductId)) {
                    wishlistRepository.enqueueWishlistAction(1, addedProductId)
                } else {
                    wishlistRepository.loadingState.value = Event(LoadingState.LOADING_COMPLETE)
                }
                wishlistRepository.itemCount.value = response.productListCount
                wishlistRepository.statusEvent.value = Event(LoadingState.LOADING_COMPLETE)
                //endregion
            }
            7 -> {
                //region WishlistV2Fragment
                val itemsResponse = result as WishlistItemsResponse
                val items = itemsResponse.items
                val fragment = target as WishlistV2Fragment
                // lastPage becomes true when the page returns 10 or more items and false for fewer
                // or null. For example, 9 items give false.
                val hasItems = items?.size?.let { it >= 10 } ?: false
                fragment.lastPage = hasItems
                if (items?.isNotEmpty() == true) {
                    val itemList = fragment.wishlistMapper.mapToList(items as List<com.fsn.nds.app.modules.wishlist.model.WishlistProduct>)
                    // Price-drop validation runs on the mapped list before it goes to the caller's
                    // callback.
                    if (fragment.isPriceDropViewEnabled) fragment.wishlistViewModel?.validateItems(itemList)
                    (extra as ApiCallback<Any?>).onSuccess(itemList)
                } else {
                    // An empty or null page ends loading on the fragment, and the caller's
                    // callback is not called.
                    fragment.onPageLoadComplete(true)
                }
                //endregion
            }
            else -> {
                //region v2 WishlistRepository
                val wishlistItemIdsResponse = result as WishlistItemIdsResponse
                // This follows the kind 6 flow, using the v2 repository's enqueueUpdate and count
                // fields.
                val ids = (wishlistItemIdsResponse.itemIds ?: arrayListOf<String>()) as List<String>
                val wishlistRepository = target as com.fsn.nds.app.modules.wishlist.v2.repository.WishlistRepository
                WishlistManager.getInstance(wishlistRepository.context).sync(wishlistRepository.context, ids)
                val pid = extra as String
                if (!ids.contains(pid)) {
                    wishlistRepository.enqueueUpdate(pid, 1, null)
                } else {
                    wishlistRepository.loadingState.value = Event(LoadingState.LOADING_COMPLETE)
                }
                wishlistRepository.wishlistCount.value = wishlistItemIdsResponse.itemIdsCount
                wishlistRepository.pendingEvents.value = Event(LoadingState.LOADING_COMPLETE)
                //endregion
            }
        }
    }

    override fun onError(error: ApiError) {
        @Suppress("UNCHECKED_CAST")
        when (kind) {
            // Errors for kinds 0 and 3 are ignored.
            0, 3 -> {}
            1 -> {
                val fragment = target as FiltersBottomSheetFragment
                // After the EDD request fails, the filter value is put back into the selection,
                // keyed by its hashCode.
                fragment.eddPending = false
                val selectedValues = fragment.childAdapter.selectedValues
                val wrapper = extra as FilterValueWrapper<*>
                selectedValues.put(wrapper.hashCode(), wrapper)
            }
            2 -> {
                // extra is the selection snapshot taken before the request. The selection is
                // cleared and that snapshot restored, or left empty when there is none, and then
                // the whole adapter is redrawn.
                val previous = extra as HashMap<Int, FilterValueWrapper<*>>?
                val childAdapter = (target as FiltersBottomSheetFragment).childAdapter
                val selectedValues = childAdapter.selectedValues
                selectedValues.clear()
                if (previous != null) {
                    selectedValues.putAll(previous)
                }
                childAdapter.notifyDataSetChanged()
            }
            4 -> {
                (target as SearchRepository).suggestions.value = Event(LoadingState.LOADING_FAILED.withError(error))
            }
            5 -> {
                (extra as ApiCallback<Any?>).onError(error)
            }
            6 -> {
                //region WishlistRepository
                val wishlistRepository = target as WishlistRepository
                // Error code 1006 re-queues action 1 for the product instead of marking loading as
                // failed. statusEvent reports the failure either way.
                if (error.code == 1006) {
                    wishlistRepository.enqueueWishlistAction(1, extra as String)
                } else {
                    wishlistRepository.loadingState.value = Event(LoadingState.LOADING_FAILED)
                }
                wishlistRepository.statusEvent.value = Event(LoadingState.LOADING_FAILED.withError(error))
                //endregion
            }
            7 -> {
                (extra as ApiCallback<Any?>).onError(error)
            }
            else -> {
                //region v2 WishlistRepository
                val wishlistRepository = target as com.fsn.nds.app.modules.wishlist.v2.repository.WishlistRepository
                // The v2 path always marks loading failed and posts the error, with no retry.
                wishlistRepository.loadingState.value = Event(LoadingState.LOADING_FAILED)
                wishlistRepository.pendingEvents.value = Event(LoadingState.LOADING_FAILED.withError(error))
                //endregion
            }
        }
    }

    /** 处理商品列表结果：kind 2 重置筛选面板，kind 1 不处理，其余更新搜索结果 */
    fun handleProductList(response: ProductListResponse) {
        when (kind) {
            1 -> {}
            2 -> {
                //region FiltersBottomSheetFragment
                val f = target as FiltersBottomSheetFragment
                // The delivery details come from the fragment's arguments and are null when there
                // are no arguments or no such entry. The hidden filters are pruned and the
                // adapter's disabled and bound values cleared afterwards.
                f.deliveryDetails = f.arguments?.getParcelable<LocalDeliveryDetails>("LOCAL_DELIVERY_DETAIL")
                f.pruneHiddenFilters()
                val childAdapter = f.childAdapter
                childAdapter.disabledIds.clear()
                childAdapter.boundValues.clear()
                //endregion
            }
            else -> {
                val repository = target as SearchRepository
                // extra must be the query string, and it is paired with the response before
                // suggestions are marked complete.
                repository.searchResults.value = Event(Pair.create(extra as String, response))
                repository.suggestions.value = Event(LoadingState.LOADING_COMPLETE)
            }
        }
    }
}
