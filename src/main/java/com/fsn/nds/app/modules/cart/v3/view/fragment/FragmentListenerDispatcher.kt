/*
 * Implements many callback interfaces on one class, so a single instance can be registered
 * wherever any of those listener types is expected. For accept, onSectionIdsUpdated, onEvent and
 * apply, the constructor's kind picks the branch to run; the other methods have one behaviour
 * each. Every branch casts target to the type it expects, so a wrong pairing of kind and target
 * fails with ClassCastException only when the callback fires. The class holds no state of its own
 * beyond target and kind; it reads and writes fields of the target and of objects reached through
 * it.
 */
package com.fsn.nds.app.modules.cart.v3.view.fragment

import android.content.Intent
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
import com.fsn.nds.app.modules.cart.v3.view.widget.button.ActionButtonWidget
import com.fsn.nds.app.modules.cart.v3.view.widget.productcard.view.SwipeAwareProductCardView
import com.fsn.nds.app.modules.filters.v3.adapters.EddGuidesViewHolder
import com.fsn.nds.app.modules.home.dynamichomepage.core.viewmodel.HomeComponentViewModel
import com.fsn.nds.app.modules.home.widgets.NdnComponentManagerHelper
import com.fsn.nds.app.modules.notifications.NotificationsFragment
import com.fsn.nds.app.modules.notifications.adapter.NotificationAdapter
import com.fsn.nds.app.modules.orders.v3.presentation.OrderConfirmationViewModel
import com.fsn.nds.app.modules.orders.v3.presentation.RevampOrderConfirmationActivity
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
import com.fsn.nds.app.utils.ItemEventListener
import com.fsn.nds.app.utils.LocationHelper
import com.fsn.nds.app.utils.dialogs.RedirectionDialog
import com.fsn.nds.app.widgets.InformationTextView
import com.fsn.nds.infrastructure.api.GsonHelper
import com.google.android.gms.tasks.OnSuccessListener

import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer

import org.json.JSONObject

/**
 * One listener object shared by many call sites: [kind] selects the behaviour and
 * [target] is the object the callback is forwarded to.
 */
