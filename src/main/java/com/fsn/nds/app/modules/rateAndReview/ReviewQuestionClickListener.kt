package com.fsn.nds.app.modules.rateAndReview

import android.view.View

/**
 * action 0 opens the review. Every other value, 1 included, skips the question at this holder's
 * position.
 */
class ReviewQuestionClickListener(private val adapter: ReviewQuestionAdapter,private val viewHolder: ReviewQuestionAdapter.OptionViewHolder,private val action: Int) : View.OnClickListener {
    override fun onClick(p0: View?) {
        when (action) {
            0 -> onOpenReview()
            1 -> ReviewQuestionAdapter.skipQuestion(adapter, viewHolder.layoutPosition)
            else -> ReviewQuestionAdapter.skipQuestion(adapter, viewHolder.layoutPosition)
        }
    }

    private fun onOpenReview(): Boolean {
        val i = viewHolder.layoutPosition
        val question = adapter.questions[i]
        adapter.listener.onQuestionEdit(question, i)
        return true
    }


}
