package com.fsn.nds.app.modules.pdp.adapter

import android.content.Intent
import com.fsn.nds.AppUtils
import com.fsn.nds.app.utils.RemoteConfigs
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.fsn.nds.app.modules.pdp.dialogs.OfferDetailsDialog
import com.fsn.nds.app.modules.pdp.view.adapter.CardViewHolder
import com.fsn.nds.app.modules.pdp.view.adapter.TagViewHolder
import com.fsn.nds.app.modules.rateAndReview.RateReviewBottomSheet
import com.fsn.nds.app.modules.rateAndReview.ReviewImageAdapter
import com.fsn.nds.app.modules.rateAndReview.ReviewOptionAdapter
import com.fsn.nds.app.modules.rateAndReview.ReviewQuestionAdapter
import com.fsn.nds.app.modules.rateAndReview.adapters.RateReviewAdapter
import com.fsn.nds.app.modules.rateAndReview.adapters.ReviewListAdapter
import com.fsn.nds.app.objects.PDPOffer
import com.fsn.nds.app.objects.RemoteConfig.EmptyScreenConfig
import com.fsn.nds.app.routes.ScreenRouter
import com.fsn.nds.app.utils.DialogToastUtils
import com.fsn.nds.app.widgets.FallbackView
import com.fsn.payments.infrastructure.api.response.paymentoffers.OfferBanner
import com.fsn.payments.infrastructure.util.tiptool.SimpleTooltip
import com.fsn.payments.main.adapter.InvoiceItemAdapter
import com.fsn.payments.main.adapter.OfferBannerAdapter
import com.fsn.payments.main.adapter.PaymentMethodListAdapter
import com.fsn.payments.model.InvoiceItem
import com.fsn.payments.offers_revamp.presentation.activity.PaymentTermsAndConditionActivity
import com.google.android.material.snackbar.Snackbar

/**
 * One click listener shared by many screens. kind picks the branch; a and b must be the types that
 * branch casts them to.
 */
class ClickActionListener(private val kind: Int, private val a: Any?, private val b: Any?) : View.OnClickListener {

