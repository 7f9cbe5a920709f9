package com.fsn.nds.app.modules.rateAndReview

import android.view.View

/**
 * action 0 skips the question at this holder's position. Every other value, 1 (question edit) and
 * 2 (answer edit) included, opens the review.
 */
class ReviewQuestionClickListener(private val adapter: ReviewQuestionAdapter,private val viewHolder: ReviewQuestionAdapter.OptionViewHolder,private val action: Int) : View.OnClickListener {
    override fun onClick(p0: View?) {
        when (action) {
            0 -> ReviewQuestionAdapter.skipQuestion(adapter, viewHolder.layoutPosition)
            1 -> onOpenReview()
            else -> onOpenReview()
        }
    }

    private fun onOpenReview(): Boolean {
        val i = viewHolder.layoutPosition
        val question = adapter.questions[i]
        adapter.listener.onQuestionEdit(question, i)
        return true
    }


}
