/*
 * Feeds the rate-and-review fragment from its live data through one observer class, whose
 * constructor type picks one of five branches. Branches 0 and 1 turn a product id into a
 * questionnaire request on reviewModel; the id comes either as a plain string or inside a product
 * JSON, and branch 1 also stores that JSON on the fragment. Branch 3 receives the questionnaire,
 * builds the adapter's question list and fills the product header, and it reads the stored JSON
 * for price and purchase date. Branch 2 and the default branch turn loading states into calls:
 * branch 2 calls the fragment's own start, error and completion methods, and the default branch
 * calls loadingCallback and shows a dialog on failure.
 */
package com.fsn.nds.app.modules.rateAndReview

import android.view.View
import androidx.lifecycle.Observer
import com.fsn.nds.R
import com.fsn.nds.ResourceIds
import com.fsn.nds.app.objects.RemoteConfig.RateReviewConfig
import com.fsn.nds.app.objects.ReviewQuestion
import com.fsn.nds.app.objects.ReviewQuestionnaire
import com.fsn.nds.app.objects.ViewModels.LoadingState
import com.fsn.nds.app.utils.DialogToastUtils
import com.fsn.nds.app.modules.pdp.view.adapter.ContentCallback
import com.fsn.nds.app.widgets.DynamicHeightImageView
import com.fsn.nds.app.widgets.ProgressIndicator
import com.fsn.nds.infrastructure.RemoteConfigManager
import com.fsn.nds.infrastructure.imageloader.ImageLoaderHolder
import com.fsn.nds.infrastructure.imageloader.provider.glide.GlideImageLoader
import com.google.android.material.textview.MaterialTextView
import org.json.JSONObject

