/*
 * Shows a single post's details by placing an ExploreDetailsFragment into the fragment container,
 * with arguments taken from the launching intent. The static factories pack a PostBundle, and
 * optionally an ExploreTab under "tag_bundle", into the intent extras that onCreate later reads.
 * On stop, unless the post was opened with the "tabbar" campaign, it asks the configured listener
 * to show a tab location hint.
 */
package com.evleno.explore.view;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.evleno.explore.ExploreCallbacks;
import com.evleno.explore.ExploreConfig;
import com.evleno.explore.R;
import com.evleno.explore.infrastructure.model.ExploreTab;
import com.evleno.explore.view.fragment.ExploreDetailsFragment;
import com.evleno.explore.view.model.PostBundle;

public class PostDetailsActivity extends AppCompatActivity {

    public static final int DEFAULT_CODE = 0;
    public PostBundle postArgs;
    public ExploreDetailsFragment detailsFragment;

    /**
     * The extras come from PostBundle.toBundle, which onCreate reverses with
     * PostBundle.fromBundle.
     */
    public static Intent newIntent(FragmentActivity activity, PostBundle postBundle) {
        Intent intent = new Intent(activity, PostDetailsActivity.class);
        intent.putExtras(PostBundle.toBundle(postBundle));
        return intent;
    }

    /**
     * Adds the tab under "tag_bundle", the key onCreate checks for.
     */
    public static Intent newIntentWithTag(FragmentActivity activity, PostBundle postBundle, ExploreTab tag) {
        Intent intent = new Intent(activity, PostDetailsActivity.class);
        Bundle args = PostBundle.toBundle(postBundle);
        args.putSerializable("tag_bundle", tag);
        intent.putExtras(args);
        return intent;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so it applies to the created views.
        setTheme(ExploreConfig.instance.getThemeResId());
        super.onCreate(savedInstanceState);
        postArgs = PostBundle.fromBundle(getIntent().getExtras());
        setContentView(R.layout.activity_post_details);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Pass the direct-to-post flag and the tag from the intent on to the details fragment
        Bundle bundle = getIntent() != null ? getIntent().getExtras() : null;
        if (bundle != null) {
            boolean isPostSelected = false;
            ExploreTab tag = null;

            // Checking containsKey first keeps the false and null defaults when a key is absent.
            if (bundle.containsKey("direct_to-post")) {
                isPostSelected = bundle.getBoolean("direct_to-post", false);
            }
            if (bundle.containsKey("tag_bundle")) {
                tag = (ExploreTab) bundle.getSerializable("tag_bundle");
            }
            detailsFragment = new ExploreDetailsFragment();
            Bundle args = PostBundle.toBundle(postArgs);
            args.putBoolean("direct_to-post", isPostSelected);
            if (tag != null) {
                args.putSerializable("tag_bundle", tag);
            }
            detailsFragment.setArguments(args);
        } else {
            detailsFragment = new ExploreDetailsFragment();
            detailsFragment.setArguments(PostBundle.toBundle(postArgs));
        }
        detailsFragment.setArguments(getIntent().getExtras());
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_container, detailsFragment);
        transaction.commit();

        // The navigation bar takes the color resolved from the theme attribute.
        TypedValue typedValue = new TypedValue();
        getTheme().resolveAttribute(R.attr.exploreSinglePostNavigationColor, typedValue, true);
        getWindow().setNavigationBarColor(typedValue.data);
    }

    @Override
    public final void onStop() {
        super.onStop();
        // The campaign comparison ignores case, so "TabBar" also skips the hint; a missing
        // postArgs or tracking info skips it too.
        if (postArgs != null && postArgs.trackingInfo != null && !"tabbar".equalsIgnoreCase(postArgs.trackingInfo.campaign)) {
            ExploreCallbacks.StopListener listener = ExploreConfig.instance.logger;
            // With no listener configured, no hint is shown.
            if (listener != null) listener.showTabLocationHintIfNeeded(this);
        }
    }
}
