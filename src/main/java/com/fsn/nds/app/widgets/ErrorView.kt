/*
 * Shows an error screen from layout_error_view. Each constructor inflates that layout into this
 * LinearLayout, and bindError copies an ErrorModel's drawable, header, description and button text
 * into it. The bottom button's clicks go to a ClickDispatcher holding the model and 13. bindError
 * can be called again with another model: each call looks the views up again and replaces the
 * listener.
 */
package com.fsn.nds.app.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.fsn.nds.R
import com.fsn.nds.app.modules.search.view.adapters.ClickDispatcher
import com.fsn.nds.app.objects.ErrorModel

class ErrorView : LinearLayout {

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        // Uses the view's own context, which is non-null once super has run, rather than the
        // nullable argument.
        val inflater = this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.layout_error_view, this, true)

    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val inflater = this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.layout_error_view, this, true)

    }

    fun bindError(errorModel: ErrorModel) {
        // The drawable is set as the background, not as the image, so it is drawn to the view's
        // full bounds.
        this.findViewById<AppCompatImageView>(R.id.iv_error_image).background = (ContextCompat.getDrawable(context, errorModel.drawable))
        this.findViewById<AppCompatTextView>(R.id.tv_header).text = errorModel.headerText
        this.findViewById<AppCompatTextView>(R.id.tv_description).text = errorModel.descriptionText
        this.findViewById<AppCompatButton>(R.id.btn_bottom).text = errorModel.buttonText
        this.findViewById<AppCompatButton>(R.id.btn_bottom).setOnClickListener(ClickDispatcher(errorModel, 13))
    }
}
