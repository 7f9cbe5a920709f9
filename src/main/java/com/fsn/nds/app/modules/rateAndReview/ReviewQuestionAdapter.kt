/*
 * Drives a step-by-step review questionnaire in a RecyclerView, showing only the questions reached
 * so far and drawing each one by its type and state. Two stacks of positions set how many rows
 * exist. Binding a row records its position on the journey stack, onQuestionOpened moves that
 * stack forward by one and opens the next question, and a pending skip position, when present,
 * caps the count instead. Each question type has its own view holder, whose init wires buttons,
 * stars and text fields to listener objects that call back into this adapter; binding then shows
 * or hides those views by the question's state. The companion holds shared view helpers plus
 * answerQuestion and skipQuestion, which pass results to the ReviewListener given by the host.
 */
package com.fsn.nds.app.modules.rateAndReview

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fsn.nds.R
import com.fsn.nds.app.modules.home.adapters.ActionClickListener
import com.fsn.nds.app.modules.pdp.adapter.ClickActionListener
import com.fsn.nds.app.objects.ReviewQuestion
import com.fsn.nds.app.objects.ReviewQuestion.State.ANSWERED
import com.fsn.nds.app.objects.ReviewQuestion.State.CLOSED
import com.fsn.nds.app.objects.ReviewQuestion.State.OPENED
import com.fsn.nds.app.objects.ReviewQuestion.State.PARTIALLY_ANSWERED
import com.fsn.nds.app.objects.ReviewQuestion.State.SKIPPED
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.textview.MaterialTextView
import java.util.Stack

/**
 * The listener passed in here is the same one the inner holders hand to the option and image
 * adapters they create, so every callback from this list reaches one host object.
 */
