/*
 * Hosts the review list for one product, reading product data, product id and guest flag lazily
 * from the launching intent. onCreate themes the screen, injects dependencies, builds the toolbar
 * with its write-review button and adds the list fragment. It then registers a BackStackListener.
 * When shade selection is shown, the toolbar is hidden and the shade fragment is pushed. When back
 * navigation returns to the list, that listener shows the toolbar again. Subclasses can change the
 * write button's visibility and the first fragment; activity results go to the injected events
 * object.
 */
package com.fsn.rateandreview.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.fsn.nds.R
import com.fsn.payments.main.viewholder.DispatchClickListener
import com.fsn.rateandreview.AppResources
import com.fsn.rateandreview.RateAndReviewSdk
import com.fsn.rateandreview.bridge.LikeActionListener
import com.fsn.rateandreview.bridge.ReviewNavigator
import com.fsn.rateandreview.di.ReviewInjector
import com.fsn.rateandreview.models.LikeRequest
import com.fsn.rateandreview.models.ReviewProduct
import com.fsn.rateandreview.ui.review_list.ReviewListFragment
import com.fsn.rateandreview.ui.shade_select_view.ShadeSelectFragment
import com.fsn.rateandreview.utils.addFragment

open class RateAndReviewActivity : AppCompatActivity(), ShadeSelectCallback, LikeActionListener {
    /**
     * Read from a Bundle nested under "bundle", so this is null when either the intent extra or
     * the product parcel is absent.
     */
    val product by lazy {
        intent?.getBundleExtra("bundle")?.getParcelable<ReviewProduct>("pdpproductdata")
    }
    /**
     * Falls back to an empty string when the intent carries no id.
     */
    val productId by lazy {
        intent.getStringExtra("pdpproductid") ?: ""
    }
    val isGuestUser by lazy {
        intent.getBooleanExtra("guestuser", false)
    }

    /**
     * Must be set by ReviewInjector before any activity result arrives, or onActivityResult throws
     * UninitializedPropertyAccessException.
     */
    lateinit var events: ReviewNavigator

    final override fun onCreate(savedInstanceState: Bundle?) {
        // The review theme is applied only when RateAndReviewSdk.instance is set. Otherwise the
        // activity keeps its manifest theme.
        RateAndReviewSdk.instance?.let {
            it.resources.themeProvider.onRefresh()
            setTheme(R.style.RateAndReviewTheme)
        }
        // setTheme runs before super.onCreate so that the views created afterwards use the review
        // theme.
        super.onCreate(savedInstanceState)
        ReviewInjector.ReviewInjectorHolder.inject(this)

        setContentView(AppResources.Layout.activity_rate_and_review)
        setSupportActionBar(findViewById(AppResources.Id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(true)
        supportActionBar?.title = "Reviews"
        // The list fragment is added only when the injector's component exists; otherwise the
        // container stays empty.
        ReviewInjector.component?.let {
            addFragment(createReviewListFragment(), AppResources.Id.fragment_container, false)
        }

        // Pairs with showShadeSelect: that hides the toolbar, and this listener shows it again
        // once the list fragment is back on top.
        supportFragmentManager.addOnBackStackChangedListener(BackStackListener(this))

        val writeReview = findViewById<Toolbar>(AppResources.Id.toolbar).findViewById<Button>(
                AppResources.Id.toolbar_btn_write_review
        )
        // Routed through an open method so a subclass can hide the button, for example by
        // returning View.GONE.
        writeReview.visibility = getWriteButtonVisibility()
        findViewById<Toolbar>(AppResources.Id.toolbar).findViewById<Button>(AppResources.Id.toolbar_btn_write_review)
                .setOnClickListener(DispatchClickListener(this, 12))
    }

    /**
     * Makes the toolbar's up arrow behave exactly like the system back button, so it also leaves
     * shade selection.
     */
    final override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return super.onSupportNavigateUp()
    }

    final override fun showShadeSelect(fragment: ShadeSelectFragment) {
        findViewById<Toolbar>(AppResources.Id.toolbar).visibility = View.GONE
        addFragment(fragment, AppResources.Id.fragment_container, true)
    }

    open fun getWriteButtonVisibility(): Int {
        return View.VISIBLE
    }

    /**
     * Passes the same product and id keys that came in on the intent, so the list fragment reads
     * them under identical names.
     */
    open fun createReviewListFragment(): Fragment {
        val fragment = ReviewListFragment()
        val args = Bundle()
        args.putParcelable("pdpproductdata", product)
        args.putString("pdpproductid", productId)
        fragment.arguments = args
        return fragment
    }

    final override fun sendLike(likeRequest: LikeRequest) {

    }

    final override fun onLikeFailed() {

    }

    /**
     * Every result, whatever its request code, is handed to events.submitLike with this activity;
     * the result Intent itself is not passed on.
     */
    final override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        events.submitLike(requestCode, resultCode, this, null)
    }

}
