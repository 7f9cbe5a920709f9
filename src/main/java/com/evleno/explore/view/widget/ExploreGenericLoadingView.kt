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

/**
 * Only the XML-inflation constructors exist, so this view is built from a layout with attributes.
 */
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


    fun inflateLayout(context: Context) {
        mContext = context
        val inflater = ExploreConfig.createThemedInflater(context)
        // Attaches to this view, so the layout's root becomes a child here; mBinding must be set
        // before any setter runs.
        mBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.explore_generic_loading_layout_view, this, true
        )
        // BLOCKED is the default error type until setErrorType supplies another.
        mBinding.genericError.setErrorType(ExploreErrorView.ErrorType.BLOCKED)

    }

    fun matchParentWidth() {
        mBinding.genericError.mBinding.retryButton.layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT
    }

    fun setButtonTextColor(@ColorRes color: Int?) {
        color?.let {
            mBinding.genericError.setButtonTextColor(it)
        }
    }

    fun setDescription(description: String?) {
        description?.let {
            mBinding.genericError.setDescription(it)
        }
    }

    /**
     * A null state leaves both children as they are. Any state other than LOADING and
     * LOADING_FAILED shows the loader without spinning and hides the error.
     */
    fun setLoadingState(loadingState: LoadState?) {
        loadingState?.let {
            when (loadingState) {
                LoadState.LOADING -> {
                    mBinding.loadingContainer.visibility = View.VISIBLE
                    mBinding.loadingContainer.setIndeterminate(true)
                    mBinding.genericError.visibility = View.GONE
                }
                LoadState.LOADING_FAILED -> {
                    mBinding.loadingContainer.setIndeterminate(false)
                    mBinding.loadingContainer.visibility = View.GONE
                    mBinding.genericError.visibility = View.VISIBLE
                }
                else -> {
                    mBinding.loadingContainer.visibility = View.VISIBLE
                    mBinding.loadingContainer.setIndeterminate(false)
                    mBinding.genericError.visibility = View.GONE
                }
            }
        }
    }

    /**
     * If the resource lookup throws, the error is swallowed and the previous description stays.
     */
    fun setDescription(@StringRes description: Int?) {
        description?.let {
            try {
                mBinding.genericError.setDescription(mContext.resources.getString(it))
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Null arguments to this and the other setters are ignored and keep the earlier value, so a
     * setter cannot clear a field.
     */
    fun setActionButtonClickListener(clickListener: View.OnClickListener?) {
        clickListener?.let {
            mBinding.genericError.setActionButtonClickListener(it)
        }
    }

    fun setButtonText(text: String?) {
        text?.let {
            mBinding.genericError.setButtonText(it)
        }
    }

    fun setErrorType(type: ExploreErrorView.ErrorType?) {
        type?.let {
            mBinding.genericError.setErrorType(it)
        }
    }

    fun setImageVisibility(visible: Boolean) {
        mBinding.genericError.setImageVisibility(visible)
    }

    fun setTitle(text: String?) {
        text?.let {
            mBinding.genericError.setTitle(it)
        }
    }

}
