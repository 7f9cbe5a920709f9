/*
 * Shared base for the gift card step fragments: it sets the list container layout and toolbar
 * settings, binds the host step listener at attach, and fetches the view model when the view is
 * created. Because the view model comes from requireActivity(), every step sees the same
 * GiftCardViewModel2 instance. Subclasses supply setupList and observeViewModel, which run in that
 * order once the view exists, so gcViewModel and host are already set when either runs.
 */
package com.fsn.nds.app.modules.giftcard.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.fsn.nds.R
import com.fsn.nds.app.modules.giftcard.GiftCardStepListener
import com.fsn.nds.app.modules.giftcard.GiftCardViewModel2
import com.fsn.nds.app.utils.fragments.BaseNdsFragment

abstract class GcBaseFragment : BaseNdsFragment() {

    lateinit var gcViewModel: GiftCardViewModel2
    lateinit var host: GiftCardStepListener

    override fun getLayoutId(): Int {
        return R.layout.fragment_list_container
    }

    override fun onCreateContent(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {}

    override fun hasToolbar(): Boolean {
        return true
    }

    override fun getTitleResId(): Int {
        return 0
    }

    override fun isHomeAsUpEnabled(): Boolean {
        return true
    }

    override fun onMenuItemClicked(item: MenuItem) {}

    override fun forwardsActivityResult(): Boolean {
        return false
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement GiftCardStepListener, and the fragment fails at attach rather
        // than on first use.
        if (getContext() !is GiftCardStepListener) {
            throw RuntimeException("Host activity must implement GiftCardStepListener")
        }

        host = getContext() as GiftCardStepListener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to the activity, so data entered on one step is still there on the next; a
        // fragment-scoped provider would give each step its own copy.
        gcViewModel = ViewModelProvider(
            requireActivity(),
        )[GiftCardViewModel2::class.java]
        // The list must exist first, because the subclasses' observers write into the adapter that
        // setupList creates.
        setupList()
        observeViewModel()
    }

    protected abstract fun setupList()
    protected abstract fun observeViewModel()

    override fun onBackPressed(): Boolean = false
}
