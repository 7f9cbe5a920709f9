/*
 * Hosts the review questionnaire as a list of questions, driven by the ReviewQuestionAdapter,
 * which calls back into this fragment as its ReviewListener. Skip, answer and edit update the
 * adapter, point the progress indicator at the last row, and schedule a progress refresh 200 ms
 * later. State comes from an activity-scoped ReviewModel whose five LiveData streams are observed
 * through ReviewStateObserver kinds 0 to 4. onReviewValidityChanged turns the answers into a
 * submit payload. Image answers first need permissions, then go through RxImagePicker and
 * ReviewResultHandler.
 */
package com.fsn.nds.app.modules.rateAndReview

import android.Manifest
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fsn.nds.R
import com.fsn.nds.app.analytics.EventTracker
import com.fsn.nds.app.modules.pdp.view.adapter.ContentCallback
import com.fsn.nds.app.objects.ReviewQuestion
import com.fsn.nds.app.objects.ViewModels.ReviewModel
import com.fsn.nds.app.rximagepicker.ImageSource
import com.fsn.nds.app.rximagepicker.RxImagePicker
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import com.fsn.nds.DispatchingFlowCollector
import com.fsn.nds.app.utils.fragments.BaseNdsFragment
import com.fsn.nds.app.widgets.ProgressIndicator
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.TimeUnit

class RateAndReviewFragment : BaseNdsFragment(), ReviewQuestionAdapter.ReviewListener {
    companion object ReviewFragmentConstants {
        /**
         * Returned by getDefaultIndex.
         */
        const val initialPosition=0
    }

    /**
     * Created in onViewCreated and null before then, so every caller goes through a safe call.
     */
    var loadingCallback: ReviewSubmitCallback? = null
    lateinit var reviewAdapter: ReviewQuestionAdapter
    lateinit var reviewModel: ReviewModel
    var productJson: JSONObject? = null
    val mimeTypeJpeg = "image/jpeg"
    /**
     * Field names that ImageUrlSubscriber reads from each file's entry in the upload-URL response.
     */
    val presignedUrlKey="presignedUrl"
    val keyName="key"
    /**
     * Matched in onRequestPermissionsResult to tell this screen's permission request apart from
     * others.
     */
    private val permissionRequestCode = 1
    /**
     * Kept so each pickImage call can cancel the previous collector before it launches a new one.
     */
    private var pickResultsJob: Job? = null
    /**
     * On API 33 and above, image access needs READ_MEDIA_IMAGES; below that it needs
     * WRITE_EXTERNAL_STORAGE. Both lists also ask for CAMERA.
     */
    var requiredPermissions: Array<out String> =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            arrayOf(
                Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.CAMERA
            )
        else {
            arrayOf(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
            )
        }

    override fun getCurrentPage(): Any {
        return EventTracker.PageType.ReviewSubmitPage
    }

    override fun isRefreshable(): Boolean {
        return false
    }

    override fun onNavigate(position: Int) {
        reviewAdapter.notifyItemChanged(position)
    }

    /**
     * Answers the rating question with the rating this screen was opened with, as a tap on that
     * star would. A skipped review keeps its question unanswered.
     */
    fun applyInitialRating(isSkipped: Boolean) {
        if (isSkipped) return
        val position = reviewAdapter.questions.indexOfFirst { it.type == ReviewQuestion.Type.RATING }
        if (position < 0) return
        // The rating is set before answerQuestion runs, so the adapter sees the value when it
        // handles the answer.
        reviewAdapter.questions[position].rating = reviewModel.initialRating
        ReviewQuestionAdapter.answerQuestion(reviewAdapter, position)
    }

    override fun onSkipQuestion(question: ReviewQuestion, position: Int) {
        question.skipQuestion()
        reviewAdapter.onQuestionOpened(position)
        var questionView = requireView().findViewById<ProgressIndicator>(R.id.progressIndicator)
        // The indicator follows the last adapter row. For example, with four rows activeIndex
        // becomes 3.
        questionView.activeIndex = reviewAdapter.itemCount - 1
        questionView.progressAdapter.notifyDataSetChanged()
        scheduleProgressUpdate()
    }

