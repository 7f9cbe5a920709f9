/*
 * Shows review images full-screen in a ViewPager2, opened through Launcher.start. Launcher packs
 * the image list, the start position and the product into one Bundle stored under IMAGE_BUNDLE.
 * onCreate unpacks that Bundle, feeds the list to a ReviewAdapter built with the product and jumps
 * to the position. If the Bundle is missing, the pager is empty and starts at item 0. The window
 * is marked secure, so its contents are kept out of screenshots and non-secure displays.
 */
package com.fsn.rateandreview.ui

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.viewpager2.widget.ViewPager2
import com.fsn.nds.R
import com.fsn.rateandreview.AppResources
import com.fsn.rateandreview.RateAndReviewSdk
import com.fsn.rateandreview.models.ReviewData
import com.fsn.rateandreview.models.ReviewProduct

class RateAndReviewImageActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        RateAndReviewSdk.instance?.let {
            it.resources.themeProvider.onRefresh()
            setTheme(R.style.RateAndReviewTheme)
        }
        super.onCreate(savedInstanceState)
        // FLAG_SECURE is set before setContentView, so the protection covers the screen from its
        // first frame.
        window?.setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
        )
        setContentView(AppResources.Layout.activity_rate_and_review_image)
        setSupportActionBar(findViewById<Toolbar>(AppResources.Id.toolbar))
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setHomeAsUpIndicator(AppResources.DrawableRes.ic_arrow_back)
        findViewById<Toolbar>(AppResources.Id.toolbar).setBackgroundColor(Color.BLACK)
        // Every value below is nullable, because the extras, the nested Bundle or any key may be
        // absent.
        val data = intent.extras
        val bundle = data?.getBundle(IMAGE_BUNDLE)
        val list = bundle?.getParcelableArrayList<ReviewData>(REVIEW_IMAGE_LIST)
        val position = bundle?.getInt(POSITION)
        val paraM = bundle?.getParcelable<ReviewProduct?>("pdpproductdata")

        val adapter = ReviewAdapter(paraM)
        findViewById<ViewPager2>(AppResources.Id.viewPager2).adapter = adapter
        // A missing list becomes an empty one, so the adapter never holds null.
        adapter.reviews = list.orEmpty()
        adapter.notifyDataSetChanged()
        // Passing false jumps straight to the tapped image instead of animating through the images
        // before it.
        findViewById<ViewPager2>(AppResources.Id.viewPager2).setCurrentItem(position ?: 0, false)
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return super.onSupportNavigateUp()
    }

    companion object {
        private const val REVIEW_IMAGE_LIST: String = "review_image_list"
        private const val POSITION: String = "position"
        private const val IMAGE_BUNDLE = "image_bundle"

    }

    /**
     * The keys are private to this class, so this is the way to build an intent whose layout
     * onCreate can read.
     */
    object Launcher {
        fun start(
                context: Context,
                reviewData: List<ReviewData?>,
                position: Int,
                paramObject: ReviewProduct?
        ) {
            val intent = Intent(context, RateAndReviewImageActivity::class.java)
            val bundle = Bundle()
            // The list is copied into an ArrayList because putParcelableArrayList accepts only
            // that type.
            bundle.putParcelableArrayList(REVIEW_IMAGE_LIST, ArrayList(reviewData))
            bundle.putInt(POSITION, position)
            bundle.putParcelable("pdpproductdata", paramObject)
            intent.putExtra(IMAGE_BUNDLE, bundle)
            context.startActivity(intent)
        }
    }

}
