/*
 * Shows the images attached to a review question in a RecyclerView, one item per Uri, each with a
 * remove button. updateQuestion must supply the question before anything binds. Until then
 * imageUris is empty, getItemCount is 0, and the lateinit question is never read. Each bind loads
 * the Uri's string form through the shared image loader and styles the item from the question's
 * state.
 */
package com.fsn.nds.app.modules.rateAndReview

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.fsn.nds.R
import com.fsn.nds.ResourceIds
import com.fsn.nds.app.modules.pdp.adapter.ClickActionListener
import com.fsn.nds.app.objects.ReviewQuestion
import com.fsn.nds.infrastructure.imageloader.ImageLoaderHolder

class ReviewImageAdapter(val listener: ReviewQuestionAdapter.ReviewListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var imageUris = arrayListOf<Uri>()
    lateinit var question: ReviewQuestion
    var selectedPosition: Int = 0

    fun updateQuestion(question: ReviewQuestion, selectedPosition: Int) {
        this.question = question
        // The question's images list itself is assigned, not a copy, so the item count follows
        // whatever that list holds.
        this.imageUris = question.images
        this.selectedPosition = selectedPosition
        notifyDataSetChanged()
    }

    inner class ImageViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
        RecyclerView.ViewHolder(inflater.inflate(R.layout.list_item_review_upload_image_view, parent, false)) {
        init {
            // The remove listener is attached once per holder here, not on each bind, and it
            // receives the adapter and this holder rather than a fixed position.
            itemView.findViewById<ImageView>(ResourceIds.ViewIds.imgRemove)
                .setOnClickListener(ClickActionListener(13, this@ReviewImageAdapter, this))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        ImageViewHolder(LayoutInflater.from(parent.context), parent)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder = holder as ImageViewHolder
        val view = holder.itemView
        ImageLoaderHolder.getImageLoader()
            .loadImage(view.findViewById<AppCompatImageView>(ResourceIds.ViewIds.imgReview), imageUris[holder.layoutPosition].toString())
        // An ANSWERED question hides the remove button and uses the grey border, while every other
        // state shows the button with the black border.
        if (question.state == ReviewQuestion.State.ANSWERED) {
            view.findViewById<ImageView>(ResourceIds.ViewIds.imgRemove).visibility = View.GONE
            view.findViewById<FrameLayout>(ResourceIds.ViewIds.layoutParentReviewImage).setBackgroundResource(R.drawable.border_grey_review_image)
        } else {
            view.findViewById<ImageView>(ResourceIds.ViewIds.imgRemove).visibility = View.VISIBLE
            view.findViewById<FrameLayout>(ResourceIds.ViewIds.layoutParentReviewImage).setBackgroundResource(R.drawable.border_black_review_image)
        }
    }

    override fun getItemCount(): Int = imageUris.size

}
