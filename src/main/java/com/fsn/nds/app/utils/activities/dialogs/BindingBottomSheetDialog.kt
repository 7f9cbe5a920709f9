/*
 * Gives bottom sheets a data-bound layout: the final lifecycle methods apply the sheet style,
 * inflate getLayoutId() into viewBinder, then call onViewBound, the one hook subclasses override
 * for setup.
 */
package com.fsn.nds.app.utils.activities.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.fsn.nds.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

abstract class BindingBottomSheetDialog<T : ViewDataBinding> : BottomSheetDialogFragment() {

    abstract fun getLayoutId(): Int

    /**
     * Set in onCreateView; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var viewBinder: T

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialog)
    }
    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToParent is false because the fragment adds the returned root view itself.
        viewBinder = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)

        return viewBinder.root
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onViewBound()
    }

    open fun onViewBound() {}
}
