package com.fsn.nds.app.modules.cart.v3.view.fragment

import android.content.Intent
import android.database.Cursor
import android.location.Location
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.MutableState

import com.fsn.nds.R
import com.fsn.nds.AppUtils
import com.fsn.nds.app.analytics.EventTracker
import com.fsn.nds.app.analytics.CleverTap.CleverTapEvents
import com.fsn.nds.app.analytics.mixpanel.MixpanelEvents
import com.fsn.nds.app.events.Event
import com.fsn.nds.app.modules.cart.v3.model.CartModel
import com.fsn.nds.app.modules.cart.v3.view.widget.button.ActionButtonWidget
import com.fsn.nds.app.modules.cart.v3.view.widget.productcard.view.SwipeAwareProductCardView
import com.fsn.nds.app.modules.cart.v3.viewmodel.implementation.CartViewModelImpl
import com.fsn.nds.app.modules.filters.v3.adapters.EddGuidesViewHolder
import com.fsn.nds.app.modules.home.NfTextSwitcher
import com.fsn.nds.app.modules.home.dynamichomepage.core.viewmodel.HomeComponentViewModel
import com.fsn.nds.app.modules.home.model.ShopCategories
import com.fsn.nds.app.modules.home.widgets.NdnComponentManagerHelper
import com.fsn.nds.app.modules.home.shop.v4.fragments.ShopFragment
import com.fsn.nds.app.modules.notifications.NotificationsFragment
import com.fsn.nds.app.modules.notifications.adapter.NotificationAdapter
import com.fsn.nds.app.modules.orders.v3.presentation.RevampOrderConfirmationActivity
import com.fsn.nds.app.modules.pdp.fragments.CardTypesFragment
import com.fsn.nds.app.modules.pdp.fragments.ProductMediaFragment
import com.fsn.nds.app.modules.pdp.video.VideoPlaybackPayload
import com.fsn.nds.app.modules.plp.SortOption
import com.fsn.nds.app.modules.plp.adapter.SortOptionsAdapter
import com.fsn.nds.app.modules.plp.fragments.SortOptionsFragment
import com.fsn.nds.app.modules.rateAndReview.ReviewSubmitFragment
import com.fsn.nds.app.modules.search.model.SearchComponent
import com.fsn.nds.app.modules.search.repository.SearchSuggestionsRepository
import com.fsn.nds.app.modules.search.view.adapters.SearchSuggestionAdapter
import com.fsn.nds.app.modules.search.view.adapters.SearchComponentViewHolder
import com.fsn.nds.app.modules.search.view.v2.activities.SearchActivity
import com.fsn.nds.app.modules.wishlist.adapters.WishlistAdapter
import com.fsn.nds.app.modules.wishlist.v2.fragment.WishlistFragment
import com.fsn.nds.app.modules.wishlist.v2.viewmodel.WishlistV2ViewModel
import com.fsn.nds.app.objects.Filter
import com.fsn.nds.app.objects.FilterValueWrapper
import com.fsn.nds.app.objects.OfferList
import com.fsn.nds.app.objects.RouteData
import com.fsn.nds.app.objects.SearchSuggestion
import com.fsn.nds.app.objects.local.room.notifications.NotificationDao
import com.fsn.nds.app.objects.local.room.notifications.NotificationRepository
import com.fsn.nds.app.routes.ScreenRouter
import com.fsn.nds.app.routes.deeplink.core.NotificationRouter
import com.fsn.nds.app.utils.CityHelper
import com.fsn.nds.app.utils.ItemEventListener
import com.fsn.nds.app.utils.LocationHelper
import com.fsn.nds.app.utils.dialogs.RedirectionDialog
import com.fsn.nds.app.widgets.InformationTextView
import com.fsn.nds.infrastructure.api.GsonHelper
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer

import org.json.JSONObject

/**
 * One listener object shared by many call sites: [kind] selects the behaviour and
 * [target] is the object the callback is forwarded to.
 */