class ReviewStateObserver(
    val owner: RateAndReviewFragment,
    val type: Int
) : Observer<Any?> {
    // type picks which of the fragment's live data this instance observes
    override fun onChanged(value: Any?) {
        val owner = this.owner
        when (this.type) {
            0 -> {
                // Type 0 expects a product id string and hands it to getReviewQuestions unchanged;
                // a non-String value makes this cast throw.
                value as String
                owner.reviewModel.getReviewQuestions(value)
                return
            }

            1 -> {
                val str = value as String
                val jsonObject = JSONObject(str)
                // The JSON is stored before the request so that branch 3 can later read unitPrice
                // and displayDate from it.
                owner.productJson = jsonObject
                val optString =
                    if (jsonObject.has("productId")) "productId" else "id"
                val optInt = jsonObject.optInt("rating", 0)
                // A missing, zero or negative rating leaves initialRating as it was; a rating of 4
                // sets it to 4, and branch 3 applies it later.
                if (optInt > 0) {
                    owner.reviewModel.initialRating = optInt
                }
                val optString2 = jsonObject.optString(optString)
                owner.reviewModel.getReviewQuestions(optString2)
                return
            }

            2 -> {
                // A null state matches neither LOADING nor LOADING_FAILED, so it reaches
                // onComplete like any other state.
                val value = value as LoadingState?
                if (value === LoadingState.LOADING) {
                    owner.onStart2()
                    return
                } else if (value == LoadingState.LOADING_FAILED) {
                    owner.showError(value.error)
                    return
                } else {
                    owner.onComplete()
                    return
                }
            }

            3 -> {
                val reviewQuestionnaire = value as ReviewQuestionnaire?
                val questionAdapter = owner.reviewAdapter
                // The entries go in this order: one per server question, then images, rating, tags
                // and feedback. The progress indicator further down takes its count from this list
                // once the adapter holds it.
                val arrayList = ArrayList<ReviewQuestion>()
                // If the questionnaire, its inner questionnaire or its questions list is null, the
                // list stays empty and the adapter is cleared with no entry opened.
                if (reviewQuestionnaire?.questionnaire != null && reviewQuestionnaire.questionnaire!!.questions != null) {
                    for (questionnaire1 in reviewQuestionnaire.questionnaire!!.questions!!) {
                        arrayList.add(
                            ReviewQuestion().getList(
                                questionnaire1.options,
                                questionnaire1.question
                            )
                        )
                    }
                    // Tags are built here from both tag lists so that either branch below adds
                    // them in the same slot, after rating and before feedback; the config branch
                    // first sets the prompts for positive and negative tags.
                    val tags = ReviewQuestion()
                        .getTags(
                            positiveTags = reviewQuestionnaire.questionnaire!!.positiveTags,
                            negativeTags = reviewQuestionnaire.questionnaire!!.negativeTags
                        )
                    // Remote config may be absent; the builders are then called with no arguments
                    // and the title views are not written.
                    val reviewConfig =
                        RemoteConfigManager.fetchObject(RateReviewConfig::class.java, "rateAndReviewConfig") as RateReviewConfig?
                    if (reviewConfig != null) {
                        // The title and each header field below are written twice, once to a view
                        // and once to its copy with the 1 suffix, so each pair shows the same
                        // data.
                        owner.requireView().findViewById<MaterialTextView>(ResourceIds.ViewIds.title)
                            .text = reviewConfig.title
                        owner.requireView()
                            .findViewById<MaterialTextView>(ResourceIds.ViewIds.title1).text =
                            reviewConfig.title
                        arrayList.add(
                            ReviewQuestion().getImages(
                                reviewConfig.imageUploadQuestion
                            )
                        )
                        arrayList.add(
                            ReviewQuestion().getRating(reviewConfig.ratingQuestion)
                        )
                        tags.positiveQuestion = reviewConfig.positiveTagQuestion
                        tags.negativeQuestion = reviewConfig.negativeTagQuestion
                        arrayList.add(tags)
                        arrayList.add(
                            ReviewQuestion().getFeedback(reviewConfig.feedbackQuestion)
                        )
                    } else {
                        arrayList.add(ReviewQuestion().getImages())
                        arrayList.add(ReviewQuestion().getRating())
                        arrayList.add(tags)
                        arrayList.add(ReviewQuestion().getFeedback())
                    }
                    // Opened once the fixed entries are in, so a list with no server questions opens too.
                    arrayList[0].state = ReviewQuestion.State.OPENED
                }
                // The list is replaced as a whole, and notifyDataSetChanged redraws every row.
                questionAdapter.questions = arrayList
                questionAdapter.notifyDataSetChanged()
                // The image is loaded into both image views only when the URL is not blank;
                // otherwise neither view is touched.
                if (!reviewQuestionnaire!!.imageUrl.isNullOrBlank()) {
                    (ImageLoaderHolder.getImageLoader() as GlideImageLoader).loadSimple(
                        owner.requireView()
                            .findViewById<DynamicHeightImageView>(ResourceIds.ViewIds.imgProduct),
                        reviewQuestionnaire.imageUrl
                    )
                    (ImageLoaderHolder.getImageLoader() as GlideImageLoader).loadSimple(
                        owner.requireView()
                            .findViewById<DynamicHeightImageView>(ResourceIds.ViewIds.imgProduct1),
                        reviewQuestionnaire.imageUrl
                    )
                }
                owner.requireView().findViewById<MaterialTextView>(ResourceIds.ViewIds.txtBrandName)
                    .text = reviewQuestionnaire.brandName
                // For brand "Brand" and title "Brand Face Cream", removePrefix gives " Face Cream"
                // and trim gives "Face Cream"; a title that does not start with the brand is only
                // trimmed.
                owner.requireView()
                    .findViewById<MaterialTextView>(ResourceIds.ViewIds.txtProductTitle).text =
                    // The title is shown without the brand name it starts with.
                    reviewQuestionnaire.title.removePrefix(reviewQuestionnaire.brandName).trim()
                // The copies are read from the first view's text, so these lines must stay after
                // the writes above.
                owner.requireView()
                    .findViewById<MaterialTextView>(ResourceIds.ViewIds.txtBrandName1).text =
                    owner.requireView()
                        .findViewById<MaterialTextView>(ResourceIds.ViewIds.txtBrandName).text
                owner.requireView()
                    .findViewById<MaterialTextView>(ResourceIds.ViewIds.txtProductTitle1).text =
                    owner.requireView()
                        .findViewById<MaterialTextView>(ResourceIds.ViewIds.txtProductTitle)
                        .text
                // Price and purchase date come only from the product JSON stored by branch 1;
                // without that JSON these views keep their current content.
                if (owner.productJson != null) {
                    // The price text is formatted from the currency literal and the unitPrice
                    // string.
                    owner.requireView().findViewById<MaterialTextView>(ResourceIds.ViewIds.txtPrize)
                        .text =
                        owner.getString(
                            R.string.price,
                            "\u20B9",
                            owner.productJson!!.optString("unitPrice")
                        )
                    owner.requireView()
                        .findViewById<MaterialTextView>(ResourceIds.ViewIds.txtPrize1).text =
                        owner.requireView().findViewById<MaterialTextView>(ResourceIds.ViewIds.txtPrize)
                            .text
                    // A blank displayDate hides both purchase-date views instead of showing an
                    // empty label.
                    val optString3 = owner.productJson!!.optString("displayDate")
                    if (!optString3.isBlank()) {
                        owner.requireView()
                            .findViewById<MaterialTextView>(ResourceIds.ViewIds.txtPurchasedOn).text =
                            owner.getString(
                                R.string.purchased_on,
                                owner.productJson!!.optString("displayDate")
                            )
                        owner.requireView()
                            .findViewById<MaterialTextView>(ResourceIds.ViewIds.txtPurchasedOn1).text =
                            owner.requireView()
                                .findViewById<MaterialTextView>(ResourceIds.ViewIds.txtPurchasedOn).text
                        owner.requireView()
                            .findViewById<MaterialTextView>(ResourceIds.ViewIds.txtPurchasedOn).visibility =
                            View.VISIBLE
                        owner.requireView()
                            .findViewById<MaterialTextView>(ResourceIds.ViewIds.txtPurchasedOn1).visibility =
                            View.VISIBLE
                    } else {
                        owner.requireView()
                            .findViewById<MaterialTextView>(ResourceIds.ViewIds.txtPurchasedOn).visibility =
                            View.GONE
                        owner.requireView()
                            .findViewById<MaterialTextView>(ResourceIds.ViewIds.txtPurchasedOn1).visibility =
                            View.GONE
                    }
                }
                // Size and color follow the same rule. A blank value hides both views; otherwise
                // both views are shown with the same text, size through the bulletin_size_text
                // format and color as it is.
                if (reviewQuestionnaire.productSize.isBlank()) {
                    owner.requireView().findViewById<MaterialTextView>(ResourceIds.ViewIds.txtSize)
                        .visibility = View.GONE
                    owner.requireView()
                        .findViewById<MaterialTextView>(ResourceIds.ViewIds.txtSize1).visibility =
                        View.GONE
                } else {
                    owner.requireView().findViewById<MaterialTextView>(ResourceIds.ViewIds.txtSize)
                        .visibility = View.VISIBLE
                    owner.requireView().findViewById<MaterialTextView>(ResourceIds.ViewIds.txtSize)
                        .text =
                        owner.getString(R.string.bulletin_size_text, reviewQuestionnaire.productSize)
                    owner.requireView()
                        .findViewById<MaterialTextView>(ResourceIds.ViewIds.txtSize1).visibility =
                        View.VISIBLE
                    owner.requireView()
                        .findViewById<MaterialTextView>(ResourceIds.ViewIds.txtSize1).text =
                        owner.requireView().findViewById<MaterialTextView>(ResourceIds.ViewIds.txtSize)
                            .text
                }
                if (reviewQuestionnaire.productColor.isBlank()) {
                    owner.requireView().findViewById<MaterialTextView>(ResourceIds.ViewIds.txtColor)
                        .visibility = View.GONE
                    owner.requireView()
                        .findViewById<MaterialTextView>(ResourceIds.ViewIds.txtColor1).visibility =
                        View.GONE
                } else {
                    owner.requireView().findViewById<MaterialTextView>(ResourceIds.ViewIds.txtColor)
                        .visibility = View.VISIBLE
                    owner.requireView()
                        .findViewById<MaterialTextView>(ResourceIds.ViewIds.txtColor).text =
                        reviewQuestionnaire.productColor
                    owner.requireView()
                        .findViewById<MaterialTextView>(ResourceIds.ViewIds.txtColor1).visibility =
                        View.VISIBLE
                    owner.requireView()
                        .findViewById<MaterialTextView>(ResourceIds.ViewIds.txtColor1).text =
                        owner.requireView()
                            .findViewById<MaterialTextView>(ResourceIds.ViewIds.txtColor).text
                }
                val progressIndicator =
                    owner.requireView()
                        .findViewById<ProgressIndicator>(ResourceIds.ViewIds.progressIndicator)
                // The indicator count equals the new list size. For example, two server questions
                // give six entries (the two plus images, rating, tags and feedback), and an empty
                // list gives zero.
                val size = owner.reviewAdapter.questions.size
                progressIndicator.itemCount = size
                // Progress restarts at the first entry, which is the one opened above when the
                // list is not empty.
                progressIndicator.activeIndex = 0
                progressIndicator.progressAdapter.notifyDataSetChanged()
                // The stored initial rating is applied only after the adapter holds the new list
                // and the indicator has been reset; if the rating is not above zero, nothing more
                // happens.
                if (owner.reviewModel.initialRating > 0) {
                    owner.applyInitialRating(false)
                    return
                }
                return
            }

            else -> {
                // The default branch drives loadingCallback, which may be null; in that case the
                // start and dismiss calls are skipped.
                val value = value as LoadingState?
                if (value === LoadingState.LOADING) {
                    owner.loadingCallback?.onStart()
                    return
                } else if (value == LoadingState.LOADING_FAILED) {
                    // On failure, loading is dismissed first, and then a dialog shows the error's
                    // title and message with an OK button.
                    owner.loadingCallback?.dismissLoading()
                    val error = value.error!!
                    DialogToastUtils.showDialog(
                        owner.activity,
                        error.title,
                        error.message,
                        "OK",
                        ContentCallback(22)
                    )
                    return
                } else {
                    // Any other state, null included, only dismisses loading.
                    owner.loadingCallback?.dismissLoading()
                    return
                }
            }
        }
    }
}