    @Suppress("UNCHECKED_CAST")
    override fun onClick(view: View) {
        when (kind) {
            1 -> {
                // Title of a horizontal product list: the section's list is handed on, keyed by
                // its section index.
                val adapter = a as ProductWidgetAdapter
                val holder = b as ProductWidgetAdapter.HorizontalViewHolder
                val section = adapter.getIndexPath(holder.bindingAdapterPosition).section
                adapter.pdpListener?.onEvent(section, adapter.namedProductList[section])
            }
            2 -> {
                // A category row opens its listing, with the row's title and the widget type.
                val adapter = a as ProductWidgetAdapter
                val holder = b as ProductWidgetAdapter.CategoryViewHolder
                adapter.parentListener?.onEvent(holder.category, holder.categoryTitle.orEmpty(), adapter.categoryWidgetType)
            }
            3 -> {
                // Only the container of a size chip is clickable; it selects the chip.
                (a as BaseItemAdapter<*, *>.BaseViewHolder).onClick(view)
            }
            4 -> {
                // The delta message opens the products of the offer.
                val dialog = a as OfferDetailsDialog
                val offer = b as PDPOffer
                dialog.startActivity(
                    ScreenRouter.createOfferProductListingIntent(
                        dialog.activity, offer.offerId ?: 0, null, false, null, null, "pdp_offers_widget_delta"
                    )
                )
                dialog.dismiss()
            }
            8 -> {
                // The post-offer banner of the product page opens its deeplink.
                val fragment = a as com.fsn.nds.app.modules.pdp.fragments.ProductDescriptionFragment
                fragment.onAction((b as com.fsn.nds.app.objects.RemoteConfig.BannerData).deeplink)
            }
            9 -> {
                val holder = a as TagViewHolder
                holder.clickListener.onTagClick(b as com.fsn.nds.app.modules.pdp.model.Tag)
            }
            10 -> {
                // Code 3 marks a card row for the section listener (1 is a clickable row, 2 an
                // action row).
                val holder = a as CardViewHolder
                holder.listener.listener?.onAction(3, holder.item, null)
            }
            11 -> {
                (a as RateReviewBottomSheet).dismiss()
            }
            12 -> {
                // The tapped option is answered; a multi-select question toggles it.
                val adapter = a as ReviewOptionAdapter
                val question = adapter.question ?: return
                question.setReviewAnswer((view as TextView).text.toString())
                adapter.notifyDataSetChanged()
                adapter.reviewListener.onAnswerQuestion(question, adapter.questionPosition)
            }
            13 -> {
                // Removes the picked image of this row.
                val adapter = a as ReviewImageAdapter
                val position = (b as ReviewImageAdapter.ImageViewHolder).bindingAdapterPosition
                if (position == androidx.recyclerview.widget.RecyclerView.NO_POSITION) return
                val uri = adapter.imageUris.removeAt(position)
                adapter.question.removeImageData(uri)
                adapter.notifyDataSetChanged()
            }
            14 -> {
                val adapter = a as ReviewQuestionAdapter
                val position = (b as ReviewQuestionAdapter.RatingViewHolder).layoutPosition
                adapter.listener.onQuestionEdit(adapter.questions[position], position)
            }
            15 -> {
                // No header row: the adapter position is the list index.
                val adapter = a as ReviewListAdapter
                val position = (b as ReviewListAdapter.ReviewViewHolder).bindingAdapterPosition
                adapter.onItemSelected.invoke(position, adapter.reviews[position])
            }
            16 -> {
                // Row 0 is the header, so the review sits one index lower.
                val adapter = a as RateReviewAdapter
                val position = (b as RateReviewAdapter.RatingViewHolder).bindingAdapterPosition
                // Opens the review's web form with its stored rating (as ReviewSubmitObserver builds it).
                val review = adapter.reviews[position - 1]
                val url = AppUtils.buildRatingUrl(review.productRating, RemoteConfigs.getRateAndReviewRevampConfig().webviewUrl.orEmpty(),
                    review.orderId.orEmpty(), review.parentProductId.orEmpty())
                adapter.onItemSelected.invoke(review, url)
            }
            17 -> {
                // The store row has no backing data, so a click selects nothing.
            }
            18 -> {
                (a as DialogToastUtils.DialogCallback).onPositive(b as AlertDialog)
            }
            19 -> {
                (a as View.OnClickListener).onClick(view)
                (b as Snackbar).dismiss()
            }
            21 -> {
                // The empty state's button opens the configured redirection.
                val fallbackView = a as FallbackView
                val item = b as EmptyScreenConfig.Item
                fallbackView.actionListener?.onAction(item.ctaRedirection)
            }
            26 -> {
                // Opens the banner's terms in the payments web view.
                val adapter = a as OfferBannerAdapter
                val holder = b as androidx.recyclerview.widget.RecyclerView.ViewHolder
                val banner = adapter.offers[holder.adapterPosition] as OfferBanner
                val intent = Intent(adapter.context, PaymentTermsAndConditionActivity::class.java)
                intent.putExtra(PaymentTermsAndConditionActivity.URL, banner.tncLink)
                adapter.context.startActivity(intent)
            }
            27 -> {
                val adapter = a as InvoiceItemAdapter
                adapter.paymentHandler?.showInvoiceItemInfo(b as InvoiceItem)
            }
            28 -> {
                // A tooltip under the info icon with the row's hint.
                val holder = a as InvoiceItemAdapter.InvoiceItemViewHolder
                SimpleTooltip.Builder(holder.itemView.context)
                    .anchorView(holder.infoIcon)
                    .text(b as String)
                    .gravity(80)
                    .animated(false)
                    .dismissOnOutsideTouch(true)
                    .build()
                    .show()
            }
            29 -> {
                // Asks the screen to confirm deleting the row's saved method.
                val adapter = a as PaymentMethodListAdapter
                val position = (b as PaymentMethodListAdapter.SavedPaymentViewHolder).absoluteAdapterPosition
                (adapter.clickListener as Function2<Any?, Any?, Any?>).invoke(adapter.savedMethods?.get(position), position)
            }
        }
    }
}
