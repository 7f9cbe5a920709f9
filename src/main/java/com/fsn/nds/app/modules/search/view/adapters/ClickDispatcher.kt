/*
 * Routes many unrelated click targets through one View.OnClickListener, picking the action by the
 * integer kind given at construction and casting the stored target to the type that kind expects.
 * Several branches resolve a view holder's adapter position, bounds-check it and pass the matching
 * item to the adapter's listener. The others dismiss dialogs, start or go back from activities,
 * post an event or scroll a payment list. The only state is the target and kind, so a caller must
 * pair each kind with a target of the matching type, or the cast fails with ClassCastException
 * when the view is clicked.
 */
package com.fsn.nds.app.modules.search.view.adapters

import android.view.View
import com.fsn.nds.app.events.OrderEvent
import com.fsn.nds.app.modules.search.model.SearchComponent
import com.fsn.nds.app.modules.search.view.widget.SearchCardComponent
import com.fsn.nds.app.modules.search.view.widget.SearchSuggestionViewHolder
import com.fsn.nds.app.modules.wishlist.dialog.WishlistEmptyDialog
import com.fsn.nds.app.objects.ErrorModel
import com.fsn.nds.app.objects.SearchSuggestion
import com.fsn.nds.app.routes.ScreenRouter
import com.fsn.nds.app.routes.containers.ToolbarFragmentContainerActivity
import com.fsn.nds.app.utils.ItemEventListener
import com.fsn.nds.app.utils.LoadMoreRecyclerViewAdapter
import com.fsn.nds.app.utils.MobileVerificationDialog
import com.fsn.nds.app.utils.activities.dialogs.RecyclerViewBaseBottomSheetDialogFragment
import com.fsn.nds.app.utils.activities.dialogs.RecyclerViewBaseDialogFragment
import com.fsn.nds.app.utils.dialogs.RedirectionDialog
import com.fsn.nds.app.widgets.BottomSheetWebView
import com.fsn.nds.app.widgets.bannerview.BannerView2
import com.fsn.nds.app.widgets.bannerview.view.BannerItemViewHolder
import com.fsn.nds.app.widgets.widget.SearchViewV2
import com.fsn.nds.infrastructure.config.adapters.EnvironmentChooserAdapter
import com.fsn.payments.callbacks.analytics.PaymentEventsExecutor
import com.fsn.payments.callbacks.analytics.mixpanel.PaymentsMixpanelTracker
import com.fsn.payments.callbacks.analytics.mixpanel.model.GenericEvent
import com.fsn.payments.cod_charges.view.CodChargesDialog
import com.fsn.payments.main.activity.UpiPaymentRequestActivityV2
import com.fsn.payments.main.fragment.CvvDescriptionBottomSheet
import com.fsn.payments.main.fragment.NetBankBottomSheet
import com.fsn.payments.main.fragment.PaymentMethodsFragment
import com.fsn.payments.payment.PaymentWidgetActionListener
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * Kinds with no branch of their own fall through to else, which reads the target as a nullable
 * PaymentWidgetActionListener and does nothing when it is null.
 */
