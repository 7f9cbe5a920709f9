/*
 * Hosts the explore screen: it puts one of three explore fragment variants, chosen from remote
 * config, into a child container and schedules toolbar coach marks for the save-post and
 * notification buttons. onAttach stores the context, onCreate makes a main-thread handler, and
 * onViewCreated binds the overlay view and the activity-scoped HomeViewModel. onResume reads that
 * view model's entry point, so it depends on onViewCreated having run first. onResume also fills
 * coachMarkList and, after 2 seconds, calls onCoachMarkClicked, which calls showCoachMark and
 * raises a per-button shown counter in session preferences. onPause cancels that pending call, and
 * hiding the tab reloads the child and resets the entry point to "tabbar".
 */
package com.fsn.nds.app.explore;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProviders;

import com.fsn.imagesearch.TypedObserver;
import com.fsn.nds.R;
import com.fsn.nds.app.analytics.EventTracker;
import com.fsn.nds.app.analytics.mixpanel.MixpanelEvents;
import com.fsn.nds.app.explore.views.ExploreFlags;
import com.fsn.nds.app.explore.views.coachmark.CoachMarkInfo;
import com.fsn.nds.app.explore.views.coachmark.CoachMarkView;
import com.fsn.nds.app.objects.User;
import com.fsn.nds.app.objects.ViewModels.HomeViewModel;
import com.fsn.nds.app.utils.MenuHelperActivity;
import com.fsn.nds.app.utils.fragments.BaseNdsFragment;
import com.fsn.nds.app.utils.scroll.ScrollFilter;
import com.fsn.nds.app.widgets.ActionBarBadgeButton;
import com.evleno.explore.infrastructure.config.model.ExploreCoachMarkConfig;
import com.evleno.explore.infrastructure.storage.provider.SessionPreferencesProvider;
import com.evleno.explore.view.fragment.BaseExploreFragment;
import com.evleno.explore.view.fragment.ExploreFragment;
import com.evleno.explore.view.fragment.ExploreFragmentV2;
import com.evleno.explore.view.fragment.ExploreFragmentV2WithOutPosts;
import com.evleno.explore.view.model.TrackingInfo;

import java.util.ArrayList;

public class ExploreWrapperFragment extends BaseNdsFragment implements ScrollFilter {
    /**
     * Created in onCreate on the main looper and used only for the delayed coach-mark call;
     * onPause clears it so the call never fires after a pause.
     */
    public Handler handler;
    /**
     * Set in onAttach; the coach-mark and preference paths check it for null before use.
     */
    public Context context;

    /**
     * Which toolbar button a coach mark points at; onCoachMarkClicked maps each value to a
     * MenuHelperActivity button.
     */
    public enum CoachMarkTarget {
        NOTIFICATION_ICON,
        SAVE_POST_ICON,
    }
    /**
     * The child placed in R.id.container_fragment by onResume; it stays null until then, and the
     * instanceof checks in accept and setMenuVisibility skip it while null.
     */
    public BaseExploreFragment exploreFragment;
    public HomeViewModel homeViewModel;
    /**
     * Overlay made visible while a coach mark is showing and hidden again by the coach mark's
     * dismiss listener.
     */
    public View transparentView;
    public CoachMarkView coachMarkView;