class ReviewQuestionAdapter(val listener: ReviewListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * While this stack is non-empty, its top value, not the journey top, sets the last visible
     * row. onQuestionOpened pops it when the question at that same position is opened.
     */
    val skipStack = Stack<Int>()
    /**
     * Positions reached so far, each pushed at most once because onBindViewHolder checks contains
     * before pushing; onQuestionOpened pushes top + 1. When skipStack is empty, its top is the
     * last visible row.
     */
    val journeyStack = Stack<Int>()
    /**
     * Every position held in the stacks or passed to a callback is an index into this list.
     */
    var questions = mutableListOf<ReviewQuestion>()
    /**
     * The TAG row reads this at bind time. A value of 3 or more selects the positive question text
     * and tags, and 0 to 2 the negative ones.
     */
    var currentRating = 0

    /**
     * If position is the pending skip, it is popped first, so the count falls back to the journey
     * top. If position is also the journey top, the next position is pushed and that question is
     * set OPENED, which adds one row. journeyStack must not be empty, since Stack.peek throws on
     * an empty stack, and a question must exist at top + 1. Example: journey [0,1], skip empty,
     * count 2; onQuestionOpened(1) pushes 2, opens questions[2], and the count becomes 3.
     */
    fun onQuestionOpened(position: Int) {
        if (!skipStack.isEmpty()) {
            if (skipStack.peek() == position) {
                skipStack.pop()
            }
        }
        if (position == journeyStack.peek()) {
            journeyStack.push(journeyStack.peek() + 1)
            questions[journeyStack.peek()].state = ReviewQuestion.State.OPENED
        }
        // Both the row count and the states of rows already bound may have changed, so the whole
        // list is rebound.
        notifyDataSetChanged()
    }

    /**
     * Rows run from 0 through the skip top if one is set, otherwise through the journey top.
     * Example: journey [0,1,2] and skip [1] give 2 rows; once 1 is popped, 3 rows. With both
     * stacks empty the count is 1, so row 0 can bind and seed the journey. An empty question list
     * gives 0 whatever the stacks hold.
     */
    override fun getItemCount(): Int {
        return if (questions.isEmpty()) 0 else {
            if (skipStack.isEmpty() && journeyStack.isEmpty()) 1 else (1 + if (skipStack.isEmpty()) journeyStack.peek() else skipStack.peek())
        }
    }

    /**
     * Any type not matched here, including feedback, uses the feedback layout.
     */
    override fun getItemViewType(position: Int): Int {
        return when (questions[position].type) {
            ReviewQuestion.Type.TAG -> TYPE_TAG
            ReviewQuestion.Type.LIST -> TYPE_LIST
            ReviewQuestion.Type.IMAGE -> TYPE_IMAGE
            ReviewQuestion.Type.RATING -> TYPE_RATING
            else -> TYPE_FEEDBACK
        }
    }

    /**
     * LIST and TAG inflate the same layout but need separate holders, because each holder's init
     * attaches a different option-adapter mode and a different click-listener class. Unknown view
     * types fall back to an option holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_LIST -> OptionViewHolder(LayoutInflater.from(parent.context), parent)
            TYPE_RATING -> RatingViewHolder(LayoutInflater.from(parent.context), parent)
            TYPE_IMAGE -> ImageViewHolder(LayoutInflater.from(parent.context), parent)
            TYPE_FEEDBACK -> FeedbackViewHolder(LayoutInflater.from(parent.context), parent)
            TYPE_TAG -> TagViewHolder(LayoutInflater.from(parent.context), parent)
            else -> OptionViewHolder(LayoutInflater.from(parent.context), parent)
        }
    }

    /**
     * Each bind first records the position and resets visibility, then fills the views for the
     * row's type and state.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val question = questions[position]
        // The first bind after both stacks are empty pushes 0. A row that onQuestionOpened already
        // pushed is found by contains and is not added twice.
        if (!journeyStack.contains(position)) journeyStack.push(position)
        // A recycled holder may still be GONE from an earlier CLOSED bind. Restoring VISIBLE here
        // means only rows bound as CLOSED end up hidden.
        holder.itemView.visibility = View.VISIBLE
        when (getItemViewType(position)) {
            TYPE_LIST -> {
                with(holder as OptionViewHolder) {
                    with(holder.itemView) {
                        findViewById<MaterialTextView>(R.id.txtQuestion).text = question.question
                        val rV = findViewById<RecyclerView>(R.id.rReviewOption)
                        // The layout manager is rebuilt on every bind, so a recycled holder always
                        // matches the multi-select setting of the question it now shows.
                        val q = questions[holder.layoutPosition]
                        rV.layoutManager = createLayoutManager(q, context)
                        // In OPENED the full option list and skip are shown. ANSWERED shows only
                        // the chosen answers with the answer edit icon. SKIPPED shows no options
                        // and offers the question edit icon. Any other state, PARTIALLY_ANSWERED
                        // included, returns after the visibility reset and leaves the holder's
                        // views as they were.
                        when (question.state) {
                            OPENED -> {
                                optionAdapter.updateData(
                                    question.options,
                                    question,
                                    position
                                )
                                setViewsVisibility(
                                    arrayOf(findViewById(R.id.btnSkip)),
                                    arrayOf(
                                        findViewById(R.id.imgQuestionEdit),
                                        findViewById(R.id.imgAnswerEdit)
                                    )
                                )
                            }
                            CLOSED -> {
                                // A CLOSED row still counts toward getItemCount but takes no
                                // space, so later positions keep their indexes.
                                holder.itemView.visibility = View.GONE
                            }
                            ANSWERED -> {
                                optionAdapter.updateData(question.answers, question, position)
                                setViewsVisibility(
                                    arrayOf(findViewById(R.id.imgAnswerEdit)),
                                    arrayOf(
                                        findViewById<Button>(R.id.btnSkip),
                                        findViewById(R.id.imgQuestionEdit)
                                    )
                                )
                            }
                            SKIPPED -> {
                                // The option adapter gets no options and no question, only the
                                // position.
                                optionAdapter.updateData(null, null, position)
                                setViewsVisibility(
                                    arrayOf(findViewById(R.id.imgQuestionEdit)),
                                    arrayOf(
                                        findViewById<Button>(R.id.btnSkip),
                                        findViewById(R.id.imgAnswerEdit)
                                    )
                                )
                            }
                            else ->
                                return
                        }
                    }
                }
            }
            TYPE_TAG -> {
                with(holder as TagViewHolder) {
                    with(holder.itemView) {
                        // Example: currentRating 3 shows positiveQuestion, and 2 shows
                        // negativeQuestion. The tag choice below uses "< 3", which splits ratings
                        // at the same point.
                        findViewById<MaterialTextView>(R.id.txtQuestion).text =
                            if (currentRating > 2) question.positiveQuestion else question.negativeQuestion
                        val rV = findViewById<RecyclerView>(R.id.rReviewOption)
                        val q = questions[holder.layoutPosition]
                        rV.layoutManager = createLayoutManager(q, context)
                        // OPENED and PARTIALLY_ANSWERED bind alike, so tags stay selectable while
                        // some are already chosen.
                        when (question.state) {
                            OPENED,
                            PARTIALLY_ANSWERED -> {
                                setViewsVisibility(
                                    arrayOf(findViewById(R.id.btnSkip)),
                                    arrayOf(
                                        findViewById(R.id.imgQuestionEdit),
                                        findViewById(R.id.imgAnswerEdit)
                                    )
                                )
                                tagAdapter.updateData(
                                    if (currentRating < 3) question.negativeTags else question.positiveTags,
                                    question,
                                    position
                                )
                                // With 0 answers Next is hidden; it appears once the first tag is
                                // picked.
                                findViewById<Button>(R.id.btnNextQ).visibility =
                                    if (question.answers.size > 0) View.VISIBLE else View.GONE
                            }
                            CLOSED -> {
                                holder.itemView.visibility = View.GONE
                            }
                            // ANSWERED lists only the chosen tags and hides both skip and Next,
                            // leaving the answer edit icon as the only control.
                            ANSWERED -> {
                                tagAdapter.updateData(question.answers, question, position)

                                setViewsVisibility(
                                    arrayOf(findViewById(R.id.imgAnswerEdit)),
                                    arrayOf(
                                        findViewById<Button>(R.id.btnSkip),
                                        findViewById(R.id.imgQuestionEdit),
                                        findViewById(R.id.btnNextQ)
                                    )
                                )
                            }
                            // SKIPPED hides Next as well, so re-entry is only through the question
                            // edit icon.
                            SKIPPED -> {
                                tagAdapter.updateData(null, null, position)
                                setViewsVisibility(
                                    arrayOf(findViewById(R.id.imgQuestionEdit)),
                                    arrayOf(
                                        findViewById<Button>(R.id.btnSkip),
                                        findViewById(R.id.imgAnswerEdit),
                                        findViewById(R.id.btnNextQ)
                                    )
                                )

                            }
                            else ->
                                return
                        }
                    }
                }
            }
            TYPE_RATING -> {
                with(holder as RatingViewHolder) {
                    with(holder.itemView) {
                        findViewById<MaterialTextView>(R.id.txtQuestionRating).text =
                            question.question
                        // The stars are held in order, so index i is star i + 1; the copyOfRange
                        // slices below rely on this.
                        val iv = arrayOf(
                            findViewById<ImageView>(R.id.star1),
                            findViewById(R.id.star2),
                            findViewById(R.id.star3),
                            findViewById(R.id.star4),
                            findViewById(R.id.star5),
                        )
                        // OPENED gives the stars a background and enables them for input. ANSWERED
                        // shows the edit icon, removes the background (resource 0) and disables
                        // the stars. Other states leave enablement and background as the recycled
                        // holder had them.
                        when (question.state) {
                            OPENED -> {
                                findViewById<ImageView>(R.id.imgRatingEdit).visibility = View.GONE
                                iv.forEach {
                                    it.setBackgroundResource(
                                        R.drawable.drawable_bg_review_rating_bg
                                    )
                                }
                                iv.forEach { it.isEnabled = true }
                            }
                            ANSWERED -> {
                                findViewById<ImageView>(R.id.imgRatingEdit).visibility = View.VISIBLE
                                iv.forEach {
                                    it.setBackgroundResource(0)
                                }
                                iv.forEach { it.isEnabled = false }
                            }
                            else -> {
                            }
                        }
                        // A rating of n colours the first n stars and greys the rest. Example: 3
                        // colours indices 0 to 2 and greys 3 and 4. For 4, all five are coloured
                        // and then star5 is greyed again, giving the same result. Values outside 0
                        // to 5 leave the star images unchanged.
                        when (question.rating) {
                            0 -> {
                                setStarImages(iv, R.drawable.rating_icon_grey)
                            }
                            1 -> {
                                setStarImages(iv.copyOfRange(0, 1), R.drawable.rating_icon_colored)
                                setStarImages(iv.copyOfRange(1, 5), R.drawable.rating_icon_grey)
                            }
                            2 -> {
                                setStarImages(iv.copyOfRange(0, 2), R.drawable.rating_icon_colored)
                                setStarImages(iv.copyOfRange(2, 5), R.drawable.rating_icon_grey)
                            }
                            3 -> {
                                setStarImages(iv.copyOfRange(0, 3), R.drawable.rating_icon_colored)
                                setStarImages(iv.copyOfRange(3, 5), R.drawable.rating_icon_grey)
                            }
                            4 -> {
                                setStarImages(iv, R.drawable.rating_icon_colored)
                                setStarImages(iv.copyOfRange(4, 5), R.drawable.rating_icon_grey)
                            }
                            5 -> {
                                setStarImages(iv, R.drawable.rating_icon_colored)
                            }
                        }
                    }
                }
            }
            TYPE_FEEDBACK -> {
                with(holder as FeedbackViewHolder) {
                    with(holder.itemView) {
                        // Only the question text is bound. The title and description fields are
                        // not touched here; their edits go out through the watchers set in
                        // FeedbackViewHolder.
                        findViewById<MaterialTextView>(R.id.txtQuestionf).text = question.question
                    }
                }
            }
            TYPE_IMAGE -> {
                with(holder as ImageViewHolder) {
                    with(holder.itemView) {
                        findViewById<MaterialTextView>(R.id.txtQuestion1).text = question.question
                        // Each holder owns its image adapter, which is pointed at the current
                        // question on each bind that shows images.
                        val iA = holder.imageAdapter
                        val rImages = findViewById<RecyclerView>(R.id.rReviewImages)
                        // The edit icons are hidden while the question is open, and input controls
                        // are hidden once it is answered or skipped.
                        when (question.state) {
                            ReviewQuestion.State.OPENED -> {
                                setViewsVisibility(
                                    emptyArray(),
                                    arrayOf(findViewById(R.id.imgQuestionEdit1), findViewById(R.id.imgEdit))
                                )
                                // With at least one image, the image strip, add tile and Next are
                                // shown and camera and skip are hidden. With none, only camera and
                                // skip are offered.
                                if (question.images.size > 0) {
                                    setViewsVisibility(
                                        arrayOf(findViewById(R.id.layoutImages), findViewById(R.id.imgAdd), findViewById(R.id.btnNext)),
                                        arrayOf(findViewById(R.id.btnQSkip), findViewById(R.id.btnCamera))
                                    )
                                    iA.updateQuestion(question, holder.layoutPosition)
                                    // Scrolls to the last image item so the newest thumbnail is in
                                    // view.
                                    rImages.smoothScrollToPosition(iA.itemCount - 1)
                                } else {
                                    findViewById<Button>(R.id.btnCamera).visibility = View.VISIBLE
                                    setViewsVisibility(
                                        arrayOf(findViewById(R.id.btnCamera),findViewById(R.id.btnQSkip)),
                                        arrayOf(findViewById(R.id.layoutImages), findViewById(R.id.imgAdd), findViewById(R.id.btnNext))
                                    )
                                }
                            }
                            ReviewQuestion.State.PARTIALLY_ANSWERED -> {
                                setViewsVisibility(
                                    arrayOf(findViewById(R.id.layoutImages),findViewById(R.id.btnNext)),
                                    arrayOf(findViewById(R.id.btnCamera),findViewById(R.id.btnQSkip),findViewById(R.id.imgEdit),findViewById(R.id.imgQuestionEdit1))
                                )
                                // The add tile is limited by count. Example: 4 images keep it
                                // visible, and 5 hide it.
                                findViewById<ImageView>(R.id.imgAdd).visibility =
                                    if (question.images.size < 5) View.VISIBLE else View.GONE
                                iA.updateQuestion(question, holder.layoutPosition)
                                rImages.smoothScrollToPosition(iA.itemCount - 1)
                            }
                            ReviewQuestion.State.CLOSED -> {
                                holder.itemView.visibility = View.GONE
                            }
                            // ANSWERED keeps the images and their edit icon but hides every input
                            // control.
                            ReviewQuestion.State.ANSWERED -> {
                                setViewsVisibility(
                                    arrayOf(findViewById(R.id.layoutImages),findViewById(R.id.imgEdit)),
                                    arrayOf(findViewById(R.id.btnCamera),findViewById(R.id.btnQSkip),findViewById(R.id.btnNext),findViewById(R.id.imgQuestionEdit1),findViewById(R.id.imgAdd))
                                )
                                iA.updateQuestion(question, holder.layoutPosition)
                                rImages.smoothScrollToPosition(iA.itemCount - 1)
                            }
                            ReviewQuestion.State.SKIPPED -> {
                                // SKIPPED leaves only the question edit icon and does not update
                                // the image adapter.
                                setViewsVisibility(
                                    arrayOf(findViewById(R.id.imgQuestionEdit1)),
                                    arrayOf(
                                        findViewById(R.id.layoutImages),
                                        findViewById(R.id.btnCamera),
                                        findViewById(R.id.btnQSkip),
                                        findViewById(R.id.btnNext),
                                        findViewById(R.id.imgEdit),
                                        findViewById(R.id.imgAdd)
                                    )
                                )
                            }
                            else -> {
                            }
                        }
                    }
                }
            }

        }
    }

    /**
     * Holder for LIST rows. Its option adapter is created once in mode 0 and reused across binds.
     * Next is hidden at creation, and no LIST bind shows it again.
     */
    inner class OptionViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
        RecyclerView.ViewHolder(
            inflater.inflate(
                R.layout.list_item_review, parent, false
            )
        ) {
        val optionAdapter = ReviewOptionAdapter(listener, 0)

        init {
            with(itemView) {
                findViewById<Button>(R.id.btnNextQ).visibility = View.GONE
                val r = findViewById<RecyclerView>(R.id.rReviewOption)
                r.adapter = optionAdapter
                // Skip, question edit and answer edit each get a ReviewQuestionClickListener
                // holding this adapter and holder, told apart by codes 0, 1 and 2.
                findViewById<Button>(R.id.btnSkip)
                    .setOnClickListener(ReviewQuestionClickListener(this@ReviewQuestionAdapter, this@OptionViewHolder, 0))
                findViewById<ImageView>(R.id.imgQuestionEdit)
                    .setOnClickListener(
                        ReviewQuestionClickListener(this@ReviewQuestionAdapter, this@OptionViewHolder, 1)
                    )
                findViewById<ImageView>(R.id.imgAnswerEdit)
                    .apply {
                        setOnClickListener(
                            ReviewQuestionClickListener(this@ReviewQuestionAdapter, this@OptionViewHolder, 2)
                        )
                    }
            }
        }
    }

    /**
     * Holder for TAG rows, using the same layout as OptionViewHolder but an option adapter in mode
     * 1. Its layout manager is not set here; each bind sets it through createLayoutManager.
     */
    inner class TagViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
        RecyclerView.ViewHolder(
            inflater.inflate(
                R.layout.list_item_review, parent, false
            )
        ) {
        val tagAdapter = ReviewOptionAdapter(listener, 1)

        init {
            with(itemView) {
                findViewById<RecyclerView>(R.id.rReviewOption)
                    .apply {
                        adapter = tagAdapter
                    }

                // Skip, question edit, answer edit and Next use ReviewClickListener with codes 0
                // to 3; only this holder wires Next.
                findViewById<Button>(R.id.btnSkip)
                    .setOnClickListener(ReviewClickListener(this@ReviewQuestionAdapter,this@TagViewHolder, 0))
                findViewById<ImageView>(R.id.imgQuestionEdit)
                    .setOnClickListener(
                        ReviewClickListener(this@ReviewQuestionAdapter,this@TagViewHolder, 1)
                    )
                findViewById<ImageView>(R.id.imgAnswerEdit)
                    .apply {
                        setOnClickListener(ReviewClickListener(this@ReviewQuestionAdapter,this@TagViewHolder, 2))
                    }
                findViewById<Button>(R.id.btnNextQ)
                    .apply {
                        setOnClickListener(ReviewClickListener(this@ReviewQuestionAdapter,this@TagViewHolder, 3))
                    }
            }
        }
    }

    /**
     * The edit icon uses ClickActionListener with code 14. Each star gets a touch listener with
     * the item view and its zero-based index, 0 for star1 through 4 for star5.
     */
    inner class RatingViewHolder(inflater: LayoutInflater, parent: ViewGroup) : RecyclerView.ViewHolder(inflater.inflate(R.layout.layout_review_rating, parent, false)) {
        init {
            with(itemView) {
                findViewById<ImageView>(R.id.imgRatingEdit).setOnClickListener(ClickActionListener(14, this@ReviewQuestionAdapter, this@RatingViewHolder))
                findViewById<ImageView>(R.id.star1).setOnTouchListener(StarRatingTouchListener(this, this@ReviewQuestionAdapter, this@RatingViewHolder, 0))
                findViewById<ImageView>(R.id.star2).setOnTouchListener(StarRatingTouchListener(this, this@ReviewQuestionAdapter, this@RatingViewHolder ,1))
                findViewById<ImageView>(R.id.star3).setOnTouchListener(StarRatingTouchListener(this, this@ReviewQuestionAdapter, this@RatingViewHolder,2))
                findViewById<ImageView>(R.id.star4).setOnTouchListener(StarRatingTouchListener(this, this@ReviewQuestionAdapter, this@RatingViewHolder,3))
                findViewById<ImageView>(R.id.star5).setOnTouchListener(StarRatingTouchListener(this, this@ReviewQuestionAdapter, this@RatingViewHolder,4))
            }
        }
    }

    /**
     * The images scroll in a horizontal strip. Camera, Next, image edit, question edit, skip and
     * add each get a ReviewActionClickListener with codes 0 to 5 in that order.
     */
    inner class ImageViewHolder(inflater: LayoutInflater, parent: ViewGroup) : RecyclerView.ViewHolder(inflater.inflate(R.layout.layout_review_upload_image, parent, false)) {

        val imageAdapter = ReviewImageAdapter(listener)
        init {
            with(itemView) {
                findViewById<RecyclerView>(R.id.rReviewImages).apply {
                    layoutManager = LinearLayoutManager(context,RecyclerView.HORIZONTAL,false)
                    adapter = imageAdapter
                }
                findViewById<Button>(R.id.btnCamera).setOnClickListener(
                   ReviewActionClickListener(this@ReviewQuestionAdapter,this@ImageViewHolder, 0)
                )
                findViewById<Button>(R.id.btnNext).setOnClickListener(
                    ReviewActionClickListener(this@ReviewQuestionAdapter,this@ImageViewHolder, 1)
                )
                findViewById<ImageView>(R.id.imgEdit).setOnClickListener(
                    ReviewActionClickListener(this@ReviewQuestionAdapter,this@ImageViewHolder, 2)
                )
                findViewById<ImageView>(R.id.imgQuestionEdit1).setOnClickListener(
                    ReviewActionClickListener(this@ReviewQuestionAdapter,this@ImageViewHolder, 3)
                )
                findViewById<Button>(R.id.btnQSkip).setOnClickListener(
                    ReviewActionClickListener(this@ReviewQuestionAdapter,this@ImageViewHolder, 4)
                )
                findViewById<ImageView>(R.id.imgAdd).setOnClickListener(
                    ReviewActionClickListener(this@ReviewQuestionAdapter,this@ImageViewHolder, 5)
                )
            }
        }
    }

    inner class FeedbackViewHolder(inflater: LayoutInflater, parent: ViewGroup) : RecyclerView.ViewHolder(inflater.inflate(R.layout.layout_review_feedback, parent, false)) {
        init {
            with(itemView) {
                // Each field gets a text watcher and, right after, a focus listener coded 0 for
                // the title and 1 for the description.
                findViewById<EditText>(R.id.etReviewTitle).addTextChangedListener(
                    ReviewTitleWatcher(this,this@ReviewQuestionAdapter,this@FeedbackViewHolder)
                ).also { _ -> findViewById<EditText>(R.id.etReviewTitle).onFocusChangeListener = ReviewFocusListener(0, this) }
                findViewById<EditText>(R.id.etReviewDescription).addTextChangedListener(
                    ReviewDescriptionWatcher(this,this@ReviewQuestionAdapter,this@FeedbackViewHolder)
                ).also { _ -> findViewById<EditText>(R.id.etReviewDescription).onFocusChangeListener = ReviewFocusListener(1, this) }
                // Submit uses the home module's ActionClickListener with code 27. Next uses a
                // different class with the same simple name from the filters module, which is why
                // it is written fully qualified.
                findViewById<Button>(R.id.btnSubmit).setOnClickListener(
                    ActionClickListener(this@ReviewQuestionAdapter, 27)
                )
                findViewById<Button>(R.id.btnReviewNext).setOnClickListener(
                    com.fsn.nds.app.modules.filters.v2.adapters.ActionClickListener(1, this)
                )
            }
        }
    }

    /**
     * The view-type constants and view helpers are private, while createLayoutManager,
     * answerQuestion and skipQuestion can be called from outside the adapter.
     */
    companion object {
        private const val TYPE_LIST = 1
        private const val TYPE_RATING = 2
        private const val TYPE_IMAGE = 3
        private const val TYPE_FEEDBACK = 4
        private const val TYPE_TAG = 5

        /**
         * Used with slices of the star array, so one call sets a run of consecutive stars.
         */
        private fun setStarImages(iv: Array<ImageView>, resId: Int) {
            iv.forEach { it.setImageResource(resId) }
        }
        /**
         * The visible list is applied before the gone list, so a view named in both ends up GONE.
         * Either array may be empty.
         */
        private fun setViewsVisibility(visibleViews: Array<View>, goneViews: Array<View>) {
            visibleViews.forEach { v ->
                v.visibility = View.VISIBLE
            }
            goneViews.forEach { v ->
                v.visibility = View.GONE
            }
        }
        // Multi-select questions lay out their options in a flexbox
        fun createLayoutManager(question: ReviewQuestion, ctx:Context) : RecyclerView.LayoutManager {
            // setJustifyContent requests a layout only when the value actually changes.
            if (question.isMultiSelect) return FlexboxLayoutManager(ctx, 1).apply {
                flexWrap = 1
                // This assignment replaces the direction passed to the constructor above.
                flexDirection = 0
                justifyContent = 1
            }else return LinearLayoutManager(ctx)
        }
        /**
         * The state is set to ANSWERED before the callback, so the listener already sees it.
         * Nothing here notifies the adapter, so the row redraws only on a later rebind.
         */
        fun answerQuestion(adapter: ReviewQuestionAdapter, position: Int) {
            adapter.questions[position].state = ANSWERED
            adapter.listener.onAnswerQuestion(adapter.questions[position], position)
        }
        /**
         * Unlike answerQuestion, the question's state is left as it is; any change to SKIPPED
         * happens outside this method.
         */
        fun skipQuestion(adapter: ReviewQuestionAdapter, position: Int){
            adapter.listener.onSkipQuestion(adapter.questions[position], position)
        }
    }

    /**
     * Callbacks to the host from this adapter, its holders and the child adapters they create.
     * Every position argument is an index into questions.
     */
    interface ReviewListener {
        fun onNavigate(position: Int)
        fun onSkipQuestion(question: ReviewQuestion, position: Int)
        fun onAnswerQuestion(question: ReviewQuestion, position: Int)
        fun onQuestionEdit(question: ReviewQuestion, position: Int)
        fun onReviewValidityChanged(valid: Boolean)
        fun onImageEdit(question: ReviewQuestion, position: Int)
    }
}
