/*
 * Turns touches on a row of five star images into a rating for the question at the holder's
 * position. The action fixed at construction sets how many stars a touch stands for: 0 to 3 give
 * one to four stars, and any other value gives five. A press highlights star1 up to that count. A
 * release clears the highlight, writes the rating to this question and the next, and updates the
 * adapter's currentRating. It may then drop the next position from the skip stack and finally
 * answers the question. Every event is consumed by returning true.
 */
package com.fsn.nds.app.modules.rateAndReview

import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import com.fsn.nds.R

class StarRatingTouchListener(private val view: View,private val adapter: ReviewQuestionAdapter,private val viewHolder: ReviewQuestionAdapter.RatingViewHolder,private val action: Int): View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        when (action) {
            0 -> {
                // Action 0 means one star. The event is asserted non-null with !!. Only DOWN and
                // UP are handled; other actions change nothing but are still consumed.
                if (event!!.action == MotionEvent.ACTION_DOWN) {
                    view.findViewById<ImageView>(R.id.star1).isPressed = true
                }
                else if (event.action == MotionEvent.ACTION_UP) {
                    view.findViewById<ImageView>(R.id.star1).isPressed = false
                    adapter.questions[viewHolder.layoutPosition].rating = 1
                    // The rating row needs a question at position + 1, which receives the same
                    // rating as this row.
                    adapter.questions[viewHolder.layoutPosition + 1].rating = 1
                    adapter.currentRating = 1
                    val skipStack = adapter.skipStack
                    // The next position leaves the skip stack only when the stack is non-empty and
                    // checkForRatingAnswers returns false for the new rating. For example, with
                    // rating 1 and a false check, position + 1 is removed before answering.
                    if (!skipStack.isEmpty() && !adapter.questions[viewHolder.layoutPosition + 1].checkForRatingAnswers(adapter.currentRating)) {
                        skipStack.removeElement(viewHolder.layoutPosition + 1)
                    }
                    // answerQuestion runs last, so it sees the updated ratings and skip stack.
                    ReviewQuestionAdapter.answerQuestion(adapter,viewHolder.layoutPosition)

                }
                return true
            }
            1 -> {
                // Action 1 means two stars, so star1 and star2 light together on press and clear
                // together on release.
                if (event!!.action == MotionEvent.ACTION_DOWN) {
                    view.findViewById<ImageView>(R.id.star1).isPressed = true
                    view.findViewById<ImageView>(R.id.star2).isPressed = true
                }
                else if (event.action == MotionEvent.ACTION_UP) {
                    view.findViewById<ImageView>(R.id.star1).isPressed = false
                    view.findViewById<ImageView>(R.id.star2).isPressed = false
                    adapter.questions[viewHolder.layoutPosition].rating = 2
                    adapter.questions[viewHolder.layoutPosition + 1].rating = 2
                    adapter.currentRating = 2
                    val skipStack = adapter.skipStack
                    if (!skipStack.isEmpty() && !adapter.questions[viewHolder.layoutPosition + 1].checkForRatingAnswers(adapter.currentRating)) {
                        skipStack.removeElement(viewHolder.layoutPosition + 1)
                    }
                    ReviewQuestionAdapter.answerQuestion(adapter,viewHolder.layoutPosition)

                }
                return true
            }
            2 -> {
                // Action 2 means three stars; for example, a release stores 3 on this question and
                // the next and sets currentRating to 3.
                if (event!!.action == MotionEvent.ACTION_DOWN) {
                    view.findViewById<ImageView>(R.id.star1).isPressed = true
                    view.findViewById<ImageView>(R.id.star2).isPressed = true
                    view.findViewById<ImageView>(R.id.star3).isPressed = true
                }
                else if (event.action == MotionEvent.ACTION_UP) {
                    view.findViewById<ImageView>(R.id.star1).isPressed = false
                    view.findViewById<ImageView>(R.id.star2).isPressed = false
                    view.findViewById<ImageView>(R.id.star3).isPressed = false
                    adapter.questions[viewHolder.layoutPosition].rating = 3
                    adapter.questions[viewHolder.layoutPosition + 1].rating = 3
                    adapter.currentRating = 3
                    val skipStack = adapter.skipStack
                    if (!skipStack.isEmpty() && !adapter.questions[viewHolder.layoutPosition + 1].checkForRatingAnswers(adapter.currentRating)) {
                        skipStack.removeElement(viewHolder.layoutPosition + 1)
                    }
                    ReviewQuestionAdapter.answerQuestion(adapter,viewHolder.layoutPosition)

                }
                return true
            }
            3 -> {
                // Action 3 means four stars, lighting star1 through star4.
                if (event!!.action == MotionEvent.ACTION_DOWN) {
                    view.findViewById<ImageView>(R.id.star1).isPressed = true
                    view.findViewById<ImageView>(R.id.star2).isPressed = true
                    view.findViewById<ImageView>(R.id.star3).isPressed = true
                    view.findViewById<ImageView>(R.id.star4).isPressed = true
                }
                else if (event.action == MotionEvent.ACTION_UP) {
                    view.findViewById<ImageView>(R.id.star1).isPressed = false
                    view.findViewById<ImageView>(R.id.star2).isPressed = false
                    view.findViewById<ImageView>(R.id.star3).isPressed = false
                    view.findViewById<ImageView>(R.id.star4).isPressed = false

                    adapter.questions[viewHolder.layoutPosition].rating = 4
                    adapter.questions[viewHolder.layoutPosition + 1].rating = 4
                    adapter.currentRating = 4
                    val skipStack = adapter.skipStack
                    // Same skip-stack rule as the other branches, checked against rating 4.
                    if (!skipStack.isEmpty() && !adapter.questions[viewHolder.layoutPosition + 1].checkForRatingAnswers(adapter.currentRating)) {
                        skipStack.removeElement(viewHolder.layoutPosition + 1)
                    }
                    adapter.currentRating = 4
                    ReviewQuestionAdapter.answerQuestion(adapter,viewHolder.layoutPosition)
                }
                return true
            }
            else -> {
                // Action 4, and any value outside 0 to 3, means five stars, lighting star1 through
                // star5.
                if (event!!.action == MotionEvent.ACTION_DOWN) {
                    view.findViewById<ImageView>(R.id.star1).isPressed = true
                    view.findViewById<ImageView>(R.id.star2).isPressed = true
                    view.findViewById<ImageView>(R.id.star3).isPressed = true
                    view.findViewById<ImageView>(R.id.star4).isPressed = true
                    view.findViewById<ImageView>(R.id.star5).isPressed = true
                }
                else if (event.action == MotionEvent.ACTION_UP) {
                    view.findViewById<ImageView>(R.id.star1).isPressed = false
                    view.findViewById<ImageView>(R.id.star2).isPressed = false
                    view.findViewById<ImageView>(R.id.star3).isPressed = false
                    view.findViewById<ImageView>(R.id.star4).isPressed = false
                    view.findViewById<ImageView>(R.id.star5).isPressed = false
                    adapter.questions[viewHolder.layoutPosition].rating = 5
                    adapter.questions[viewHolder.layoutPosition + 1].rating = 5
                    adapter.currentRating = 5
                    val skipStack = adapter.skipStack
                    // Same skip-stack rule, checked against rating 5, before the question is
                    // answered.
                    if (!skipStack.isEmpty() && !adapter.questions[viewHolder.layoutPosition + 1].checkForRatingAnswers(adapter.currentRating)) {
                        skipStack.removeElement(viewHolder.layoutPosition + 1)
                    }
                    ReviewQuestionAdapter.answerQuestion(adapter,viewHolder.layoutPosition)
                }
                return true
            }
        }
    }
}
