/*
 * Hosts the review flow. On view creation it adds a RateAndReviewFragment, tagged with a
 * Review_Source string, into reviewContainer, then binds the activity-wide ReviewModel and
 * observes its reviewState through a DispatchingObserver. Back presses go to confirmAbandon, which
 * either finishes at once or shows an abandon dialog whose request code 918 returns through
 * onActivityResult to onSubmitSuccess. getReviewSource, onSubmitSuccess and setupViewModel are
 * open for subclasses to override.
 */
package com.fsn.nds.app.modules.rateAndReview

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import com.fsn.nds.R
import com.fsn.nds.ResourceIds
import com.fsn.nds.app.analytics.EventTracker
import com.fsn.nds.app.modules.cart.v3.view.fragment.FragmentListenerDispatcher
import com.fsn.nds.app.modules.home.adapters.ActionClickListener
import com.fsn.nds.app.modules.pdp.dialogs.v3.DispatchingObserver
import com.fsn.nds.app.objects.ViewModels.LoadingState
import com.fsn.nds.app.objects.ViewModels.ReviewModel
import com.fsn.nds.app.utils.dialogs.GenericDialogFragment
import com.fsn.nds.app.utils.fragments.BaseNdsFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

open class ReviewSubmitFragment : BaseNdsFragment() {

    lateinit var reviewModel: ReviewModel
    /**
     * Does nothing when the fragment is not attached. Otherwise it sets RESULT_OK with no data
     * Intent and finishes the host activity.
     */
    fun finishWithResult() = activity?.run {
        setResult(Activity.RESULT_OK, null)
        finish()
    }

    override fun getLayoutId(): Int = R.layout.layout_review

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val reviewSource = getReviewSource()
        val reviewFragment = RateAndReviewFragment()
        val bundle = Bundle()
        bundle.putString("Review_Source", reviewSource)
        reviewFragment.arguments = bundle
        childFragmentManager.beginTransaction().add(R.id.reviewContainer, reviewFragment).commit()
        setupViewModel()


        view.findViewById<ImageView>(ResourceIds.ViewIds.imgCancel)
            .setOnClickListener(ActionClickListener(this, 26))
    }

    override fun onCreateContent(inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?) {}

    override fun getCurrentPage(): Any? {
        return EventTracker.PageType.ReviewSubmitPage
    }

    override fun isPrimaryOptionEnabled(): Boolean = false

    override fun isSecondaryOptionEnabled(): Boolean = false

    override fun hasToolbar(): Boolean = false

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when {
            // Only code 918, the one given to the abandon dialog, paired with RESULT_OK moves on;
            // every other result is ignored.
            requestCode == 918 && resultCode == Activity.RESULT_OK -> {
                onSubmitSuccess()
            }
        }
    }

    override fun getFlags(): Int = NO_FLAGS

    override fun onBackPressed(): Boolean {
        confirmAbandon()
        return true
    }

    override fun onMenuItemClicked(item: MenuItem?) {}



    fun showSuccessScreen() {
        val reviewSuccessFragment = ReviewSuccessFragment()
        // The fragment is added rather than replaced, so the success view sits in reviewContainer
        // over the form fragment, which stays attached beneath it.
        childFragmentManager.beginTransaction()
            .add(R.id.reviewContainer, reviewSuccessFragment)
            .commit()

        // The two-second timer's subscription is kept in the base fragment's disposables, and its
        // tick is handed to FragmentListenerDispatcher with this fragment.
        disposables.add(Observable.timer(2, TimeUnit.SECONDS, io.reactivex.schedulers.Schedulers.io())
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe(FragmentListenerDispatcher(this, 19)))
    }

    fun confirmAbandon() {
        // The dialog appears while loading has not failed and the review is not complete, and a
        // null value counts as not equal. For example, loadingState null with reviewState LOADING
        // shows the dialog, while reviewState LOADING_COMPLETE finishes at once.
        when (reviewModel.loadingState.value != LoadingState.LOADING_FAILED
                && reviewModel.reviewState.value != LoadingState.LOADING_COMPLETE) {

            true -> {
                val confirmAbandonDialogFragment = GenericDialogFragment()
                val dialogArguments = Bundle()
                dialogArguments.putString("GenericDialogFragment.title", "Abandon Review?")
                dialogArguments.putString("GenericDialogFragment.message",
                    "Your review is almost complete. Would you like to finish writing it?")
                dialogArguments.putString("GenericDialogFragment.primaryActionTitle", "Review Later")
                dialogArguments.putString("GenericDialogFragment.secondaryActionTitle", "Back to Review")
                confirmAbandonDialogFragment.arguments = dialogArguments
                confirmAbandonDialogFragment.setTargetFragment(this,
                    918)
                confirmAbandonDialogFragment.show(parentFragmentManager, null)
            }

            else -> {
                finishWithResult()
            }
        }
    }

    open fun getReviewSource():String{
        return "MyOrders"
    }

    open fun onSubmitSuccess() {
        finishWithResult()
    }

    open  fun setupViewModel() {
        if (activity == null) return
        val arguments = arguments
        arguments?.let {
            // The model is scoped to the activity, so other fragments there that ask the same
            // provider get this same ReviewModel.
            reviewModel = ViewModelProvider(requireActivity()).get(ReviewModel::class.java)
            // The JSON string is passed on only when the key exists, and it falls back to an empty
            // string if its value is null.
            if (arguments.containsKey("product_string")) {
                reviewModel.setProductJsonString(arguments.getString("product_string", ""))
            }
        }

        // viewLifecycleOwner ties delivery to this fragment's view, so updates stop once that view
        // is destroyed.
        reviewModel.reviewState.observe(viewLifecycleOwner, DispatchingObserver(this, 4))
    }






    companion object {
        const val NO_FLAGS = 0
    }

}