    /**
     * Reset to 0 in onResume; the delayed lambda reads it when it runs, not when it is posted.
     */
    public int coachMarkIndex = 0;
    /**
     * Ordered coach marks, with save-post before notification when both apply; onResume rebuilds
     * it.
     */
    public final ArrayList<Pair<CoachMarkTarget, CoachMarkInfo>> coachMarkList = new ArrayList<>();

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_wrapper;
    }

    /**
     * Nothing is built here: the child fragment is added in onResume and the views are bound in
     * onViewCreated.
     */
    @Override
    public final void onCreateContent(LayoutInflater inflater, ViewGroup containerView, Bundle savedInstanceState) {

    }

    @Override
    public final Object getCurrentPage() {
        return EventTracker.PageType.Explore;
    }

    @Override
    public final int getTitleResId() {
        return 0;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The main looper keeps the delayed coach-mark call on the UI thread, where it touches
        // views.
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public final void onPause() {
        super.onPause();
        // A null token removes every pending callback and message, including the 2-second
        // coach-mark call.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public final void onResume() {
        super.onResume();

        boolean isSavedPostEnabledViaConfig = ExploreImpl.instance.getExploreConfig().generalConfig.isSavePostFeatureEnabled();
        // The saved-posts menu item follows the config flag only for a logged-in user in a
        // MenuHelperActivity; otherwise its visibility is left alone.
        if (getActivity() instanceof MenuHelperActivity && context != null && User.getInstance(context).getUserStatus() == User.UserLoginStatus.LoggedIn) {
            if (((MenuHelperActivity) getActivity()).savedPostsItem != null) {
                ((MenuHelperActivity) getActivity()).savedPostsItem.setVisible(isSavedPostEnabledViaConfig);
            }
        }

        // A child is created only when none is attached, so the variant and its tracking info are
        // fixed on the first resume and kept on later ones.
        Fragment fragment = getChildFragmentManager().findFragmentById(R.id.container_fragment);

        if (fragment == null || !fragment.isAdded()) {
            String entryPointValue = homeViewModel.getExploreEntryPointValue();
            // "tabbar" in any case, for example "TabBar", becomes the source "bottom_bar", while
            // campaign keeps the raw value; any other value is used unchanged for both.
            String entryPoint = entryPointValue.equalsIgnoreCase("tabbar") ? "bottom_bar" : entryPointValue;
            TrackingInfo.Builder trackingBuilder = new TrackingInfo.Builder(entryPoint);
            trackingBuilder.campaign = entryPointValue;
            TrackingInfo trackingInfo = trackingBuilder.build();

            BaseExploreFragment newFragment;
            // V2 on with the feed off gives ExploreFragmentV2WithOutPosts, V2 on with the feed on
            // gives ExploreFragmentV2, and V2 off gives ExploreFragment. Each variant reads its
            // own argument keys, and all three have the error message turned off.
            if (ExploreImpl.instance.getExploreConfig().feedUxV2Config.isEnable()) {
                if (!ExploreImpl.instance.getExploreConfig().feedUxV2Config.isFeedEnabled()) {
                    newFragment = new ExploreFragmentV2WithOutPosts();
                    Bundle arguments = new Bundle();
                    arguments.putSerializable("ExploreFragmentV2WithOutPosts.source", trackingInfo);
                    arguments.putBoolean("ExploreFragmentV2WithOutPosts.should_show_error_message", false);
                    newFragment.setArguments(arguments);
                } else {
                    newFragment = new ExploreFragmentV2();
                    Bundle arguments = new Bundle();
                    arguments.putSerializable("ExploreFragmentV2.source", trackingInfo);
                    arguments.putBoolean("ExploreFragmentV2.should_show_error_message", false);
                    newFragment.setArguments(arguments);
                }
            } else {
                newFragment = new ExploreFragment();
                Bundle arguments = new Bundle();
                arguments.putSerializable("ExloreFragment.source", trackingInfo);
                arguments.putBoolean("should_show_error_message", false);
                newFragment.setArguments(arguments);
            }
            exploreFragment = newFragment;
            getChildFragmentManager().beginTransaction().replace(R.id.container_fragment, exploreFragment).addToBackStack(null).commit();
        }

        // Coach marks are skipped entirely when the explore config or its coach-mark config is
        // missing.
        ExploreCoachMarkConfig coachMarkConfig = ExploreImpl.instance.getExploreConfig() != null ? ExploreImpl.instance.getExploreConfig().coachMarkConfig : null;

        if (coachMarkConfig != null && coachMarkConfig.getEnableFeedCoachMarks()) {
            // Valid only if it has not yet been shown in this process, the user is logged in, the
            // save-post feature is on and the stored count does not exceed the configured count;
            // for example, a count of 3 with 3 stored is still valid, but 4 stored is not.
            boolean isOldSavePostCoachMarkValid = !ExploreFlags.isTransparentEnabled &&
                    coachMarkConfig.getFeedSavePostCoachMark() != null &&
                    context != null &&
                    User.getInstance(context).getUserStatus() == User.UserLoginStatus.LoggedIn && ExploreImpl.instance.getExploreConfig().generalConfig.isSavePostFeatureEnabled() &&
                    coachMarkConfig.getFeedSavePostCoachMark().getCount() >= new SessionPreferencesProvider(context).getPreferences()
                            .getInt("com.evleno.explore.infrastructure.storage.Session.SessionSharedPreferences.toolbarNewSavePostCoachMark", 0);

            // With a null context the stored count is taken as 0, so any non-negative configured
            // count passes; the bell icon must also be enabled and the flag unset.
            boolean isNotificationCoachMarkValid = !ExploreFlags.isNotificationEnabled && coachMarkConfig.getFeedNotificationCoachMark() != null &&
                    ExploreImpl.instance.getExploreConfig().generalConfig.getToolbarBellIconEnabled() &&
                    coachMarkConfig.getFeedNotificationCoachMark().getCount() >= (context != null
                            ? new SessionPreferencesProvider(context).getPreferences()
                            .getInt("com.evleno.explore.infrastructure.storage.Session.SessionSharedPreferences.toolbarNotificationCoachMarkCount", 0)
                            : 0);

            if (isOldSavePostCoachMarkValid || isNotificationCoachMarkValid) {
                int totalSize = 0;

                // totalSize is 1 or 2 and becomes the "of N" total on each CoachMarkInfo.
                if (isNotificationCoachMarkValid) totalSize++;
                if (isOldSavePostCoachMarkValid) totalSize++;

                // Clearing stops repeated resumes from adding the same entries again.
                coachMarkList.clear();

                coachMarkIndex = 0;
                if (isOldSavePostCoachMarkValid) {
                    String title = coachMarkConfig.getFeedSavePostCoachMark().getTitle();
                    // The save-post mark is always step 1; its button reads "Next" when the
                    // notification mark follows, else the title.
                    CoachMarkInfo coachMarkInfo = new CoachMarkInfo(title, coachMarkConfig.getFeedSavePostCoachMark().getDescription(), 1, totalSize);
                    coachMarkInfo.buttonText = totalSize > 1 ? "Next" : title;
                    coachMarkList.add(new Pair<>(CoachMarkTarget.SAVE_POST_ICON, coachMarkInfo));
                }

                if (isNotificationCoachMarkValid) {
                    String title = coachMarkConfig.getFeedNotificationCoachMark().getTitle();
                    // With both valid, the list becomes [SAVE_POST step 1 of 2 with "Next",
                    // NOTIFICATION step 2 of 2]; with only this one valid, it is step 1 of 1.
                    CoachMarkInfo coachMarkInfo = new CoachMarkInfo(title, coachMarkConfig.getFeedNotificationCoachMark().getDescription(), totalSize > 1 ? 2 : 1, totalSize);
                    coachMarkInfo.buttonText = title;
                    coachMarkList.add(new Pair<>(CoachMarkTarget.NOTIFICATION_ICON, coachMarkInfo));
                }

                // Shows the entry at coachMarkIndex, which is 0 right after the reset above, 2000
                // ms later unless onPause clears it first.
                handler.postDelayed(() -> onCoachMarkClicked(coachMarkIndex), 2000L);


            }

        }
    }

    @Override
    public final boolean onBackPressed() {
        return false;
    }

    @Override
    public final boolean hasToolbar() {
        return false;
    }

    @Override
    public final boolean isHomeAsUpEnabled() {
        return false;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        transparentView = view.findViewById(R.id.transparent_view);
        transparentView.setOnClickListener(new com.cashfree.pg.ui.hidden.checkout.dialog.ClickHandler(this, 8));

        if (getActivity() != null) {
            // Scoped to the activity, so this is the same instance that the activity's other
            // fragments get.
            homeViewModel = ViewModelProviders.of(getActivity()).get(HomeViewModel.class);

            // Observed with the view's lifecycle owner, so the observer stops when the view is
            // destroyed.
            homeViewModel.getExploreEntryPoint().observe(getViewLifecycleOwner(), new TypedObserver(this, 1));
        }

        // A non-empty "explore_entry_point" argument overrides the view model's entry point; an
        // empty or missing one leaves it as it is.
        if (getArguments() != null && getArguments().containsKey("explore_entry_point") && !TextUtils.isEmpty(getArguments().getString("explore_entry_point"))) {
            homeViewModel.setExploreEntryPoint(getArguments().getString("explore_entry_point"));

        }
    }

    @Override
    public final boolean forwardsActivityResult() {
        return false;
    }

    @Override
    public final boolean accept(int position) {
        // Position is ignored: an attached child reloads its content and the filter returns true,
        // while a null child returns false.
        if (exploreFragment instanceof BaseExploreFragment) {
            exploreFragment.reloadContent();
            return true;
        }
        return false;
    }

    @Override
    public final void onMenuItemClicked(MenuItem menuItem) {

    }

    public final void showCoachMark(ArrayList<Pair<CoachMarkTarget, CoachMarkInfo>> coachMarkList, ActionBarBadgeButton targetView, int index) {
        // The index must be in range for coachMarkList; onCoachMarkClicked checks this before
        // calling.
        CoachMarkView.Builder builder = new CoachMarkView.Builder(context, targetView, coachMarkList.get(index).second, new CoachMarkListener(this));
        builder.cancelable = true;
        builder.dismissListener = () -> transparentView.setVisibility(View.GONE);
        coachMarkView = new CoachMarkView(builder);

        // The coach mark is shown only while the fragment is at least STARTED; otherwise the built
        // view is dropped and the overlay stays hidden.
        if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            transparentView.setVisibility(View.VISIBLE);
            coachMarkView.show();
        } else {
            transparentView.setVisibility(View.GONE);
            coachMarkView = null;
        }
    }

    public final void onCoachMarkClicked(int index) {
        // An empty list or an out-of-range index does nothing. Each branch also needs the activity
        // to be a MenuHelperActivity with the matching button non-null; otherwise nothing is shown
        // and no counter changes.
        if (!coachMarkList.isEmpty() && index < coachMarkList.size()) {
            if (coachMarkList.get(index).first == CoachMarkTarget.SAVE_POST_ICON && (getActivity() instanceof MenuHelperActivity ? ((MenuHelperActivity) getActivity()).savedPostsButton : null) != null) {
                //showSavePostCoachMark
                showCoachMark(coachMarkList, (getActivity() instanceof MenuHelperActivity ? ((MenuHelperActivity) getActivity()).savedPostsButton : null), index);
                // Once this process-wide flag is set, later onResume calls treat the save-post
                // mark as invalid and do not rebuild it.
                ExploreFlags.isTransparentEnabled = true;

                // Shown count is only tracked up to 101.
                if (context != null) {
                    SessionPreferencesProvider preferencesProvider = new SessionPreferencesProvider(context);
                    int shownCount = preferencesProvider.getPreferences()
                            .getInt("com.evleno.explore.infrastructure.storage.Session.SessionSharedPreferences.toolbarNewSavePostCoachMark", 0);
                    // For example, a stored 100 becomes 101, and a stored 101 stays at 101.
                    if (shownCount < 101) {
                        SharedPreferences.Editor editor = preferencesProvider.getPreferences().edit();
                        editor.putInt("com.evleno.explore.infrastructure.storage.Session.SessionSharedPreferences.toolbarNewSavePostCoachMark", shownCount + 1);
                        editor.apply();
                    }
                }
                // The screen name is "exploreFeed:" followed by the current stream type.
                MixpanelEvents.trackCoachmarkVisible("exploreFeed:".concat(ExploreImpl.instance.getStreamType()), "bookmark");
            } else if (coachMarkList.get(index).first == CoachMarkTarget.NOTIFICATION_ICON && (getActivity() instanceof MenuHelperActivity ? ((MenuHelperActivity) getActivity()).notificationButton : null) != null) {
                //showNotificationCoachMark
                showCoachMark(coachMarkList, (getActivity() instanceof MenuHelperActivity ? ((MenuHelperActivity) getActivity()).notificationButton : null), index);
                // Once this flag is set, later onResume calls treat the notification mark as
                // invalid.
                ExploreFlags.isNotificationEnabled = true;

                // Shown count is only tracked up to 101.
                if (context != null) {
                    SessionPreferencesProvider preferencesProvider = new SessionPreferencesProvider(context);
                    int shownCount = preferencesProvider.getPreferences()
                            .getInt("com.evleno.explore.infrastructure.storage.Session.SessionSharedPreferences.toolbarNotificationCoachMarkCount", 0);
                    // Same cap as the save-post counter: a stored 101 is no longer increased.
                    if (shownCount < 101) {
                        SharedPreferences.Editor editor = preferencesProvider.getPreferences().edit();
                        editor.putInt("com.evleno.explore.infrastructure.storage.Session.SessionSharedPreferences.toolbarNotificationCoachMarkCount", shownCount + 1);
                        editor.apply();
                    }
                }
                MixpanelEvents.trackCoachmarkVisible("exploreFeed:".concat(ExploreImpl.instance.getStreamType()), "notification");
            }
        }
    }

    /**
     * Called when the fragment's visibility changes.
     *
     * @param isVisibleToUser {@code true} if this {@link Fragment}'s UI is currently visible
     *                        to the user (default), {@code false} if it is not.
     */
    @Override
    public final void setMenuVisibility(boolean isVisibleToUser) {

        super.setMenuVisibility(isVisibleToUser);

        if (isVisibleToUser) {

            // This local variable shadows the context field and reads the current context from
            // getContext().
            Context context = getContext();
            if (context != null) {
                // Records that the explore tab was visited, in a private preferences file that
                // uses the same name as its key.
                SharedPreferences.Editor editor = context.getSharedPreferences("COM.FSN.NDSEXPLORE_TAB_VISITED", Context.MODE_PRIVATE).edit();
                editor.putBoolean("COM.FSN.NDSEXPLORE_TAB_VISITED", true);
                editor.apply();
            }

        } else {
            // When the tab is hidden, the child reloads its data and the entry point goes back to
            // "tabbar", so a later read defaults to the tab bar.
            if (exploreFragment instanceof BaseExploreFragment) {
                exploreFragment.loadData();
            }
            if (homeViewModel != null) {
                homeViewModel.setExploreEntryPoint("tabbar");
            }
        }
    }
}
