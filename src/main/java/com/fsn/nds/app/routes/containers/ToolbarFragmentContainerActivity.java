/*
 * Builds the toolbar for a routed fragment. ButterKnife binds the views in bindViews, which the
 * base onCreate calls before the route loads. setupContainerToolbar then uses the fragment's
 * settings and an intent extra to show or hide the toolbar and set its title. The title text and
 * the logo take turns: the logo shows when no title view exists or the title is empty. Opening and
 * going back use slide transitions, and the bindings are released in onDestroy.
 */
package com.fsn.nds.app.routes.containers;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fsn.nds.R;
import com.fsn.nds.app.modules.search.view.adapters.ClickDispatcher;
import com.fsn.nds.app.objects.User;
import com.fsn.nds.app.utils.ToolbarHost;
import com.google.android.material.appbar.AppBarLayout;

public class ToolbarFragmentContainerActivity extends BaseFragmentContainerActivity implements ToolbarHost {

    public static final int DEFAULT_FLAG = 0x00000000;
    public Unbinder unbinder;

    @BindView(R.id.custom_toolbar)
    protected Toolbar toolbar;

    @BindView(R.id.app_bar_layout)
    protected AppBarLayout appBarLayout;

    @Nullable
    @BindView(R.id.img_logo)
    protected ImageView toolbarLogo;

    @Nullable
    @BindView(R.id.txt_toolbar_title)
    TextView toolbarTitle;

    @Nullable
    @BindView(R.id.txt_title_small)
    TextView txtTitleSmall;

    @Nullable
    @BindView(R.id.txt_sub_title)
    TextView txtSubTitle;


    @Override
    public boolean shouldShowSearch() {
        return false;
    }

    @Override
    public boolean shouldShowCart() {
        return false;
    }

    public int getHomeIconResId() {
        return R.drawable.ic_arrow_back_black;
    }

    @Override
    public final void setSubtitle(String title) {
        if (this.txtSubTitle != null) {
            txtSubTitle.setVisibility(View.VISIBLE);
            txtSubTitle.setText(title);
        }
    }

    @Override
    public void setupToolbar(@Nullable Toolbar toolbar) {
        if (this.toolbar != null) {
            // Shows this activity's toolbar only when the same instance is passed in. Any other
            // toolbar, or null, hides it.
            this.toolbar.setVisibility(((toolbar == this.toolbar) ? View.VISIBLE : View.GONE));
        }
    }

    @Override
    public final void hideToolbar() {
        if (toolbar != null) {
            toolbar.setVisibility(View.GONE);
        }
    }

    @Override
    public final void showToolbar() {
        if (toolbar != null) {
            // Goes through attachToolbar, which re-registers the toolbar as the support action bar
            // and shows the action bar.
            attachToolbar(toolbar);
        }
    }

    @Override
    public final void setSecondaryTitle(String title) {
        // The main title is always hidden here. For example, "Shop" with a small-title view shows
        // the small title and hides the logo, while an empty title hides the small title and shows
        // the logo.
        boolean hasToolbarTitle = this.toolbarTitle != null;
        boolean hasSmallTitle = this.txtTitleSmall != null;
        boolean hasTitle = !TextUtils.isEmpty(title);

        if (hasToolbarTitle) {
            toolbarTitle.setVisibility(View.GONE);
        }

        if (hasSmallTitle) {
            txtTitleSmall.setText(title);
            txtTitleSmall.setVisibility(hasTitle ? View.VISIBLE : View.GONE);
        }

        boolean showLogo = !hasSmallTitle || !hasTitle;

        if (this.toolbarLogo != null) {
            this.toolbarLogo.setVisibility(showLogo ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public final void setTitle(String title) {
        boolean hasToolbarTitle = this.toolbarTitle != null;
        boolean hasTitle = !TextUtils.isEmpty(title);

        if (hasToolbarTitle) {
            toolbarTitle.setText(title);
            toolbarTitle.setVisibility(hasTitle ? View.VISIBLE : View.GONE);
        }

        // Example: a null title hides the title view and shows the logo; "Cart" shows the title
        // and hides the logo.
        boolean showLogo = !hasToolbarTitle || !hasTitle;

        if (this.toolbarLogo != null) {
            this.toolbarLogo.setVisibility(showLogo ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setupContainerToolbar() {
        // The toolbar shows only when INTENT_HIDE_ACTION_BAR is absent or false and the fragment's
        // settings report hasToolbar(). Null settings hide it.
        boolean showActionBar = !Boolean.valueOf(getIntent().getBooleanExtra("INTENT_HIDE_ACTION_BAR", false)) && (containerSettings != null && containerSettings.hasToolbar());
        if (showActionBar) {
            // A title resource id of 0 becomes setTitle(null), which leaves the logo visible.
            setTitle((containerSettings != null && containerSettings.getTitleResId() != 0) ? getString(containerSettings.getTitleResId()) : null);
            attachToolbar(toolbar);
            // Only authenticated users get a click listener on the logo.
            if (User.getInstance(this).isAuthenticatedUser()) {
                View.OnClickListener logoClickListener = createLogoClickListener();
                if (toolbarLogo != null) {
                    toolbarLogo.setOnClickListener(logoClickListener);
                }
            }
        } else {
            // toolbar is a required binding, so it is non-null once bindViews has run.
            toolbar.setVisibility(View.GONE);
        }
    }

    public View.OnClickListener createLogoClickListener() {
        return new ClickDispatcher(this, 5);
    }

    public final void hideActionBar() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
    }

    @Override
    public void attachToolbar(@Nullable Toolbar toolbar) {
        // Passing null clears the support action bar, and the early return skips the styling
        // below.
        setSupportActionBar(toolbar);
        if (toolbar == null)
            return;
        if (getSupportActionBar() != null) {
            // The built-in title is turned off because titles are drawn in the custom TextViews.
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setHomeAsUpIndicator(getHomeIconResId());
            getSupportActionBar().setDisplayHomeAsUpEnabled(containerSettings != null && containerSettings.isHomeAsUpEnabled());
            getSupportActionBar().show();
        }
    }

    @Override
    public final Toolbar getToolbar() {
        return toolbar;
    }

    @Override
    public int getLayoutId() {
        return R.layout.common_activity_toolbar_fragment_container;
    }

    @Override
    public void prepareMenuItems() {
        // NOP.
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The transition is overridden after super, which may finish the activity, so the close
        // slides toward the right.
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs after super.onCreate has already loaded the route and set up the toolbar.
        this.overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
    }

    @Override
    public void onDestroy() {
        // unbinder is null if bindViews never ran.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    @Override
    public void bindViews() {
        unbinder = ButterKnife.bind(this);
    }

    @Override
    public boolean shouldShowSavedPosts() {
        return false;
    }

}
