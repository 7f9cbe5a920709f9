/*
 * Runs a three-step gift card flow inside a navigation host. onCreate sets up the toolbar and
 * fills the view model from the intent extras. It then sets the graph on first creation and
 * registers this activity as the destination listener. Each destination change updates the step
 * label and the Next button text, and on the sender step the button shows the total to pay. Next
 * and Preview share one click listener type with codes 0 and 1. Step screens turn Next on or off
 * through GiftCardStepListener.
 */
package com.fsn.nds.app.modules.giftcard

import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import com.fsn.nds.R
import com.fsn.nds.ResourceIds
import com.fsn.nds.app.analytics.EventTracker
import com.fsn.nds.app.utils.activities.NdsBaseActivity
import com.fsn.nds.app.widgets.widget.input.validator.TextValidator
import com.fsn.nds.app.widgets.widget.input.validator.ValidationRule

class GiftCardActivity : NdsBaseActivity(), NavController.OnDestinationChangedListener,
    GiftCardStepListener {

    override fun getCurrentPage(): EventTracker.PageType = EventTracker.PageType.GiftCardPreviewPage
    var navController: NavController? = null
    var viewModel: GiftCardViewModel2? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_giftcard_nav_host)
        val toolbar: Toolbar = findViewById(ResourceIds.ViewIds.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            elevation = 15.0f
        }

        // The view model is scoped to this activity, so it outlives configuration changes, yet the
        // extras are written into it again on every creation.
        viewModel = ViewModelProvider(this).get(GiftCardViewModel2::class.java)
        intent.extras?.apply {
            viewModel?.apply {
                giftCard = getParcelable("BUNDLE_GC")
                occasionData =
                    getParcelable("BUNDLE_SELECTED_GC")
                // The min and max amounts are read after giftCard and occasionData are set.
                amountValidator = TextValidator(ValidationRule(getMinAmount(), getMaxAmount()))
            }
        }

        // The graph is set only on first creation; navController and the listener below are set
        // on every creation.
        val navHost =
            supportFragmentManager.findFragmentById(R.id.gc_nav_host) as NavHostFragment
        navController = navHost.navController
        if (savedInstanceState == null) {
            navHost.navController.also {
                val navGraph = it.navInflater.inflate(R.navigation.giftcard_nav_graph)
                it.setGraph(navGraph, Bundle())
            }
        }
        // NavController calls a newly added listener at once when a destination is already
        // current, so the labels are also set after a recreation.
        navController?.addOnDestinationChangedListener(this)

        findViewById<Button>(ResourceIds.ViewIds.btnNext).setOnClickListener(
            GiftCardClickListener(
                this,
                0
            )
        )
        findViewById<Button>(ResourceIds.ViewIds.btnPreview).setOnClickListener(
            GiftCardClickListener(
                this,
                1
            )
        )
    }

    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        when (destination.id) {
            R.id.gcSenderFragment -> {
                findViewById<TextView>(ResourceIds.ViewIds.txtStepper).text =
                    getString(R.string.step3)
                // If viewModel is null the button shows a total of 0.
                findViewById<Button>(ResourceIds.ViewIds.btnNext).text =
                    getString(R.string.pay_gc_total, viewModel?.getTotalAmount() ?: 0)
            }
            R.id.gcAmountFragment -> {
                findViewById<TextView>(ResourceIds.ViewIds.txtStepper).text =
                    getString(R.string.step2)
                findViewById<Button>(ResourceIds.ViewIds.btnNext).text =
                    getString(R.string.next)
            }
            else -> {
                findViewById<TextView>(ResourceIds.ViewIds.txtStepper).text =
                    getString(R.string.step1)
                findViewById<Button>(ResourceIds.ViewIds.btnNext).text =
                    getString(R.string.next)
            }
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // Pop navigation stack on ActionBar Back arrow click
        if (navController?.navigateUp() != true && !super.onSupportNavigateUp()) {
            onBackPressed()
        }
        return true
    }

    override fun setNextEnabled(enabled: Boolean) {
        findViewById<Button>(ResourceIds.ViewIds.btnNext).isEnabled = enabled
    }
}
