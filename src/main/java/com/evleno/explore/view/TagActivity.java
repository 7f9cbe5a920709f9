/*
 * Hosts a tag landing screen. It applies the configured theme, sets up a toolbar with an up arrow,
 * reads a PostBundle from the launch intent and hands it to a TagLandingFragment placed in the
 * fragment container. The status bar takes the theme's tag landing background colour, and its icon
 * contrast is picked from that colour's luminance. Tracking info from the bundle is kept in source
 * and reused by the saved-posts menu action. The saved-posts item's visibility is set when the
 * menu is built and checked again on every resume.
 */
package com.evleno.explore.view;

import com.evleno.explore.R;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.evleno.explore.ExploreCallbacks;
import com.evleno.explore.ExploreConfig;
import com.evleno.explore.infrastructure.navigation.Navigator2;
import com.evleno.explore.infrastructure.navigation.NavigatorProvider;
import com.evleno.explore.infrastructure.navigation.provider.DefaultNavigator;
import com.evleno.explore.view.fragment.TagLandingFragment;
import com.evleno.explore.view.model.PostBundle;
import com.evleno.explore.view.model.TrackingInfo;

public class TagActivity extends AppCompatActivity {

    /**
     * Null until onCreateOptionsMenu runs, which is why onResume checks it before use.
     */
    public MenuItem saveMenuItem;
    /**
     * Stays null when the intent carries no tracking info, and then the saved-posts action does
     * nothing.
     */
    public TrackingInfo source;
    public static final int DEFAULT_FLAGS = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before setContentView so the layout inflates with the configured theme.
        setTheme(ExploreConfig.instance.getThemeResId());
        setContentView(R.layout.activity_tag);

        Toolbar toolbar = findViewById(R.id.tag_toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        PostBundle bundle = null;
        if (getIntent() != null) {
            bundle = PostBundle.fromBundle(getIntent().getExtras());
        }
        if (bundle != null && bundle.trackingInfo != null) {
            this.source = bundle.trackingInfo;
        }

        TypedValue statusBarColorAttr = new TypedValue();
        // With resolveRefs set to true, data holds the final colour int even when the attribute
        // points at a colour resource.
        this.getTheme().resolveAttribute(R.attr.exploreTagLandingBackground, statusBarColorAttr, true);
        Window window = getWindow();
        // The status bar colour set below takes effect only when translucent status is off and the
        // window draws the system bar backgrounds.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Relative luminance runs from 0 for black to 1 for white, and anything below 0.5 counts
        // as dark. For example, mid grey (about 0.22) keeps the default light icons, while white
        // (1.0) switches to dark icons.
        boolean isColorDark = ColorUtils.calculateLuminance(statusBarColorAttr.data) < 0.5;
        // light background needs dark status bar icons
        if(!isColorDark){
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        window.setStatusBarColor(statusBarColorAttr.data);

        TagLandingFragment fragment = new TagLandingFragment();
        Bundle args = PostBundle.toBundle(bundle);
        // source is passed under its own key in addition to the bundle contents, and it is null
        // when the intent had no tracking info.
        args.putSerializable("TagLandingFragment.ExplorePageViewSoure", source);
        fragment.setArguments(args);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.tag_fragment_container, fragment);
        transaction.commit();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_tag_landings, menu);
        saveMenuItem = menu.findItem(R.id.action_saved_posts);
        MenuItem cartMenuItem = menu.findItem(R.id.action_shopping_cart);
        // Saved posts show only when collapsible mode is on and the user is logged in. The cart
        // item is shown in every case.
        saveMenuItem.setVisible(ExploreConfig.instance.isCollapsible() && ExploreConfig.instance.configKeys.isLoggedIn(this));
        cartMenuItem.setVisible(true);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // The up arrow behaves exactly like the back button.
            TagActivity.this.onBackPressed();
            return true;
        } else if (id == R.id.action_saved_posts) {
            if(source != null) {
                Navigator2 navigator2 = NavigatorProvider.getInstance();
                // Requires NavigatorProvider to return a DefaultNavigator; any other type makes
                // this cast throw ClassCastException.
                Intent intent = ((DefaultNavigator) navigator2).createIntent(this,source);
                this.startActivity(intent);
            }
            // Returning true consumes the click even when source is null and nothing is launched.
            return true;
        } else if(id == R.id.action_shopping_cart){
            // With no cart launcher configured, the click is still consumed but nothing opens.
            ExploreCallbacks.CartLauncher addToCart = ExploreConfig.instance.clock;
            if(addToCart != null) {
                addToCart.openExplorePage(this);
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Login state can change while the screen is in the background, so visibility is
        // recomputed with the same rule used when the menu was built.
        if(saveMenuItem != null) {
            saveMenuItem.setVisible(ExploreConfig.instance.isCollapsible() && ExploreConfig.instance.configKeys.isLoggedIn(this));
        }
    }
}
