/*
 * Hosts the review image gallery. It themes and secures the window and sets up the toolbar with an
 * up button. It then adds the gallery fragment, passing the product and product id taken from the
 * launching intent.
 */
package com.fsn.rateandreview.ui.review_gallery

import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.fsn.nds.R
import com.fsn.rateandreview.AppResources
import com.fsn.rateandreview.RateAndReviewSdk
import com.fsn.rateandreview.di.ReviewInjector
import com.fsn.rateandreview.models.ReviewProduct
import com.fsn.rateandreview.utils.addFragment

class ReviewImageGalleryActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate so it applies to the views built afterwards;
        // without an SDK instance the default theme stays.
        RateAndReviewSdk.instance?.let {
            it.resources.themeProvider.onRefresh()
            setTheme(R.style.RateAndReviewTheme)
        }
        super.onCreate(savedInstanceState)
        ReviewInjector.ReviewInjectorHolder.inject(this)
        // FLAG_SECURE keeps the window's content out of screenshots and screen recordings.
        window?.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        setContentView(AppResources.layout.activity_review_image_gallery)
        val toolbar: Toolbar? = findViewById(AppResources.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            setDisplayShowTitleEnabled(true)
        }
        // A missing id falls back to "0", while the product itself comes from a nested bundle
        // extra named "bundle".
        val productId = intent.getStringExtra("pdpproductid")
                ?: "0"
        val bundle = intent?.getBundleExtra("bundle")
        val product: ReviewProduct? = bundle?.getParcelable("pdpproductdata")

        // With no injector component or no product, no fragment is added and the container stays
        // empty.
        if (ReviewInjector.component != null && product != null) {
            val fragment = ReviewImageGalleryFragment()
            fragment.arguments = Bundle().apply {
                putParcelable("pdpproductdata", product)
                putString("pdpproductid", productId)
            }
            addFragment(fragment, AppResources.id.container, false)
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return super.onSupportNavigateUp()
    }

}