    override fun onAnswerQuestion(question: ReviewQuestion, position: Int) {
        // A TAG question that is only partly answered stays open. The list is redrawn without
        // opening a further question or moving the indicator.
        if (question.type == ReviewQuestion.Type.TAG
            && question.state == ReviewQuestion.State.PARTIALLY_ANSWERED
        ) {
            reviewAdapter.notifyDataSetChanged()
        } else {
            reviewAdapter.onQuestionOpened(position)
            var questionView = requireView().findViewById<ProgressIndicator>(R.id.progressIndicator)
            questionView.activeIndex =
                reviewAdapter.itemCount - 1
            questionView.progressAdapter.notifyDataSetChanged()
        }
        scheduleProgressUpdate()
    }

    override fun onQuestionEdit(question: ReviewQuestion, position: Int) {

        question.editQuestion()
        val positionStack = reviewAdapter.skipStack
        // Expects a question right after the rating one, because it reads questions[position + 1]
        // without a bounds check.
        if (question.type == ReviewQuestion.Type.RATING) {
            // Editing the rating also reopens the question after it
            val nextPosition = position + 1
            if (reviewAdapter.questions[nextPosition].state != ReviewQuestion.State.CLOSED
                && reviewAdapter.questions[nextPosition].state != ReviewQuestion.State.SKIPPED
            ) {
                positionStack.push(nextPosition)
            }
        }
        // The edited position is pushed last, so it sits above any nextPosition pushed just before
        // it.
        positionStack.push(position)
        reviewAdapter.notifyDataSetChanged()
        var questionView = requireView().findViewById<ProgressIndicator>(R.id.progressIndicator)
        questionView.activeIndex = reviewAdapter.itemCount - 1
        questionView.progressAdapter.notifyDataSetChanged()
        scheduleProgressUpdate()
    }

