/*
 * Wishlist screen host that offers sharing only when remote config enables it, and drops the app
 * bar's outline shadow.
 */
package com.fsn.nds.app.modules.wishlist

import android.os.Bundle
import com.fsn.nds.app.objects.RemoteConfig.WishlistConfig
import com.fsn.nds.app.routes.containers.ToolbarFragmentContainerMenuActivity

class WishlistActivity : ToolbarFragmentContainerMenuActivity() {
    public override fun shouldShowShare(): Boolean {
        val wishlistConfig: WishlistConfig? = WishlistConfig.getConfig()
        // A missing config or share section counts as disabled.
        return (wishlistConfig?.wishlistShareConfig?.enabled == true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (appBarLayout != null) appBarLayout!!.outlineProvider = null
    }
}