class ClickDispatcher(val target: Any?, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> { val vh = target as SearchComponentViewHolder
                val pos = vh.getAdapterPosition()
                val adapter = vh.adapter
                val listener = adapter.pageListener
                // getAdapterPosition returns -1 once the holder is unbound, and the upper check
                // drops stale positions: with itemCount 5, a click reporting position 5 is
                // ignored.
                if (listener != null && pos > -1 && pos < adapter.itemCount) {
                    val item = adapter.items.get(pos)
                    // A null entry in the list is skipped rather than forwarded.
                    if (item != null) listener.onSectionClick(item as SearchComponent)
                }
            }
            1 -> { val vh = target as SearchSuggestionAdapter.SuggestionViewHolder
                val pos = vh.adapterPosition
                val adapter = vh.outer
                // Header rows map to negative data indexes and are ignored: with headerCount 1,
                // position 0 gives -1, while position 3 selects suggestion 2.
                val dataPos = pos - adapter.headerCount
                if (dataPos > -1) {
                    val listener = adapter.listener
                    if (listener != null) {
                        listener.onSuggestionSelected(dataPos, adapter.suggestions.get(dataPos) as SearchSuggestion, false)
                    }
                }
            }
            2 -> { val component = target as SearchCardComponent
                // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so this toggles: a wrap-content
                // (expanded) list passes false, and any fixed height passes true.
                component.setExpanded(component.itemsView.getLayoutParams().height != -2, true, true)
            }
            3 -> { val vh = target as SearchSuggestionViewHolder
                val pos = vh.getAdapterPosition()
                val adapter = vh.adapter
                val listener = adapter.itemClickListener
                if (listener != null && pos > -1 && pos < adapter.itemCount) {
                    listener.onEvent(pos, adapter.items.get(pos) as SearchSuggestion)
                }
            }
            4 -> { val dialog = target as WishlistEmptyDialog
                dialog.dismiss()
            }
            5 -> { val activity = target as ToolbarFragmentContainerActivity
                // Starts the reinitialized home screen, built from the activity's current page.
                activity.startActivity(ScreenRouter.createHomeReinitializedIntent(activity, activity.currentPage, true))
            }
            6 -> { val listener = (target as LoadMoreRecyclerViewAdapter<*>.LoaderViewHolder).outer.listener
                // The safe call makes the click a no-op when the adapter has no listener.
                listener?.onRefresh()
            }
            7 -> { val dialog = target as MobileVerificationDialog
                // dismissAllowingStateLoss still dismisses after the host's state has been saved,
                // where dismiss would throw.
                dialog.dismissAllowingStateLoss()
            }
            8 -> { val fragment = target as RecyclerViewBaseBottomSheetDialogFragment<*>
                // The fragment's action runs first, then it closes.
                fragment.onAction()
                fragment.close()
            }
            9 -> { val fragment = target as RecyclerViewBaseDialogFragment<*>
                // Subscribers on the default EventBus get a fresh OrderEvent before the dialog
                // closes.
                EventBus.getDefault().post(OrderEvent())
                fragment.close()
            }
            10 -> { val dialog = target as RedirectionDialog
                dialog.dismiss()
            }
            11 -> { val webView = target as BottomSheetWebView
                webView.dialog.dismiss()
            }
            // kind 12: dead, CustomButtonV2.onClickAction exists nowhere; no caller builds it
            13 -> { val model = target as ErrorModel
                // The model's callback receives the model's own errorType, so one callback can
                // serve every error kind.
                model.buttonCallback.invoke(model.errorType)
            }
            // kinds 14, 15: dead, PriceViewV2.priceClickListener / BannerItemViewHolder.listener exist nowhere; no caller builds them
            16 -> { val vh = target as BannerItemViewHolder
                val pos = vh.getAdapterPosition()
                val adapter = vh.owner
                // Unchecked cast: the adapter's listener is assumed to accept BannerItem values.
                val listener = adapter.listener as ItemEventListener<BannerView2.BannerItem>?
                if (listener != null && pos > -1 && pos < adapter.itemCount) {
                    // Same guard as the search holders: -1 or out-of-range positions send nothing.
                    listener.onEvent(pos, adapter.items.get(pos) as BannerView2.BannerItem)
                }
            }
            // All of the search view's click handling lives in its static handler.
            17 -> SearchViewV2.handleClick(target as SearchViewV2)
            18 -> { val vh = target as EnvironmentChooserAdapter.EnvironmentViewHolder
                if (vh.getAdapterPosition() != -1) {
                    vh.getAdapterPosition()
                    // Always fails: no click listener is ever set on this adapter.
                    throw NullPointerException()
                }
            }
            19 -> { val dialog = target as CodChargesDialog
                dialog.dismiss()
            }
            // kinds 20-22: dead, ExpressCheckoutBottomSheet/EnterCvvFragment/SwipeToPayButton.handleClick exist nowhere; no caller builds them
            23 -> { val activity = target as UpiPaymentRequestActivityV2
                // The click behaves exactly like the system back button.
                activity.onBackPressed()
            }
            24 -> { val sheet = target as CvvDescriptionBottomSheet
                sheet.dismiss()
            }
            // kind 25: dead, OkCancelBottomSheet.onOkClick exists nowhere; no caller builds it
            26 -> { val sheet = target as NetBankBottomSheet
                sheet.dismiss()
            }
            27 -> { val fragment = target as PaymentMethodsFragment
                // The help click is reported before any checks, so it is tracked even when no
                // scroll follows.
                PaymentEventsExecutor.getInstance().onHelpIconClicked()
                val adapter = fragment.paymentMethodsAdapter
                // Scrolling is only attempted when the list has items and at least one footer.
                if (adapter != null && adapter.itemCount > 0 && adapter.footerCount > 0) {
                    val list = fragment.getFreshPaymentMethods()
                    // Scroll to the footer section of view type 302, or to the first footer.
                    val index = if (list.contains(302)) list.indexOf(302) else 0
                    val headerCount = adapter.headerCount
                    // Footers follow headers and content: contentCount 4, headerCount 1 and type
                    // 302 at index 2 give position 7, and without 302 the target is 5.
                    val scrollPos = adapter.contentCount + headerCount + index
                    // Out-of-range targets are skipped, so with itemCount 7 the position 7 above
                    // does nothing.
                    if (scrollPos < adapter.itemCount) {
                        fragment.recyclerView?.smoothScrollToPosition(scrollPos)
                    }
                }
            }
            // kind 28: dead, payments WalletViewHolder exists nowhere; no caller builds it
            else -> { val listener = target as PaymentWidgetActionListener?
                if (listener != null) {
                    // The event carries an empty JSON property object and is sent before the
                    // listener opens all payment methods.
                    PaymentsMixpanelTracker.track(GenericEvent("other_payment_method_clicks", JSONObject()))
                    listener.openAllPaymentMethods()
                }
            }
        }
    }
}
