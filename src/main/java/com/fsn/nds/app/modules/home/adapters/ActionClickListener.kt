/*
 * Handles clicks for many unrelated screens through one View.OnClickListener. The constructor
 * stores a target object and an integer kind, and onClick switches on kind, casts target to the
 * type that kind expects, then runs that screen's action. The actions include dismissing dialogs,
 * popups and sheets, routing adapter rows to their listeners, starting home screens, returning
 * filter results and clearing search history. Only the callers keep each kind paired with the
 * right target type; a mismatch fails at the cast with ClassCastException. Any kind outside 0 to
 * 28 falls to the else branch, which expects a SearchActivity.
 */
package com.fsn.nds.app.modules.home.adapters

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.fsn.nds.AppUtils
import com.fsn.nds.app.modules.home.DrawerMenuItem
import com.fsn.nds.app.modules.imageSearch.CoachMarkPopup
import com.fsn.nds.app.modules.home.shop.v4.fragments.SearchBrandsFragment
import com.fsn.nds.app.modules.notifications.adapter.NotificationViewHolder
import com.fsn.nds.app.modules.notifications.fragments.NotificationPreferenceFragment
import com.fsn.nds.app.modules.orders.OrderWebViewFragment
import com.fsn.nds.app.modules.orders.UserUpdateCallback
import com.fsn.nds.app.modules.pdp.PDPFooterView
import com.fsn.nds.app.modules.pdp.ProductDescriptionActivity
import com.fsn.nds.app.modules.pdp.ProductZoomActivity
import com.fsn.nds.app.modules.pdp.ResponsibleTagBottomSheet
import com.fsn.nds.app.modules.pdp.dialogs.BestPriceOfferDialog
import com.fsn.nds.app.modules.pdp.dialogs.FilterBottomSheetDialog
import com.fsn.nds.app.modules.pdp.dialogs.v2.SelectSizeBottomSheet
import com.fsn.nds.app.modules.pdp.dialogs.v3.SelectSizeBottomSheet as SelectSizeRevampBottomSheet
import com.fsn.nds.app.modules.pdp.edd.view.EddBottomSheet
import com.fsn.nds.app.modules.pdp.fragments.EmiUnavailableBottomSheetFragment
import com.fsn.nds.app.modules.pdp.fragments.ProductMediaFragment
import com.fsn.nds.app.modules.pdp.view.adapter.ActionViewHolder
import com.fsn.nds.app.modules.pdp.view.adapter.ClickableViewHolder
import com.fsn.nds.app.modules.personalization.fragments.OptInFragment
import com.fsn.nds.app.modules.plp.ProductListActivity
import com.fsn.nds.app.modules.plp.follow.view.CoachmarkPopupVariant1
import com.fsn.nds.app.modules.plp.follow.view.CoachmarkPopupVariant2
import com.fsn.nds.app.modules.rateAndReview.ReviewQuestionAdapter
import com.fsn.nds.app.modules.rateAndReview.ReviewSubmitFragment
import com.fsn.nds.app.modules.rateAndReview.fragments.RateReviewListFragment
import com.fsn.nds.app.modules.search.SearchHistoryManager
import com.fsn.nds.app.modules.search.view.activities.SearchActivity
import com.fsn.nds.app.objects.Product
import com.fsn.nds.app.objects.RouteData
import com.fsn.nds.app.routes.ScreenRouter
import com.fsn.nds.app.routes.AppScreen

/**
 * Both values are fixed at construction, so each instance serves exactly one target and one
 * action; a view needing a different action needs its own instance.
 */
