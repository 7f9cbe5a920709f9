/*
 * Shows the saved posts list. It sets up a toolbar with an up button, colors the navigation bar
 * from the theme, and places a SavedPostListFragment whose tracking info carries the source
 * campaign. The source comes from the intent extras and falls back to TrackingInfo.defaultInfo()
 * when absent.
 */
package com.evleno.explore.view;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.evleno.explore.ExploreConfig;
import com.evleno.explore.R;
import com.evleno.explore.view.fragment.SavedPostListFragment;
import com.evleno.explore.view.model.TrackingInfo;

public class SavedPostsActivity extends AppCompatActivity {
    public TrackingInfo source;
    public static final int DEFAULT_CODE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(ExploreConfig.instance.getThemeResId());
        setContentView(R.layout.activity_saved_post);
        Toolbar toolbar = findViewById(R.id.saved_post_toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        // The key read here is "SavedPostActivity.source", and callers must use that exact
        // spelling.
        source = (TrackingInfo) getIntent().getExtras().getSerializable("SavedPostActivity.source");

        if (source == null) source = TrackingInfo.defaultInfo();

        TypedValue typedValue = new TypedValue();
        getTheme().resolveAttribute(R.attr.exploreSinglePostNavigationColor, typedValue, true);
        getWindow().setNavigationBarColor(typedValue.data);

        // The fragment gets new tracking info for this screen; only the campaign is taken from the
        // source.
        TrackingInfo.Builder builder = new TrackingInfo.Builder("explore_saved_post_list");
        builder.campaign = source.campaign;
        TrackingInfo parentScreenTracking = builder.build();
        Fragment fragment = new SavedPostListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("SavedPostListFragment.source", parentScreenTracking);
        fragment.setArguments(bundle);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_container, fragment);
        transaction.commit();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // The up arrow behaves as back.
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        else return super.onOptionsItemSelected(menuItem);
    }
}
