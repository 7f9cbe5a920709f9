package com.fsn.nds.app.modules.pdp.edd.view

import com.google.android.material.appbar.AppBarLayout

internal class CollapseNoOpBehavior : AppBarLayout.Behavior.DragCallback() {

    /**
     * The app bar can never be dragged.
     */
    override fun canDrag(appBarLayout: AppBarLayout): Boolean = false

}
