/*
 * Sends a click on an image question row to the adapter or its listener, as chosen by the action
 * fixed at construction. The question is looked up by the holder's layout position when the click
 * happens, not when the row was bound.
 */
package com.fsn.nds.app.modules.rateAndReview

import android.view.View

/**
 * action 0 reports a question click, 1 answers, 2 and 3 open the review, and 4 skips. Any other
 * value falls back to a question click.
 */
class ReviewActionClickListener(private val adapter: ReviewQuestionAdapter,private val viewHolder: ReviewQuestionAdapter.ImageViewHolder,private val action: Int):View.OnClickListener {
    override fun onClick(p0: View?) {
        when (action) {
            0 -> onQuestionClick()
            1 -> ReviewQuestionAdapter.answerQuestion(adapter,viewHolder.layoutPosition)
            2 -> onOpenReview()
            3 -> onOpenReview()
            4 -> ReviewQuestionAdapter.skipQuestion(adapter, viewHolder.layoutPosition)
            else -> onQuestionClick()
        }
    }

    private fun onOpenReview(): Boolean {
        val i = viewHolder.layoutPosition
        val question = adapter.questions[i]
        adapter.listener.onQuestionEdit(question, i)
        return true
    }


    /**
     * Unlike onOpenReview, this passes the question to onImageEdit; onClick discards the Boolean.
     */
    private fun onQuestionClick(): Boolean {
        val i = viewHolder.layoutPosition
        adapter.listener.onImageEdit(adapter.questions[i], i)
        return true
    }
}
