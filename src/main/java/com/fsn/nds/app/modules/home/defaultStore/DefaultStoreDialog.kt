/*
 * Bottom sheet asking the user to make the store passed under the "selected_store" argument their
 * preferred store. The do-it-later listener only dismisses. The set-as-default listener clears
 * setAsDefault, calls setAsDefaultClick, then dismisses. Each dismissal then reports setAsDefault
 * through doItLaterClick.
 */
package com.fsn.nds.app.modules.home.defaultStore

import android.content.DialogInterface
import com.fsn.nds.R
import com.fsn.nds.app.utils.activities.dialogs.BindingBottomSheetDialog
import com.fsn.nds.databinding.DefaultStoreDialogBinding

class DefaultStoreDialog : BindingBottomSheetDialog<DefaultStoreDialogBinding>() {

    /**
     * Both must be assigned before use: onDismiss calls doItLaterClick on every dismissal, and
     * reading an unset lateinit throws.
     */
    lateinit var setAsDefaultClick: () -> Unit
    lateinit var doItLaterClick: (Boolean) -> Unit

    /**
     * Stays true unless the set-as-default button cleared it, so any other dismissal passes true
     * to doItLaterClick.
     */
    var setAsDefault = true

    override fun getLayoutId(): Int = R.layout.fragment_default_store_home

    override fun onViewBound() {
        val selectedStore = arguments?.getString("selected_store")
        viewBinder.tvTitle.text = getString(R.string.set_as_preferred_store, selectedStore)
        viewBinder.tvSubTitle.text = getString(R.string.you_have_entered_store, selectedStore)

        // DEFAULT_VALUE (0) selects the do-it-later branch of DialogButtonClickListener;
        // DEFAULT_VALUE + 1 (1) falls into its set-as-default branch.
        val doItLaterListener = DialogButtonClickListener(
            this,
            DEFAULT_VALUE
        )
        viewBinder.tvDoItLater.setOnClickListener(doItLaterListener)

        val setAsDefaultListener = DialogButtonClickListener(
            this,
            DEFAULT_VALUE + 1
        )
        viewBinder.btnSetDefault.setOnClickListener(setAsDefaultListener)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        doItLaterClick(setAsDefault)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
