/*
 * Error panel that inflates a themed layout into itself and offers setters for its text, colours,
 * button and layout mode. Both constructors call init, which creates the binding that every other
 * method writes through. Text goes into binding variables, while colours and listeners go straight
 * to the bound views. Resource lookups that fail are swallowed and leave the view as it was.
 */
package com.evleno.explore.view.widget

import com.evleno.explore.R

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.databinding.DataBindingUtil
import com.evleno.explore.ExploreConfig
import com.evleno.explore.databinding.BaseErrorBinding

class ExploreErrorView : FrameLayout {

    /**
     * Inflates with attachToRoot set to true, so a second call would add another copy of the
     * layout as a child.
     */
    fun init(context: Context) {
        mContext = context
        val layoutInflater = ExploreConfig.instance.createThemedInflater(context)
        mBinding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.explore_generic_error_layout_view,
            this,
            true
        )

        var resourceId =
            R.drawable.ic_explore_no_internet_light

        var a = context.theme.obtainStyledAttributes(
            ExploreConfig.instance.getThemeResId(),
            intArrayOf(R.attr.exploreNoInternetImage)
        )
        resourceId = a.getResourceId(0, resourceId)
        a.recycle()


        resourceId = R.drawable.ic_explore_general_error_image
        a = context.theme.obtainStyledAttributes(
            ExploreConfig.instance.getThemeResId(),
            intArrayOf(R.attr.exploreGeneralErrorImage)
        )
        resourceId = a.getResourceId(0, resourceId)
        a.recycle()

        // The layout starts in centered mode, and setImageVisibility later writes the same flag.
        mBinding.centered = true
    }

    /**
     * A null id does nothing, and a failed lookup leaves the current description in place.
     */
    fun setDescription(@StringRes description: Int?) {
        if (description != null) {
            try {
                mBinding.title = mContext.resources.getString(description)
            } catch (ignored: Exception) {
            }
        }
    }

    fun setImageVisibility(isVisible: Boolean) {
        mBinding.centered = isVisible
    }

    /**
     * The description is shown in titleView, so its colour goes there, while setTitleColor targets
     * subtitleView.
     */
    fun setDescriptionColor(@ColorRes descriptionColor: Int?) {
        if (descriptionColor != null && mBinding.titleView != null) {
            try {
                mBinding.titleView.setTextColor(mContext.resources.getColor(descriptionColor))
            } catch (ignored: Exception) {
            }
        }
    }

    fun setTitleColor(@ColorRes titleColor: Int?) {
        if (titleColor != null && mBinding.subtitleView != null) {
            try {
                mBinding.subtitleView.setTextColor(mContext.resources.getColor(titleColor))
            } catch (ignored: Exception) {
            }
        }
    }

    fun setButtonTextColor(@ColorRes descriptionColor: Int?) {
        if (descriptionColor != null && mBinding.retryButton != null) {
            try {
                mBinding.retryButton.setTextColor(mContext.resources.getColor(descriptionColor))
            } catch (ignored: Exception) {
            }
        }
    }

    fun setButtonBackground(@DrawableRes background: Int?) {
        if (background != null) {
            try {
                // Only the retry button gets the background, and cancelButton keeps its own.
                mBinding.retryButton.setBackgroundResource(background)
            } catch (ignored: Exception) {
            }
        }
    }

    fun setDescription(description: String?) {
        if (description != null) {
            mBinding.title = description
        }
    }

    /**
     * Unlike the other setters, this one passes null through, which clears the title.
     */
    fun setTitle(title: String?) {
        mBinding.subtitle = title
    }

    fun setButtonText(text: String?) {
        if (text != null) {
            mBinding.retryLabel = text
        }
    }

    /**
     * Only reveals the retry button, and nothing here hides it again.
     */
    fun showActionButton() {
        mBinding.retryButton.visibility = View.VISIBLE
    }

    /**
     * Retry and cancel share one listener, so it has to tell them apart by the clicked view; null
     * keeps whatever listeners were set before.
     */
    fun setActionButtonClickListener(listener: View.OnClickListener?) {
        if (listener != null) {
            mBinding.retryButton.setOnClickListener(listener)
            mBinding.cancelButton.setOnClickListener(listener)
        }
    }

    /**
     * BLOCKED shows the top container and hides the bottom one, DEFAULT does the reverse, and null
     * changes nothing.
     */
    fun setErrorType(type: ErrorType2?) {
        if (type != null) {
            if (type == ErrorType2.BLOCKED) {
                mBinding.bottomContainer.visibility = View.GONE
                mBinding.topContainer.visibility = View.VISIBLE
            } else {
                mBinding.bottomContainer.visibility = View.VISIBLE
                mBinding.topContainer.visibility = View.GONE
            }
        }
    }

    /**
     * Both constructors need an AttributeSet, and there is no constructor that takes only a
     * Context.
     */
    constructor(
        context: Context,
        attributeSet: AttributeSet,
        defStyleAttr: Int
    ) : super(context, attributeSet, defStyleAttr) {
        init(context)
    }

    constructor(
        context: Context,
        attributeSet: AttributeSet
    ) : super(context, attributeSet) {
        init(context)
    }

    enum class ErrorType2 {
        DEFAULT,
        BLOCKED
    }

    /**
     * Assigned in init, and every setter relies on them.
     */
    lateinit var mBinding: BaseErrorBinding
    lateinit var mContext: Context
}
