package com.fsn.nds.app.modules.pdp.edd.view

import com.google.android.material.appbar.AppBarLayout

internal class CollapseNoOpBehavior : AppBarLayout.Behavior.a_2() {

    /**
     * The body is empty, so this override adds no behaviour of its own.
     */
    override fun a(appBarLayout: AppBarLayout) {
        /**
         * No op
         */
    }

}