    override fun onReviewValidityChanged(isSkipped: Boolean) {
        // Collects the answers into postData. The first question that fails validation shows a
        // toast and stops the loop, and the review is then not submitted.
        val postData = HashMap<String, Any>()
        val tags = ArrayList<ReviewQuestion.Tag>()
        var isValid = true
        val metaData = HashMap<String, Any>()
        val payload = HashMap<String, List<String>>()
        metaData["source"] = "fashion"
        postData["store"] = 3
        for (question in reviewAdapter.questions) {
            when (question.type) {
                ReviewQuestion.Type.RATING -> {
                    // If the review is not skipped and the screen was opened with a rating above
                    // zero, that rating wins. For example, initialRating 4 sends 4 even if the
                    // question holds 5. Otherwise the question's rating is used only when the
                    // question is answered.
                    if (!isSkipped && reviewModel.initialRating > 0)
                        postData["rating"] = reviewModel.initialRating
                    else if (question.state == ReviewQuestion.State.ANSWERED) {
                        postData["rating"] = question.rating
                    } else isValid = false
                }

                ReviewQuestion.Type.FEEDBACK -> {
                    // Fails only when a description was written but the title is blank. For
                    // example, title "Good" with no description sends only the title. Both blank
                    // passes and adds nothing. Values are trimmed before they are stored.
                    if (question.reviewDescription.isNullOrBlank() || (!question.reviewTitle.isNullOrBlank())) {
                        if (!question.reviewTitle.isNullOrBlank()) {
                            postData["title"] = question.reviewTitle.trim()
                        }
                        if (!question.reviewDescription.isNullOrBlank()) {
                            postData["description"] = question.reviewDescription.trim()
                        }
                    } else isValid = false
                }

                ReviewQuestion.Type.IMAGE -> {
                    if (question.state == ReviewQuestion.State.ANSWERED)
                        postData["imagesToUpload"] = question.getUploadImageList()
                }

                ReviewQuestion.Type.LIST,
                ReviewQuestion.Type.TAG,
                -> {
                    // Answered LIST and TAG questions add to the shared tags list and the payload
                    // map, which are attached after the loop.
                    if (question.state == ReviewQuestion.State.ANSWERED) {
                        question.addTags(tags)
                        question.addMeta(payload)
                    }
                }

                else -> {

                }
            }
            // Checked after each question, so later questions are not read once one fails.
            if (!isValid) {
                Toast.makeText(
                    context,
                    this.getString(R.string.provide_rating_title),
                    Toast.LENGTH_SHORT
                ).show()
                break
            }
        }
        // Product details from the questionnaire: the child id, colour and size as extra tags, and
        // parent ids only when there is at least one.
        reviewModel.reviewQuestionnaire.value?.let {
            postData["childId"] = it.getChildId()
            if (!it.productColor.isNullOrBlank())
                tags.add(ReviewQuestion().Tag(it.productColor, "color"))
            if (!it.productSize.isNullOrBlank())
                tags.add(ReviewQuestion().Tag(it.productSize, "size"))
            if (it.parentIds.size > 0)
                postData["parentProductIds"] = it.parentIds
        }
        productJson?.let {
            postData["orderNum"] = it.optString("orderId")
        }
        postData["tags"] = tags
        metaData["payLoad"] = payload
        postData["metaData"] = metaData
        // Submission uses getReviewSubmitId, not the childId already placed in postData.
        if (isValid) {
            reviewModel.reviewQuestionnaire.value?.let {
                val reviewSubmitId = it.getChildId()
                val reviewSource = arguments?.getString("Review_Source")
                reviewModel.submitReview(it.getReviewSubmitId(), postData, isSkipped)
            }
        }
    }

    override fun onImageEdit(question: ReviewQuestion, position: Int) {
        // Every permission in requiredPermissions must be granted. If one is missing, the pick
        // resumes from onRequestPermissionsResult after the user responds.
        val isPermissionGranted = requiredPermissions.all {
            ContextCompat.checkSelfPermission(
                requireContext(),
                it
            ) == PackageManager.PERMISSION_GRANTED
        }
        if (!isPermissionGranted) {
            requestPermissions(requiredPermissions, permissionRequestCode)
        } else
            pickImage(ImageSource.CHOOSER, question, position)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_submit_review
    }

    override fun onCreateContent(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) {
    }

    override fun hasToolbar(): Boolean {
        return false
    }

    override fun onMenuItemClicked(menuItem: MenuItem) {
    }

    override fun getDefaultIndex(): Int {
        return ReviewFragmentConstants.initialPosition
    }

    override fun isHomeAsUpEnabled(): Boolean {
        return true
    }

    override fun onRetryAction() {
        // Nothing is reloaded while productJson is null.
        productJson?.let {
            val productId = it.optString("productId")
            reviewModel.getReviewQuestions(productId)
        }

    }


