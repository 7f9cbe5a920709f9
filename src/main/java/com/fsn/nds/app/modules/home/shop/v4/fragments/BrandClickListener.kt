/*
 * Click handler that BrandsFragment uses for its search and back icons. Kind 0 opens the brand
 * search screen, with the shop search page recorded as the previous page; any other kind runs the
 * host activity's back handling.
 */
package com.fsn.nds.app.modules.home.shop.v4.fragments

import android.view.View
import com.fsn.nds.app.analytics.EventTracker
import com.fsn.nds.app.routes.AppScreen
import com.fsn.nds.app.utils.activities.NdsBaseActivity

class BrandClickListener(private val owner: BrandsFragment, private val kind: Int) :
        View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                owner.startActivity(
                        AppScreen.SearchBrandsScreen.getIntent(owner.context)
                                .putExtras(
                                        NdsBaseActivity.addPreviousPage(
                                                EventTracker.PageType.ShopSearch
                                        )
                                )
                )
            }
            else -> {
                // If the fragment has no activity at click time, nothing happens.
                owner.activity?.onBackPressed()
            }
        }
    }
}
