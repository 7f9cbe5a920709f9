/*
 * Shows one fragment per route, chosen by a route name in the intent extras, in
 * R.id.fragment_container. It hands toolbar, back, menu and activity-result behaviour to that
 * fragment through FragmentContainerSettings2. onCreate sets the layout, calls bindViews, loads
 * the route and only then calls setupContainerToolbar, so subclasses can read containerSettings
 * while building the toolbar. Page-tracking getters return values only when the fragment also
 * implements PageTrackingData, and null otherwise.
 */
package com.fsn.nds.app.routes.containers;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.fsn.nds.R;
import com.fsn.nds.app.analytics.EventTracker;
import com.fsn.nds.app.analytics.pages.PageTrackingData;
import com.fsn.nds.app.routes.AppScreen;
import com.fsn.nds.app.routes.RouteNavigator;
import com.fsn.nds.app.utils.MenuHelperActivity;

import java.security.InvalidParameterException;

public abstract class BaseFragmentContainerActivity extends MenuHelperActivity implements RouteNavigator {
    public Fragment currentFragment;
    public FragmentContainerSettings2 containerSettings;

    @Override
    public final void navigate(Intent intent) {
        // setIntent must come first because showFragment passes getIntent().getExtras() as the
        // fragment's arguments. Without it the new fragment would get the previous intent's
        // extras.
        setIntent(intent);
        loadRoute(intent.getExtras());
    }

    @Override
    public final PageTrackingData.PageState getCurrentPageMeta() {
        return containerSettings instanceof PageTrackingData ?
                ((PageTrackingData) containerSettings).getCurrentPageMeta() : null;
    }

    @Override
    public EventTracker.PageType getCurrentPage() {
        return containerSettings instanceof PageTrackingData ?
                (EventTracker.PageType) ((PageTrackingData) containerSettings).getCurrentPage() : null;
    }

    public abstract int getLayoutId();

    public abstract void setupContainerToolbar();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // currentFragment is set in the same loadRoute step that sets containerSettings, and both
        // refer to the same fragment. Results go to the fragment only when it asks for them.
        if (containerSettings != null && containerSettings.forwardsActivityResult())
            currentFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // A fragment returns true from onBackPressed when it consumed the press. When
        // containerSettings is null, the press does not reach super at all.
        if (containerSettings != null && !containerSettings.onBackPressed()) {
            super.onBackPressed();
        }
    }

    public void bindViews() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        bindViews();
        loadRoute(getIntent().getExtras());
        setupContainerToolbar();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button acts as back, and the item is still passed to the fragment and
        // to super afterwards.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        if (containerSettings != null) {
            containerSettings.onMenuItemClicked(item);
        }
        return super.onOptionsItemSelected(item);
    }

    public void showFragment(Fragment fragment) {
        fragment.setArguments(getIntent().getExtras());
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_container, fragment);
        transaction.commit();
    }

    public final void loadRoute(Bundle bundle) {
        String routeName;
        if (bundle != null)
            routeName = bundle.getString("routes.containers.BaseFragmentContainerActivity.route", AppScreen.HomeScreen.name());
        else
            routeName = AppScreen.HomeScreen.name();
        if (routeName != null) {

            // AppScreen.valueOf throws IllegalArgumentException for a name that matches no
            // constant.
            Fragment fragment = AppScreen.valueOf(routeName).getFragmentInstance();

            if (fragment != null) {

                currentFragment = fragment;
                if (fragment instanceof FragmentContainerSettings2) {
                    containerSettings = (FragmentContainerSettings2) fragment;
                    showFragment(fragment);
                } else {
                    throw new RuntimeException("Fragment needs to implement FragmentContainerSettings!");
                }
            } else {
                throw new InvalidParameterException("This route has no fragment! So either override getFragment or use a proper route");
            }
        } else {
            throw new InvalidParameterException("You need to pass a Routes name.");
        }
    }

    /**
     * The contract every routed fragment must implement. A getTitleResId of 0 means no title.
     * onBackPressed returns true when the fragment handled the press. isHomeAsUpEnabled sets
     * whether the up arrow is shown when the toolbar is attached.
     */
    public interface FragmentContainerSettings2 {
        boolean hasToolbar();

        int getTitleResId();

        boolean forwardsActivityResult();

        void onMenuItemClicked(MenuItem item);

        boolean onBackPressed();

        boolean isHomeAsUpEnabled();
    }
}
