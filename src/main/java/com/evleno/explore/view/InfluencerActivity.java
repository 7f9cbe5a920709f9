/*
 * Hosts an influencer profile screen. It themes the window, colors the status and navigation bars
 * from a theme attribute, and places an InfluencerProfileFragment built from intent extras into
 * the fragment container. The influencer, the source tracking and the direct-to-post flag come
 * from the intent. Only the source's campaign is carried into the new tracking info passed to the
 * fragment, and the toolbar's home button goes back.
 */
package com.evleno.explore.view;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.evleno.explore.ExploreConfig;
import com.evleno.explore.R;
import com.evleno.explore.infrastructure.model.Influencer;
import com.evleno.explore.view.fragment.InfluencerProfileFragment;
import com.evleno.explore.view.model.TrackingInfo;

public class InfluencerActivity extends AppCompatActivity {
    public static final int DEFAULT_CODE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(ExploreConfig.instance.getThemeResId());
        setContentView(R.layout.activity_influencer);

        Toolbar toolbar = findViewById(R.id.influencer_toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);

        TypedValue typedValue = new TypedValue();
        // The resolved color in typedValue.data is used for both the navigation bar and the status
        // bar.
        getTheme().resolveAttribute(R.attr.exploreInfluencerProfileNavigation, typedValue, true);

        Window window = getWindow();
        // Dropping translucency and drawing system bar backgrounds are needed for the status and
        // navigation bar colors to take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setNavigationBarColor(typedValue.data);

        // Luminance runs from 0 to 1; a color at 0.5 or above, such as white at 1.0, counts as
        // light and switches the status bar to dark icons so they stay visible.
        double colorLuminance = ColorUtils.calculateLuminance(typedValue.data);
        boolean isDarkColor = colorLuminance < 0.5d;
        if (!isDarkColor) {
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        window.setStatusBarColor(typedValue.data);

        Influencer influencer = (Influencer) getIntent().getExtras().get("InfluencerActivity.Influencer");
        TrackingInfo source = (TrackingInfo) getIntent().getExtras().get("InfluencerActivity.Source");
        boolean directToPost = getIntent().getBooleanExtra("direct_to-post", false);

        // With no source, the profile tracking gets a null campaign.
        String campaign = source != null ? source.campaign : null;

        TrackingInfo.Builder builder = new TrackingInfo.Builder("explore.feed.influencerProfile");
        builder.variant = "profile page";
        builder.campaign = campaign;
        TrackingInfo parentScreenTracking = builder.build();

        Fragment fragment = new InfluencerProfileFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("InfluencerProfileFragment.ExplorePageViewSoure", parentScreenTracking);
        bundle.putSerializable("InfluencerProfileFragment.Influencer", influencer);
        // The flag is forwarded under the same key it was read from.
        bundle.putBoolean("direct_to-post", directToPost);
        fragment.setArguments(bundle);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_container, fragment);
        transaction.commit();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // The action bar up arrow acts as the back button.
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else
            return super.onOptionsItemSelected(menuItem);
    }
}
