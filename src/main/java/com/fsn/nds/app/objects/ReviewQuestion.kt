/*
 * Holds one step of a review flow: its type, prompt, state, answers and images. The get methods
 * change this same object and return it, so the next call can be chained. setReviewAnswer fills
 * answers and moves state. Tag questions toggle answers on and off, while other questions keep a
 * single answer. addMeta and addTags later read the filled answers into structures the caller
 * provides, and imageData keeps upload details for each picked image Uri.
 */
package com.fsn.nds.app.objects

import android.net.Uri
import com.fsn.rateandreview.ui.review_list.fashion.ReviewTagType

class ReviewQuestion {
    var isMultiSelect = false
    var rating = 0

    var type: Type? = null
    var question: String? = ""
    var options: ArrayList<String>? = ArrayList()
    var isOptional: Boolean = true
    var state: State? = State.CLOSED
    var images: ArrayList<Uri> = ArrayList()
    var answers: ArrayList<String> = ArrayList()


    /**
     * Each value is (upload URL, file name); getUploadImageList reads only the file name.
     */
    var imageData: HashMap<Uri, Pair<String, String>> = HashMap()
    var positiveQuestion: String? = ""
    var negativeQuestion: String? = ""
    var positiveTags: ArrayList<String>? = ArrayList()
    var negativeTags: ArrayList<String>? = ArrayList()
    var reviewTitle: String = ""
    var reviewDescription: String = ""



    /**
     * Like the other get methods, this returns the same instance, so calling two of them on one
     * object leaves the later type in place.
     */
    fun getFeedback(
        question: String? = "Share Your feedback",
        state: State = State.CLOSED
    ): ReviewQuestion {
        this.question = question
        this.state = state
        this.type = Type.FEEDBACK
        return this
    }

    fun getImages(
        question: String? = "That's Wonderful would you like to share a picture?",
        state: State = State.CLOSED
    ): ReviewQuestion {
        this.question = question
        this.state = state
        this.type = Type.IMAGE
        return this
    }

    fun getRating(
        question: String? = "How would you rate your purchase?",
        state: State = State.CLOSED
    ): ReviewQuestion {
        this.question = question
        this.state = state
        this.type = Type.RATING
        return this
    }



    /**
     * Only this builder sets isMultiSelect, and no builder resets it; the tag lists are kept as
     * the caller's references, and question and state are left unchanged.
     */
    fun getTags(
        positiveQuestion: String? = "Thank You ! What was awesome?",
        negativeQuestion: String? = "Thank you! What went wrong?",
        positiveTags: ArrayList<String>? = ArrayList(),
        negativeTags: ArrayList<String>? = ArrayList()
    ): ReviewQuestion {
        this.positiveQuestion = positiveQuestion
        this.negativeQuestion = negativeQuestion
        this.positiveTags = positiveTags
        this.negativeTags = negativeTags
        this.isMultiSelect = true
        this.type = Type.TAG
        return this
    }

    fun getList(
        options: ArrayList<String>? = ArrayList(),
        question: String? = ""
    ): ReviewQuestion {
        this.question = question
        this.options = options
        this.type = Type.LIST
        return this
    }




    fun addImageData(uri: Uri, preDefinedUploadUrl: String, awsFileName: String) {
        imageData[uri] = Pair(preDefinedUploadUrl, awsFileName)
    }

    // The question is used as the key as is, even when it is null.
    @Suppress("UNCHECKED_CAST")
    fun addMeta(metaData: HashMap<String, List<String>>) {
        // A question with no answers adds no key, so skipped questions are absent from metaData.
        if(answers.isEmpty()) return
        when (this.type) {
            // The answers list itself is stored, so later changes to answers show through the map,
            // and a repeated question text overwrites the earlier entry.
            Type.TAG -> (metaData as HashMap<String?, List<String>>)[this.question] = answers
            Type.LIST -> (metaData as HashMap<String?, List<String>>)[this.question] = answers
            else -> {}
        }
    }






    fun addReviewImage(uri: Uri) {
        // Adding the same Uri twice is a no-op.
        if (!images.contains(uri)) {
            images.add(uri)
        }

    }

    fun addTags(tagList: ArrayList<Tag>) {
        if(answers.isEmpty()) return
        when(this.type) {
            // TAG turns every answer into a MANUAL tag; LIST sends only answers[0], as a RESPONSE
            // tag.
            Type.TAG -> answers.forEach { tagList.add(Tag(it, ReviewTagType.MANUAL.type)) }
            Type.LIST -> tagList.add(Tag(answers[0], ReviewTagType.RESPONSE.type))
            else -> {}
        }
    }


    // Reopens the question when the chosen tag does not fit the given rating.
    fun checkForRatingAnswers(rating: Int): Boolean {
        // Only the first answer is checked, and the tag lists must be non-null here. Rating 2 with
        // a positive tag, or rating 4 with a negative one, clears the answers and returns true.
        // Ratings outside 1..5 always return false.
        if (rating in 1..2 && answers.isNotEmpty() && positiveTags!!.contains(answers[0])) {
            answers.clear()
            state = State.OPENED
            return true
        } else if (rating in 3..5 && answers.isNotEmpty() && negativeTags!!.contains(answers[0])) {
            answers.clear()
            state = State.OPENED
            return true
        }
        return false
    }

    fun getUploadImageList(): ArrayList<String> {
        val result = arrayListOf<String>()
        // The order follows HashMap iteration, not the order images were added.
        imageData.forEach { (_, values) -> result.add(values.second) }
        return result
    }

    fun removeImageData(uri: Uri) {
        imageData.remove(uri)
    }

    fun setReviewAnswer(answer: String) {
        // Toggling: [A] plus B gives [A, B], then A again gives [B]. The state stays
        // PARTIALLY_ANSWERED even when the list becomes empty.
        if (isMultiSelect) {
            if (answers.isEmpty()) answers.add(answer)
            else if (answers.contains(answer)) answers.remove(answer)
            else answers.add(answer)
            state = State.PARTIALLY_ANSWERED
        } else {
            answers.clear()
            answers.add(answer)
            state = State.ANSWERED
        }
    }

    fun skipQuestion() {
        // Image questions drop their picked images; every other type drops its text answers.
        when (type) {
            Type.IMAGE -> images.clear()
            else -> answers.clear()
        }
        state = State.SKIPPED
    }

    fun editQuestion() {
        state = State.OPENED
    }

    fun setAnsweredState() {
        state = State.ANSWERED
    }

    enum class State {
        CLOSED, OPENED, SKIPPED, ANSWERED, PARTIALLY_ANSWERED
    }

    enum class Type {
        LIST, TAG, IMAGE, RATING, FEEDBACK
    }

    /**
     * Being inner, each Tag keeps a reference to its ReviewQuestion; type carries the
     * ReviewTagType string.
     */
    inner class Tag(val tag: String, val type: String)
}
