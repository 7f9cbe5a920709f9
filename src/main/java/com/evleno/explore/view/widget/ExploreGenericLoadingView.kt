/*
 * Shows a loading spinner or an error panel inside a FrameLayout, using a data-binding layout that
 * holds a progress bar and an error view. Both constructors inflate the layout right away, so the
 * binding exists before any setter runs. setLoadingState switches which of the two children is
 * visible. Most other setters pass their value on to the error view and do nothing when given
 * null.
 */
package com.evleno.explore.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.databinding.DataBindingUtil
import com.evleno.explore.ExploreConfig
import com.evleno.explore.R
import com.evleno.explore.databinding.BaseErrorProgressBinding
import com.evleno.explore.viewmodel.model.LoadState

class ExploreGenericLoadingView : FrameLayout {
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        inflateLayout(context)
    }

    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(
        context,
        attributeSet,
        defStyleAttr
    ) {
        inflateLayout(context)
    }

    private lateinit var mContext: Context

    private lateinit var mBinding: BaseErrorProgressBinding


    /**
     * Saves the context so setDescription(Int) can resolve strings later. It then inflates the
     * layout with a themed inflater and attaches it to this view, because attachToRoot is true.
     */
    fun inflateLayout(context: Context) {
        mContext = context
        val inflater = ExploreConfig.instance.createThemedInflater(context)
        mBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.explore_generic_loading_layout_view, this, true
        )
        // The error view starts with the BLOCKED type until setErrorType gives it another one.
        mBinding.errorView.setErrorType(ExploreErrorView.ErrorType2.BLOCKED)

    }

    fun matchParentWidth() {
        // Changes the existing layout params object of the retry button inside the error view's
        // own binding.
        mBinding.errorView.mBinding.retryButton.layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT
    }

    fun setButtonTextColor(@ColorRes color: Int?) {
        color?.let {
            mBinding.errorView.setButtonTextColor(it)
        }
    }

    fun setDescription(description: String?) {
        description?.let {
            mBinding.errorView.setDescription(it)
        }
    }

    /**
     * LOADING shows a spinning, indeterminate bar. LOADING_FAILED hides the bar and shows only the
     * error view. Any other state keeps the bar visible but determinate and hides the error view.
     * A null state changes nothing.
     */
    fun setLoadingState(loadingState: LoadState?) {
        loadingState?.let {
            when (loadingState) {
                LoadState.LOADING -> {
                    mBinding.progressBar.visibility = View.VISIBLE
                    mBinding.progressBar.setIndeterminate(true)
                    mBinding.errorView.visibility = View.GONE
                }
                LoadState.LOADING_FAILED -> {
                    mBinding.progressBar.setIndeterminate(false)
                    mBinding.progressBar.visibility = View.GONE
                    mBinding.errorView.visibility = View.VISIBLE
                }
                else -> {
                    mBinding.progressBar.visibility = View.VISIBLE
                    mBinding.progressBar.setIndeterminate(false)
                    mBinding.errorView.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Looks up the string resource through the saved context. If the lookup throws, the exception
     * is caught and the description stays as it was.
     */
    fun setDescription(@StringRes description: Int?) {
        description?.let {
            try {
                mBinding.errorView.setDescription(mContext.resources.getString(it))
            } catch (e: Exception) {
            }
        }
    }

    fun setActionButtonClickListener(clickListener: View.OnClickListener?) {
        clickListener?.let {
            mBinding.errorView.setActionButtonClickListener(it)
        }
    }

    fun showActionButton() {
        mBinding.errorView.showActionButton()
    }

    fun setButtonText(text: String?) {
        text?.let {
            mBinding.errorView.setButtonText(it)
        }
    }

    fun setErrorType(type: ExploreErrorView.ErrorType2?) {
        type?.let {
            mBinding.errorView.setErrorType(it)
        }
    }

    fun setImageVisibility(visible: Boolean) {
        mBinding.errorView.setImageVisibility(visible)
    }

    fun setTitle(text: String?) {
        text?.let {
            mBinding.errorView.setTitle(it)
        }
    }

}
