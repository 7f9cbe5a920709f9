/*
 * Shows the help-center web page in a web fragment. The page URL is chosen in a fixed order: the
 * fragment's own non-blank url first, then the helpCenterUrl from the accountListConfigNewUI
 * remote config, then a built-in default. Loading as a guest just reloads the page.
 */
package com.fsn.nds.app.modules.home.fragments

import androidx.compose.runtime.internal.StabilityInferred
import com.fsn.nds.app.objects.RemoteConfig.AccountListConfigNewUi
import com.fsn.nds.app.utils.fragments.BaseWebFragment
import com.fsn.nds.infrastructure.CrashlyticsLog
import com.fsn.nds.infrastructure.RemoteConfigManager

@StabilityInferred(parameters = 0)
class HelpCenterFragment2 : BaseWebFragment {

    constructor() : super()

    /**
     * A blank url counts as missing, just like null, and so does a blank config URL.
     */
    override fun getBaseUrl(): String {
        if (this.url != null && !this.url.isBlank()) {
            return url
        } else {
            val accountListConfigNewUi = RemoteConfigManager.fetchObject(
                AccountListConfigNewUi::class.java, "accountListConfigNewUI"
            )
            return if (accountListConfigNewUi != null && !accountListConfigNewUi.helpCenterUrl
                    .isNullOrBlank()
            ) accountListConfigNewUi.helpCenterUrl else defaultHelpCenterUrl
        }
    }

    override fun resetState() {
        // there is nothing we want to reset the state here
    }

    override fun loadGuestPage() {
        reload()
    }

    val defaultHelpCenterUrl: String = "https://www.shop.example/gateway-api/omsApis/helpCenter?domain=STORE"

    /**
     * Every page start records a non-fatal exception to Crashlytics.
     */
    override fun onPageStart2() {
        CrashlyticsLog.recordException(RuntimeException("Unable to set HelpCenter - Cookie"))
    }

    private var reloadedOnFinish = false

    /**
     * The flag is never reset, so the first page finish triggers one reload and later finishes
     * cannot start a reload loop.
     */
    override fun onPageFinish() {
        if (!reloadedOnFinish) {
            reloadedOnFinish = true
            reload()
        }
    }
}
