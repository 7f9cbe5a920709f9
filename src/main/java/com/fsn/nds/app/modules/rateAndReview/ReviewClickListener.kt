package com.fsn.nds.app.modules.rateAndReview

import android.view.View

/**
 * action 0 skips and 1 and 2 open the review. Any other value answers the question at the holder's
 * current position.
 */
class ReviewClickListener(private val adapter: ReviewQuestionAdapter,private val viewHolder: ReviewQuestionAdapter.TagViewHolder,private val action: Int) : View.OnClickListener {
    override fun onClick(p0: View?) {
        when (action) {
            0 -> ReviewQuestionAdapter.skipQuestion(adapter, viewHolder.layoutPosition)
            1 -> onOpenReview()
            2 -> onOpenReview()
            else -> ReviewQuestionAdapter.answerQuestion(adapter,viewHolder.layoutPosition)
        }
    }

    private fun onOpenReview(): Boolean {
        // The position is read at click time, so it matches the holder's current binding.
        val i = viewHolder.layoutPosition
        val question = adapter.questions[i]
        adapter.listener.onQuestionEdit(question, i)
        return true
    }
}