class ActionClickListener(
    val target: Any,
    val kind: Int,
) : View.OnClickListener {

    /**
     * The clicked view is used only by kind 17; every other branch works from target alone.
     */
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val holder = target as MenuViewHolder
                val listener = holder.adapter.listener
                // A null listener makes the click a no-op. NO_POSITION (-1) means the row has no
                // current layout slot, and indexing items with it would throw, so such clicks are
                // dropped.
                if (listener != null && holder.layoutPosition != RecyclerView.NO_POSITION) {
                    holder.layoutPosition
                    // The item is looked up by layout position and must be a DrawerMenuItem, or
                    // the cast throws.
                    listener.onItemClick(holder.adapter.items[holder.layoutPosition] as DrawerMenuItem)
                }
            }

            1 -> {
                target as EmptyStateHolder
                throw NullPointerException()
            }

            2 -> {
                val holder = target as LoadingStateHolder
                holder.layoutPosition
                throw NullPointerException()
            }

            3 -> {
                val fragment = target as SearchBrandsFragment
                val activity = fragment.activity
                // A detached fragment has no activity, and in that case the click does nothing.
                if (activity != null) {
                    // The keyboard is hidden before back navigation, so it does not stay open over
                    // the previous screen.
                    AppUtils.hideSoftInput(activity)
                    activity.onBackPressed()
                }
            }

            4 -> {
                val popup = target as CoachMarkPopup
                popup.dismiss()
            }

            5 -> {
                val holder = target as NotificationViewHolder
                val callback = holder.adapter.callback
                // This branch uses bindingAdapterPosition rather than layoutPosition, and the
                // callback receives that index together with the item cast to RouteData.
                if (callback != null && holder.bindingAdapterPosition != RecyclerView.NO_POSITION) {
                    callback.onEvent(
                        holder.bindingAdapterPosition,
                        holder.adapter.items[holder.bindingAdapterPosition] as RouteData,
                    )
                }
            }

            6 -> {
                val fragment = target as NotificationPreferenceFragment
                // The flag only ever moves from false to true here, so repeated clicks leave it
                // set.
                if (!fragment.hasPendingUpdate) {
                    fragment.hasPendingUpdate = true
                }
            }

            7 -> {
                OrderWebViewFragment.refreshOrdersForUser((target as UserUpdateCallback).fragment)
            }

            8 -> {
                PDPFooterView.onActionButtonClick(target as PDPFooterView)
            }

            9 -> {
                val activity = target as ProductDescriptionActivity
                val defaultPosition = ProductDescriptionActivity.DEFAULT_POSITION
                // The page meta may be null. In that case no action source is tagged, but the home
                // intent is still built and started.
                val pageMeta = activity.getCurrentPageMeta()
                // The source is tagged before the intent is created, so the meta handed to
                // createHomeIntent already carries it.
                pageMeta?.setMetaActionSource("pdpNFIcon")
                val homeIntent = ScreenRouter.createHomeIntent(activity, pageMeta)
                activity.startActivity(homeIntent)
            }

            10 -> {
                val holder = target as ProductZoomActivity.ThumbnailAdapter.ThumbnailViewHolder
                // The holder passes itself, so the page it selects is the thumbnail that was
                // clicked.
                holder.selectPage(holder)
            }

            11 -> {
                val sheet = target as ResponsibleTagBottomSheet
                // Unlike dismiss(), dismissAllowingStateLoss does not throw when the host has
                // already saved its state; the cost is that the dismissal may be lost on restore.
                sheet.dismissAllowingStateLoss()
            }

            12 -> {
                val dialog = target as BestPriceOfferDialog
                dialog.dismiss()
            }

            13 -> {
                val dialog = target as FilterBottomSheetDialog
                val defaultFlags = FilterBottomSheetDialog.DEFAULT_FLAGS
                val appliedFilters =
                    dialog.binding.mAdapter?.selectedFilters
                // With no adapter or no selection, the dialog stays open and no result is sent.
                if (appliedFilters == null) {
                    return
                }
                val resultIntent = Intent()
                // The receiver reads the filters under this key, with request code 101 and
                // RESULT_OK.
                resultIntent.putExtra("result-applied-filters", appliedFilters)
                val targetFragment = dialog.targetFragment
                // With no target fragment, the result is dropped silently, yet the dialog is still
                // dismissed below.
                targetFragment?.onActivityResult(101, Activity.RESULT_OK, resultIntent)
                // Dismissal comes after delivery, so the target gets the filters while the dialog
                // still exists.
                dialog.dismiss()
            }

            14 -> {
                // kind 14: SelectSizeDialog's primary action (its private addToBagOrShake); the dialog sets its own listener, no caller builds it
            }

            15 -> {
                // Kinds 15 and 16 target two different classes that share a simple name; kind 16
                // uses the import alias for the v3 sheet.
                val sheet = target as SelectSizeBottomSheet
                val product = sheet.arguments?.getParcelable<Product>("SelectSizeBottomSheet.product")
                sheet.finishWithResult(0, null, "")
            }

            16 -> {
                val sheet = target as SelectSizeRevampBottomSheet
                val product = sheet.arguments?.getParcelable<Product>("SelectSizeBottomSheetRevamp.product")
                sheet.setResultAndDismiss(0, null, "")
            }

            17 -> {
                val sheet = target as EddBottomSheet
                val defaultStyle = EddBottomSheet.DEFAULT_STYLE
                // The clicked view is passed in so the keyboard is hidden for that view's window
                // before the sheet goes away.
                AppUtils.hideSoftInputForFragment(sheet.activity, view)
                sheet.dismiss()
            }

            18 -> {
                val fragment = target as EmiUnavailableBottomSheetFragment
                fragment.dismiss()
            }

            19 -> {
                val fragment = target as ProductMediaFragment
                // The fragment reports its own position; with no listener, nothing happens.
                fragment.listener?.onPageScrolled(fragment.position)
            }

            20 -> {
                val holder = target as ActionViewHolder
                // The holder's listener wraps a second listener, and only that inner one receives
                // actions; when it is null, the click is ignored.
                val sectionListener = holder.listener.listener
                if (sectionListener != null) {
                    // Action code 2 marks this holder's click. Kind 21 sends code 1 for the same
                    // item shape.
                    sectionListener.onAction(2, holder.item, null)
                }
            }

            21 -> {
                val holder = target as ClickableViewHolder
                val sectionListener = holder.listener.listener
                if (sectionListener != null) {
                    sectionListener.onAction(1, holder.item, null)
                }
            }

            22 -> {
                val fragment = target as OptInFragment
                // Generics are erased, so this cast checks only that selections is a HashMap; any
                // other map type throws ClassCastException here.
                fragment.viewModel.submitOptIn(fragment.sectionsAdapter.selections as HashMap<String, HashSet<String>>)
            }

            23 -> {
                ProductListActivity.triggerEddClick(target as ProductListActivity)
            }

            24 -> {
                val popup = target as CoachmarkPopupVariant1
                val defaultPosition = CoachmarkPopupVariant1.DEFAULT_POSITION
                popup.dismiss()
            }

            25 -> {
                val popup = target as CoachmarkPopupVariant2
                val defaultPosition = CoachmarkPopupVariant2.DEFAULT_POSITION
                popup.dismiss()
            }

            26 -> {
                val fragment = target as ReviewSubmitFragment
                val noFlags = ReviewSubmitFragment.NO_FLAGS
                // Clicking does not close the form directly; the fragment's confirmAbandon decides
                // what happens next.
                fragment.confirmAbandon()
            }

            27 -> {
                // The feedback card's submit button: the adapter's listener builds and sends the
                // review.
                val adapter = target as ReviewQuestionAdapter
                adapter.listener.onReviewValidityChanged(true)
            }

            28 -> {
                val fragment = target as RateReviewListFragment
                val activity = fragment.activity
                // Here startActivity runs on the fragment, and the activity is passed to getIntent
                // without a null check.
                val homeIntent = AppScreen.HomeScreen.getIntent(activity, true)
                fragment.startActivity(homeIntent)
            }

            else -> {
                val activity = target as SearchActivity
                val defaultFlag = SearchActivity.DEFAULT_FLAG
                // The stored history is cleared first, then the visible list is emptied.
                SearchHistoryManager.clearHistory(activity)
                val adapter = activity.suggestionsAdapter
                adapter.suggestions.clear()
                // Without this notify, the adapter would keep showing rows that its cleared list
                // no longer holds.
                adapter.notifyDataSetChanged()
            }
        }
    }
}