class FragmentListenerDispatcher(val target: Any, val kind: Int) :
    ItemEventListener<Any?>, InformationTextView.ExpandClickListener,
    ActionButtonWidget.ActionListener, Consumer<Any>, TabLayoutMediator.TabConfigurationStrategy,
    NdnComponentManagerHelper.SectionIdsListener,
    com.google.android.exoplayer2.PlayerMessage.Target, BiFunction<Any, Any, Any>, SortOptionsAdapter.OnSortOptionSelectedListener,
    SearchSuggestionAdapter.SuggestionClickListener,
    NdnComponentManagerHelper.InventoryIdsListener, OnSuccessListener<Any?>,
    Continuation<Any?, Any?>, com.google.firebase.firestore.util.w<Any>, com.google.firebase.firestore.util.q<Any, Any> {

    override fun onOptionSelected(option: SortOption) {
        val fragment = target as SortOptionsFragment
        val listener = fragment.sortOptionListener
        if (listener != null) {
            listener.onSortOptionSelected(option)
            // Dismissal happens only after a listener received the option. allowingStateLoss lets
            // it run after the fragment's state is saved.
            fragment.dismissAllowingStateLoss()
        }
    }

    override fun accept(t: Any) {
        // Any kind not listed falls to the redirection countdown, where t is the elapsed tick
        // count.
        when (kind) {
            4 -> {
                val viewModel = target as CartViewModelImpl
                viewModel.cartModelEvent.setValue(Event(t as CartModel))
            }
            7 -> (target as NfTextSwitcher).switcher?.setText(t as String)
            8 -> (target as MutableList<String>).add(t as String)
            9, 10 -> (target as HomeComponentViewModel).products.postValue(t)
            19 -> (target as ReviewSubmitFragment).confirmAbandon()
            20 -> (target as SearchSuggestionsRepository).suggestions.setValue(t as List<SearchSuggestion>)
            21 -> (target as TextView).text = t as String
            25 -> (target as WishlistV2ViewModel).resultLiveData.setValue(Event(t as Boolean))
            26 -> (target as NotificationRepository).notificationDao = t as NotificationDao
            27 -> (target as MutableState<Long>).value = t as Long
            else -> {
                val dialog = target as RedirectionDialog
                val seconds = t as Long
                // The progress animation starts only on the first tick, so later ticks don't
                // restart it.
                if (seconds == 0L) {
                    dialog.progressAnimator.start()
                }
                val input = dialog.input
                val timeoutSeconds = input.durationSeconds
                // The redirect fires one tick after the countdown reaches zero. For example, with
                // timeoutSeconds 5, ticks 0 to 5 show 5 down to 0 and tick 6 redirects.
                if (seconds == 1L + timeoutSeconds) {
                    val intent: Intent? = if (input.uri != null) {
                        Intent().setData(dialog.input.uri)
                    } else {
                        null
                    }
                    val targetFragment = dialog.targetFragment
                    if (targetFragment != null) {
                        // -1 is Activity.RESULT_OK. A target fragment takes precedence over the
                        // activity listener, and the intent is null when there is no redirect URI.
                        targetFragment.onActivityResult(dialog.targetRequestCode, -1, intent)
                    } else if (dialog.activity is RedirectionDialog.ResultListener) {
                        (dialog.activity as RedirectionDialog.ResultListener).onResult(intent)
                    }
                    dialog.dismiss()
                } else {
                    // Shows the remaining seconds, timeoutSeconds - seconds; for example, timeout
                    // 5 at tick 2 shows 3.
                    dialog.binding.redirectionText.text =
                        dialog.getString(R.string.redirection_message, timeoutSeconds - seconds)
                }
            }
        }
    }

    override fun apply(input: Any): Any {
        val queue = target as com.facebook.appevents.internal.o
        val cursor = input as Cursor
        val blob = cursor.getBlob(0)
        // kind is passed through unchanged, and the blob is always read from column 0 of the
        // current cursor row.
        return queue.l(kind, blob)
    }

    override fun onSectionIdsUpdated(map: HashMap<*, *>?) {
        when (kind) {
            13 -> {
                val activity = target as RevampOrderConfirmationActivity
                val model = activity.orderConfirmationViewModel
                // The metro flag is read at the time the ids arrive, not when the activity was
                // created.
                model.fetchWidgets(
                    map,
                    CityHelper.isCityMetro(),
                    activity.orderConfirmationViewModel.getOrderDetails()
                )
            }
            else -> {
                // Every kind other than 13 is treated as the wishlist case, and map may be null.
                val fragment = target as WishlistFragment
                (fragment.adapter as WishlistAdapter).setSponsoredAds(map)
            }
        }
    }

    override fun onEvent(position: Int, item: Any?) {
        when (kind) {
            0 -> {
                val sheet = target as ProductDescriptionBottomSheet
                val activity = sheet.activity
                // Without an activity, no zoom screen opens, but the click is still tracked and
                // the sheet still dismissed.
                if (activity != null) {
                    val mediaItems = sheet.mediaItems
                    val zoomedCount = sheet.zoomedImageIds.size
                    val totalImages = sheet.totalImages
                    val intent = ScreenRouter.createProductZoomIntent(activity, mediaItems, position)
                    intent.putExtra("count_of_image_zoomed", zoomedCount)
                    intent.putExtra("total_images", totalImages)
                    intent.putExtra("is_from_cart_quick_view", true)
                    activity.startActivity(intent)
                }
                val properties = JSONObject().put("total_image_available", sheet.totalImages)
                    .put("position_of_image", position + 1)
                MixpanelEvents.addCommonProperties(properties)
                MixpanelEvents.sendEvent("image_carousel_click", properties)
                sheet.dismissAction = null
                sheet.dismissAllowingStateLoss()
            }
            5 -> {
                val holder = target as EddGuidesViewHolder
                val option = item as FilterValueWrapper<*>
                val filterAdapter = holder.adapter
                // Selected values are keyed by the option's hash code, so removal depends on
                // the wrapper's hashCode staying stable.
                filterAdapter.selectedValues.remove(option.hashCode())
                if (filterAdapter.rangeCallback != null) {
                    // Bound values are cleared before the range callback runs.
                    filterAdapter.boundValues.clear()
                    filterAdapter.rangeCallback!!.onEvent(position, option)
                }
            }
            12 -> {
                val fragment = target as NotificationsFragment
                val routeData = item as RouteData
                // The item is marked read and redrawn before routing, so the list reflects it even
                // if routing leaves the screen.
                routeData.setNotificationRead()
                (fragment.adapter as NotificationAdapter).notifyItemChanged(position)
                // "source" is added only for community routes that don't already mention it (a
                // substring test), so the parameter is never added twice.
                if ("community".equals(routeData.type, ignoreCase = true) && !routeData.value.contains("source")) {
                    val extras = hashMapOf("source" to "notificationCentre")
                    routeData.value = AppUtils.appendQueryParams(routeData.value, extras)
                }
                val context = fragment.context
                val notificationId = routeData.cleverTapNotificationId
                val properties = HashMap<String, Any?>()
                CleverTapEvents.addCommonProperties(context, "", properties)
                properties["notification_id"] = notificationId
                CleverTapEvents.pushEvent(context, "Notification_Inbox_Viewed", properties)
                val activity = fragment.activity as AppCompatActivity?
                val intent = Intent()
                var json: String? = null
                try {
                    json = GsonHelper.getInstance().gson.toJson(routeData)
                } catch (e: Exception) {
                    // a failed serialization leaves the bundle empty
                }
                NotificationRouter(
                    activity,
                    intent.putExtra("BUNDLE", json),
                    EventTracker.PageType.Notification
                ).startRouting()
            }
            else -> {
                val holder = target as SearchComponentViewHolder
                val suggestion = item as SearchSuggestion?
                val adapterPosition = holder.adapterPosition
                val sectionAdapter = holder.adapter
                val listener = sectionAdapter.pageListener
                // adapterPosition is -1 when the holder is not bound, and the upper bound guards
                // the items lookup.
                if (listener != null && adapterPosition > -1 && adapterPosition < sectionAdapter.itemCount) {
                    val section = sectionAdapter.items[adapterPosition] as SearchComponent?
                    if (section != null) {
                        listener.onSuggestionClick(section, suggestion, position)
                    }
                }
            }
        }
    }

    override fun get(): Any {
        val store = target as com.google.firebase.firestore.local.l
        val queue = store.c
        // Here kind is the id of the batch being rejected, not a behaviour selector.
        val batchId = kind
        val batch = queue.d(batchId)
        // Fails when no batch exists for this id. Everything below relies on batch being non-null.
        com.google.firebase.firestore.util.b.b(batch != null, "Attempt to reject nonexistent batch!")
        store.c.i(batch)
        store.c.a()
        store.d.d(batchId)
        val documents = store.f
        val keys = batch!!.b()
        documents.g(documents.a.b(keys))
        return store.f.b(batch.b())
    }

    override fun then(task: Task<Any?>): Any? {
        val provider = target as com.google.firebase.firestore.auth.e
        val tokenCounter = kind
        // The counter comparison and the choice of result happen under the provider's lock, so the
        // counter can't change between them.
        synchronized(provider) {
            val result: Task<*>
            // kind holds the token counter captured when the request started. If the provider's
            // counter has moved on, this result is dropped and provider.a() is returned instead.
            if (tokenCounter != provider.c) {
                com.google.firebase.firestore.util.t.a(
                    "FirebaseAuthCredentialsProvider",
                    "getToken aborted due to token change"
                )
                result = provider.a()
            } else if (task.isSuccessful) {
                task.result as com.google.firebase.auth.a_2
                // On success, the caller gets a task with a null result. On failure, the original
                // exception is passed on.
                result = Tasks.forResult(null)
            } else {
                result = Tasks.forException<Any>(task.exception!!)
            }
            return result
        }
    }

    override fun handleMessage(messageType: Int, message: Any?) {
        val fragment = target as ProductMediaFragment
        if (message is VideoPlaybackPayload) {
            try {
                val viewModel = fragment.viewModel
                if (viewModel != null) {
                    val url = message.url
                    val media = fragment.media
                    // The selection event is posted only when the cache held nothing for this url
                    // before, so repeated payloads for the same url don't re-select it.
                    if (viewModel.mediaCache.put(url, media) == null) {
                        viewModel.selectionLiveData.setValue(Event(url))
                    }
                }
                // The payload's own player message is marked delivered and processed, which wakes
                // a sender blocked on it.
                message.playerMessage.markAsProcessed(true)
            } catch (e: Exception) {
            }
        }
    }

    override fun onAction(s: String) {
        val view = target as SwipeAwareProductCardView
        val action = when (s) {
            "a" -> 0
            "b" -> 1
            "c" -> 2
            "d" -> 3
            else -> -1
        }
        // "b" shows the loader and updates the card with 6, and "c" does the same with 1. "a", "d"
        // and any other string change nothing here.
        if (action != 0) {
            if (action != 1) {
                if (action == 2) {
                    view.binding.loaderView.visibility = View.VISIBLE
                    view.binding.loaderView.showLoading()
                    view.onProductAction(null, 1, null, null)
                }
            } else {
                view.binding.loaderView.visibility = View.VISIBLE
                view.binding.loaderView.showLoading()
                view.onProductAction(null, 6, null, null)
            }
        }
        throw NullPointerException()
    }

    override fun onSuccess(result: Any?) {
        val helper = target as LocationHelper
        helper.handleLocation(result as Location?)
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        when (kind) {
            11 -> {
                val fragment = target as ShopFragment
                // position must be within categories; the tab text is the category's page type.
                tab.setText((fragment.categories[position] as ShopCategories.Category).pageTypeShop)
            }
            else -> {
                val fragment = target as CardTypesFragment
                // position indexes R.array.card_types, so the number of tabs must not exceed that
                // array's length.
                tab.setText(fragment.resources.getStringArray(R.array.card_types)[position])
            }
        }
    }

    override fun onExpandClick(position: Int, text: String?) {
        // Only the payment breakup row holder (kind 1) registers this listener; the new-UX holder
        // wires its tooltip with a lambda of its own.
        val holder = target as com.fsn.nds.app.modules.cart.v3.view.widget.paymentbreakup.PaymentBreakUpViewHolder
        // A null text is passed on as an empty string.
        holder.tooltipClickListener.onTooltipClick(position, text ?: "")
    }

    /**
     * Stores target under the integer key and returns the same map, so repeated calls accumulate
     * into one map.
     */
    override fun apply(map: Any, integer: Any): Any {
        when (kind) {
            16 -> {
                val offers = target as OfferList
                val result = map as HashMap<Any?, Any?>
                result[integer as Int] = offers
                return result
            }
            else -> {
                val guides = target as Filter.FilterGuides
                val result = map as HashMap<Any?, Any?>
                result[integer as Int] = guides
                return result
            }
        }
    }

    override fun onSuggestionSelected(position: Int, suggestion: SearchSuggestion, flag: Boolean) {
        (target as SearchActivity).handleSuggestionSelected(position, suggestion, flag)
    }

}