class FragmentListenerDispatcher(val target: Any, val kind: Int) :
    ItemEventListener<Any?>, InformationTextView.ExpandClickListener,
    ActionButtonWidget.ActionListener, Consumer<Any>,
    NdnComponentManagerHelper.SectionIdsListener,
    com.google.android.exoplayer2.PlayerMessage.Target, BiFunction<Any, Any, Any>, SortOptionsAdapter.OnSortOptionSelectedListener,
    SearchSuggestionAdapter.SuggestionClickListener,
    NdnComponentManagerHelper.InventoryIdsListener, OnSuccessListener<Any?> {

    /**
     * With no listener set, the sheet stays open and the chosen option is dropped.
     */
    override fun onOptionSelected(option: SortOption) {
        val fragment = target as SortOptionsFragment
        val listener = fragment.sortOptionListener
        if (listener != null) {
            listener.onSortOptionSelected(option)
            fragment.dismissAllowingStateLoss()
        }
    }

    /**
     * The kinds listed below push t into a holder on target. Any other kind runs the redirection
     * dialog countdown, where t is the elapsed tick count in seconds.
     */
    override fun accept(t: Any) {
        when (kind) {
            // kind 4: dead kind, no caller builds it; it only posted a CartModel (exists nowhere) to CartViewModelImpl.cartModelEvent (exists nowhere)
            // kind 7: dead kind, no caller builds it; it only set text on home NfTextSwitcher (exists nowhere)
            8 -> (target as MutableList<String>).add(t as String)
            // Kinds 9 and 10 share this branch. postValue, unlike setValue in kinds 20 and 25, may
            // be called off the main thread.
            9, 10 -> (target as HomeComponentViewModel).products.postValue(t)
            19 -> (target as ReviewSubmitFragment).confirmAbandon()
            20 -> (target as SearchSuggestionsRepository).suggestions.setValue(t as List<SearchSuggestion>)
            21 -> (target as TextView).text = t as String
            // The boolean is wrapped in a new Event each time, so observers see every result as a
            // fresh, unhandled value.
            25 -> (target as WishlistV2ViewModel).resultLiveData.setValue(Event(t as Boolean))
            26 -> (target as NotificationRepository).notificationDao = t as NotificationDao
            // Writing the Compose state makes any composable that reads it recompose.
            27 -> (target as MutableState<Long>).value = t as Long
            else -> {
                val dialog = target as RedirectionDialog
                val seconds = t as Long
                // The progress animation is started on the first tick only.
                if (seconds == 0L) {
                    dialog.progressAnimator.start()
                }
                val input = dialog.input
                val timeoutSeconds = input.durationSeconds
                // Completion comes one tick after the timeout. With durationSeconds 5, ticks 0 to
                // 5 show 5, 4, … 0 seconds left, and tick 6 delivers the result.
                if (seconds == 1L + timeoutSeconds) {
                    // Without a uri the delivered intent is null.
                    val intent: Intent? = if (input.uri != null) {
                        Intent().setData(dialog.input.uri)
                    } else {
                        null
                    }
                    val targetFragment = dialog.targetFragment
                    if (targetFragment != null) {
                        // The result code -1 equals Activity.RESULT_OK. A target fragment takes
                        // priority. Otherwise the host activity gets the result only if it
                        // implements ResultListener. If neither applies, the result is dropped,
                        // but the dialog is still dismissed.
                        targetFragment.onActivityResult(dialog.targetRequestCode, -1, intent)
                    } else if (dialog.activity is RedirectionDialog.ResultListener) {
                        (dialog.activity as RedirectionDialog.ResultListener).onResult(intent)
                    }
                    dialog.dismiss()
                } else {
                    dialog.binding.redirectionText.text =
                        dialog.getString(R.string.redirection_message, timeoutSeconds - seconds)
                }
            }
        }
    }

    // apply(Cursor): copy of Facebook SDK internals (appevents.internal queue), run inside the library; no caller builds it

    override fun onSectionIdsUpdated(map: HashMap<*, *>?) {
        // The cast to HashMap<String, String> is unchecked because of type erasure, so entries of
        // other types fail only where they are read.
        when (kind) {
            13 -> {
                val activity = target as RevampOrderConfirmationActivity
                val model = activity.viewModel
                // The section ids arrive after the order is loaded; the screen is rebuilt with them.
                model.buildScreenItems(
                    map as HashMap<String, String>?,
                    OrderConfirmationViewModel.getOrderConfirmationConfig(),
                    model.order
                )
            }
            else -> {
                // other kinds: dead, no caller builds them; the case only fed wishlist v2 WishlistFragment (exists nowhere)
            }
        }
    }

    /**
     * position is the clicked index. The type of item depends on kind: kind 0 does not read it, 5
     * takes a FilterValueWrapper, 12 a RouteData, and all others a nullable SearchSuggestion.
     */
    override fun onEvent(position: Int, item: Any?) {
        when (kind) {
            0 -> {
                val sheet = target as ProductDescriptionBottomSheet
                val activity = sheet.activity
                // The zoom screen opens only while the sheet is attached to an activity. The
                // analytics and the dismissal below run either way.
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
                // position is zero-based, but the event reports it one-based, so the first image
                // logs position_of_image 1.
                val properties = JSONObject().put("total_image_available", sheet.totalImages)
                    .put("position_of_image", position + 1)
                MixpanelEvents.addCommonProperties(properties)
                MixpanelEvents.sendEvent("image_carousel_click", properties)
                sheet.dismissAction = null
                // dismissAllowingStateLoss lets the sheet close even after the activity's state
                // has been saved.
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
                // The notification is marked read and only its row is redrawn before routing
                // starts.
                val fragment = target as NotificationsFragment
                val routeData = item as RouteData
                routeData.setNotificationRead()
                (fragment.adapter as NotificationAdapter).notifyItemChanged(position)
                // The source check is a plain substring test on the whole value, so any value
                // already containing the text "source" is left unchanged.
                if ("community".equals(routeData.type, ignoreCase = true) && !routeData.value.contains("source")) {
                    val extras = hashMapOf("source" to "notificationCentre")
                    routeData.value = AppUtils.appendQueryParams(routeData.value, extras)
                }
                val context = fragment.context
                val notificationId = routeData.cleverTapNotificationId
                val properties = HashMap<String, Any?>()
                // The common properties are added before notification_id is set, so the id
                // overwrites any notification_id key they supplied.
                CleverTapEvents.addCommonProperties(context, "", properties)
                properties["notification_id"] = notificationId
                CleverTapEvents.pushEvent(context, "Notification_Inbox_Viewed", properties)
                // The nullable cast means a detached fragment hands null to NotificationRouter
                // instead of throwing.
                val activity = fragment.activity as AppCompatActivity?
                val intent = Intent()
                var json: String? = null
                try {
                    // The serialized RouteData includes the read flag and any appended query set
                    // above. It travels to the router in the BUNDLE extra.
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
                // The holder's current adapter position locates the section. The bounds check
                // skips clicks while the holder is unbound (-1) or its position is past the end of
                // the list.
                val holder = target as SearchComponentViewHolder
                val suggestion = item as SearchSuggestion?
                val adapterPosition = holder.adapterPosition
                val sectionAdapter = holder.adapter
                val listener = sectionAdapter.pageListener
                if (listener != null && adapterPosition > -1 && adapterPosition < sectionAdapter.itemCount) {
                    val section = sectionAdapter.items[adapterPosition] as SearchComponent?
                    if (section != null) {
                        // The position passed on is the suggestion's index inside the section, not
                        // the section's adapter position.
                        listener.onSuggestionClick(section, suggestion, position)
                    }
                }
            }
        }
    }

    // get(): copy of Firestore internals (local store batch rejection), run inside the library; no caller builds it
    // then(Task): copy of Firestore internals (FirebaseAuthCredentialsProvider token task), run inside the library; no caller builds it

    override fun handleMessage(messageType: Int, message: Any?) {
        // messageType is ignored; only VideoPlaybackPayload messages are handled. Any exception in
        // the handling, including one from markAsProcessed, is swallowed.
        val fragment = target as ProductMediaFragment
        if (message is VideoPlaybackPayload) {
            try {
                val viewModel = fragment.viewModel
                if (viewModel != null) {
                    val url = message.url
                    val media = fragment.media
                    // A null from put means the url had no earlier entry. So a selection event is
                    // sent only the first time a url is cached, and a repeated payload for the
                    // same url does not select it again.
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
        // Only codes b (1) and c (2) have any effect. Each shows the loader first, then b calls
        // onProductAction with 6 and c with 1. The codes a and d, and any unknown code, do
        // nothing.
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
    }

    /**
     * result is passed through as a nullable Location, so a null success value reaches
     * handleLocation as null.
     */
    override fun onSuccess(result: Any?) {
        val helper = target as LocationHelper
        helper.handleLocation(result as Location?)
    }

    // onConfigureTab kinds 11/else: dead kinds, no caller builds them; they only named home ShopCategories / pdp CardTypesFragment (exist nowhere)

    override fun onExpandClick(position: Int, text: String?) {
        // Only the payment breakup row holder (kind 1) registers this listener; the new-UX holder
        // wires its tooltip with a lambda of its own.
        val holder = target as com.fsn.nds.app.modules.cart.v3.view.widget.paymentbreakup.PaymentBreakUpViewHolder
        // A null text is passed on as an empty string.
        holder.tooltipClickListener.onTooltipClick(position, text ?: "")
    }

    /**
     * The method folds entries into a map. It stores target under the integer key in the incoming
     * map and returns that same map. Chained calls therefore add one entry per key, and a repeated
     * key replaces the earlier value.
     */
    override fun apply(map: Any, integer: Any): Any {
        when (kind) {
            16 -> {
                // Kind 16 stores an OfferList, and every other kind stores the target's
                // FilterGuides. The map handling is the same for both.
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

    /**
     * The call is forwarded unchanged to the activity, with the same position, suggestion and
     * flag.
     */
    override fun onSuggestionSelected(position: Int, suggestion: SearchSuggestion, flag: Boolean) {
        (target as SearchActivity).handleSuggestionSelected(position, suggestion, flag)
    }

}