    override fun onBackPressed(): Boolean {
        return true
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        if (requestCode == permissionRequestCode) {
            val allPermissionsGranted =
                grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }
            if (allPermissionsGranted) {
                // The permission result does not say which question asked, so the last adapter row
                // is used as both the question and the position.
                val currentQuestionPosition = reviewAdapter.itemCount - 1
                pickImage(
                    ImageSource.CHOOSER,
                    reviewAdapter.questions[currentQuestionPosition],
                    currentQuestionPosition
                )
            } else if (permissions.size >= 2) {
                val shouldShowRationale =
                    ActivityCompat.shouldShowRequestPermissionRationale(this.requireActivity(), permissions[0])
                            || ActivityCompat.shouldShowRequestPermissionRationale(
                        this.requireActivity(),
                        permissions[1]
                    )
                if (shouldShowRationale) {
                    requestPermissions(permissions, permissionRequestCode)
                } else {
                    Toast.makeText(
                        requireActivity(),
                        "Unable to get Permission",
                        Toast.LENGTH_LONG
                    ).show()

                }
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Each picked image uri gets an upload URL requested under a new file name (ReviewResultHandler
     * type 0), then is uploaded. Picker errors show a toast and dismiss loading.
     */
    fun pickImage(source: ImageSource, question: ReviewQuestion, position: Int) {
        val picker = RxImagePicker.Installer.getInstance(requireActivity().supportFragmentManager)
        // Pick outcomes reach the picker's stream (or the permission sheet) through DispatchingFlowCollector kind 7.
        pickResultsJob?.cancel()
        // Cancelling first means repeated picks leave at most one collector from this fragment on
        // pickResults.
        pickResultsJob = picker.lifecycleScope.launch { picker.pickResults.collect(DispatchingFlowCollector(picker, 7)) }
        disposables.add(
            picker
                .pickImages(source)
                .subscribe(ReviewResultHandler(position, this, question, 0), {

                    Toast.makeText(
                        context,
                        "Please try again ",
                        Toast.LENGTH_SHORT
                    ).show()
                    loadingCallback?.dismissLoading()
                })
        )

    }

    override fun onStart() {
        super.onStart()
        // The guard matters because EventBus throws when the same subscriber registers twice, and
        // onStart runs every time the fragment becomes visible.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requiredPermissions = arrayOf(
                Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.CAMERA
            )
        }
        reviewAdapter =
            ReviewQuestionAdapter(this)
        val layoutManager = LinearLayoutManager(context)
        // Rows fill from the bottom, so the newest rows stay in view at the bottom of the list.
        layoutManager.stackFromEnd = true
        view.findViewById<RecyclerView>(R.id.rReviewQuestions).apply {
            adapter = reviewAdapter
            setLayoutManager(layoutManager)
        }
        childFragmentManager
        loadingCallback =
            ReviewSubmitCallback(
                activity
            )
        activity?.apply {
            // Scoped to the activity, so the same ReviewModel instance and its state outlive this
            // fragment's view.
            reviewModel =
                ViewModelProvider(
                    requireActivity()
                ).get(ReviewModel::class.java)
            // Observed with viewLifecycleOwner, so these observers are removed when the view is
            // destroyed and re-added when it is recreated.
            reviewModel.productId.observe(
                viewLifecycleOwner,
                ReviewStateObserver(
                    this@RateAndReviewFragment,
                    0
                )
            )
            reviewModel.productJsonString.observe(
                viewLifecycleOwner,
                ReviewStateObserver(
                    this@RateAndReviewFragment,
                    1
                )
            )
            reviewModel.loadingState.observe(
                viewLifecycleOwner,
                ReviewStateObserver(
                    this@RateAndReviewFragment,
                    2
                )
            )
            reviewModel.reviewQuestionnaire.observe(
                viewLifecycleOwner,
                ReviewStateObserver(
                    this@RateAndReviewFragment,
                    3
                )
            )
            reviewModel.reviewState.observe(
                viewLifecycleOwner,
                ReviewStateObserver(
                    this@RateAndReviewFragment,
                    4
                )
            )
        }
        // Scroll changes go to ReviewEventHandler kind 1.
        view.findViewById<NestedScrollView>(R.id.nested).setOnScrollChangeListener(
            ReviewEventHandler(
                this,
                1,
            )
        )
    }

    fun scheduleProgressUpdate() {
        // The 200 ms delay runs on the computation scheduler and is delivered on the main thread
        // to ReviewEventHandler kind 2. Errors go to ContentCallback(21).
        disposables.add(
            Observable.timer(200, TimeUnit.MILLISECONDS, Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    ReviewEventHandler(
                        this,
                        2
                    )
                    , ContentCallback(21)
                )
        )
    }

}
