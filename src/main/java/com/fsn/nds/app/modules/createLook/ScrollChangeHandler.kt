/*
 * Hides the create-look tab indicator once the tabs scroll past one pixel, or passes scroll
 * offsets on to SearchActivity for any other type.
 */
package com.fsn.nds.app.modules.createLook

import android.view.View
import com.fsn.nds.app.modules.search.view.v2.activities.SearchActivity

class ScrollChangeHandler(val target: Any, val type: Int) :
    View.OnScrollChangeListener {

    override fun onScrollChange(view: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        if (type == 0) {
            with((target as CreateLookDialogFragment)) {
                // Any scroll beyond 1 hides the indicator; nothing here shows it again.
                if (scrollX > 1) {
                    with(binding) {
                        moreTabsIndicator.visibility = View.GONE
                    }
                }
            }
            return
        }
        (target as SearchActivity).scrollStoreIndicator(scrollX, scrollY)

    }
}
