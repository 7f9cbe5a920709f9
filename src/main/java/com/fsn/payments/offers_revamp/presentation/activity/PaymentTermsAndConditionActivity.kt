/*
 * Loads a web page whose address comes from the launching intent, then sets a toolbar title taken
 * from the intent or, failing that, from a localized terms-and-conditions string.
 */
package com.fsn.payments.offers_revamp.presentation.activity

import android.os.Bundle
import android.text.TextUtils
import com.fsn.payments.PaymentLanguageHelper
import com.fsn.payments.R
import com.fsn.payments.main.activity.BaseWebViewActivity

/**
 * This activity extended the base webview activity and load the terms and condition webview for payments
 */
class PaymentTermsAndConditionActivity : BaseWebViewActivity() {

    /**
     * Keys for the intent extras; OfferInfoListAdapter passes the address under the literal "url",
     * which must stay equal to URL.
     */
    companion object {
        const val URL = "url"
        const val TOOLBAR_TITLE = "tool_bar_title"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val extras = intent
        val url = extras.getStringExtra(URL)

        // An absent or empty address, or the literal text "null", leaves the page unloaded, but
        // the toolbar is still set up.
        if (!TextUtils.isEmpty(url)) {
            if (url != "null") {
                loadWebView(url)
            }
        }

        // An absent or empty title extra falls back to the localized string.
        val toolbarTitle: String? = if (!TextUtils.isEmpty(extras.getStringExtra(TOOLBAR_TITLE)))
            extras.getStringExtra(TOOLBAR_TITLE)
        else
            PaymentLanguageHelper.getStringFromResourceId(this, R.string.payment_term_conditions)


        setSupportActionBar((toolbar))
        // The non-null assertions hold because setSupportActionBar has just installed the toolbar;
        // the built-in title is hidden so that only titleView shows text.
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        titleView.text = toolbarTitle
    }
}
