/*
 * Base activity that builds the shared action-bar menu and opens the search, cart, notification
 * and wishlist screens. Subclasses answer the shouldShow* questions and prepareMenuItems, which
 * onCreateOptionsMenu reads to set item visibility and attach listeners to the badge buttons. The
 * activity stays registered on the default EventBus from onCreate to onDestroy, so cart update
 * events refresh the badge held in cartButton. Guest wishlist access goes through a login screen
 * or bottom sheet with request code 913. That result, arriving directly or through the headless
 * ActivityResultForwarder fragment, lands in onActivityResult, which then opens the wishlist.
 */
package com.fsn.nds.app.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Toast;

import androidx.appcompat.widget.TooltipCompat;
import androidx.fragment.app.Fragment;

import com.fsn.nds.R;
import com.fsn.nds.app.LoginPopupHelper;
import com.fsn.nds.app.analytics.EventTracker;
import com.fsn.nds.app.analytics.GoogleAnalyticsEvents;
import com.fsn.nds.app.analytics.mixpanel.MixpanelEvents;
import com.fsn.nds.app.analytics.pages.PageTrackingData;
import com.fsn.nds.app.events.SearchEvent;
import com.fsn.nds.app.modules.authentication.v2.view.dialogs.revampcontainer.LoginBottomSheetFactory;
import com.fsn.nds.app.modules.authentication.v2.viewmodel.AuthViewModelProvider;
import com.fsn.nds.app.modules.orders.DispatchRunnable;
import com.fsn.nds.app.modules.plp.follow.FollowViewModelAccessor;
import com.fsn.nds.app.objects.RemoteConfig.AppConfig;
import com.fsn.nds.app.objects.RemoteConfig.SearchConfig;
import com.fsn.nds.app.objects.User;
import com.fsn.nds.app.routes.AppScreen;
import com.fsn.nds.app.routes.CartScreenRouter;
import com.fsn.nds.app.routes.ScreenRouter;
import com.fsn.nds.app.utils.activities.NdsBaseActivity;
import com.fsn.nds.app.widgets.ActionBarBadgeButton;
import com.fsn.nds.infrastructure.RemoteConfigManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Subclasses must supply search, cart and saved-posts visibility plus prepareMenuItems;
 * notification, wishlist and share default to hidden.
 */
public abstract class MenuHelperActivity extends NdsBaseActivity implements MarkerInterface {
  /**
   * Badge buttons stay null until onCreateOptionsMenu runs, which is why setCartBadgeCount checks
   * cartButton first.
   */
  public ActionBarBadgeButton cartButton;
  public ActionBarBadgeButton savedPostsButton;
  public ActionBarBadgeButton notificationButton;
  public Animation pageAnimation;

  public MenuItem searchItem;
  public MenuItem savedPostsItem;
  public MenuItem wishlistItem;

  public static final int DEFAULT_ACTION = 0;

  /**
   * When both handler and pendingTask are set, onDestroy removes the task so it cannot run after
   * the activity is gone.
   */
  public Handler handler;
  public DispatchRunnable pendingTask;

  public abstract boolean shouldShowSearch();

  public abstract boolean shouldShowCart();

  public abstract void prepareMenuItems();

  public abstract boolean shouldShowSavedPosts();

  public boolean shouldShowNotification() {
    return false;
  }

  public boolean shouldShowWishlist() {
    return false;
  }

  public boolean shouldShowShare() {
    return false;
  }

  public int getDefaultTabIndex() {
    return 0;
  }

  public void onReady() {}

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Registration lets onUpdateCartEvent receive events, and onDestroy unregisters so the default
    // bus keeps no reference afterwards.
    EventBus.getDefault().register(this);
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.home, menu);

    // Every id looked up here must exist in R.menu.home. The four items whose action views are
    // cast below must use ActionBarBadgeButton, otherwise getActionView or the cast fails.
    searchItem = menu.findItem(R.id.action_search);
    MenuItem overflowItem = menu.findItem(R.id.action_overflow);
    MenuItem notificationItem = menu.findItem(R.id.action_notification);
    MenuItem cartItem = menu.findItem(R.id.action_shopping_cart);
    MenuItem shareItem = menu.findItem(R.id.action_share);
    savedPostsItem = menu.findItem(R.id.action_show_saved_posts);
    wishlistItem = menu.findItem(R.id.action_wishlist);

    cartButton = (ActionBarBadgeButton) cartItem.getActionView();
    savedPostsButton = (ActionBarBadgeButton) savedPostsItem.getActionView();
    notificationButton = (ActionBarBadgeButton) notificationItem.getActionView();
    ActionBarBadgeButton overflowButton = (ActionBarBadgeButton) overflowItem.getActionView();

    searchItem.setVisible(shouldShowSearch());
    cartItem.setVisible(shouldShowCart());
    // prepareMenuItems runs before the notification, share, saved-posts and wishlist visibility
    // calls, so any visibility it sets on those four items is overwritten.
    prepareMenuItems();
    overflowItem.setVisible(false);
    notificationItem.setVisible(shouldShowNotification());
    shareItem.setVisible(shouldShowShare());
    savedPostsItem.setVisible(shouldShowSavedPosts());
    wishlistItem.setVisible(shouldShowWishlist());

    // The badge count, tooltip and click handling are set up only for a visible cart. The listener
    // attaches itself to cartButton in its constructor, so the new object need not be kept.
    if (cartItem.isVisible()) {
      refreshCartBadge();
      TooltipCompat.setTooltipText(cartButton, "View bag");
      new CartBadgeClickListener(this, cartButton);
    }

    // Index 0 selects openSearch in MenuItemClickListener; the wishlist's index 1 falls to its
    // default branch, openWishlist.
    searchItem.setOnMenuItemClickListener(new MenuItemClickListener(this, 0));

    if (overflowItem.isVisible()) {
      refreshCartBadge();
      TooltipCompat.setTooltipText(overflowButton, "Menu");
      new OverflowMenuListener(this, overflowButton);
    }

    if (notificationItem.isVisible()) {
      new MenuNavigationListener(this, notificationButton);
    }

    new MenuDismissListener(this, savedPostsButton);

    if (wishlistItem.isVisible()) {
      wishlistItem.setOnMenuItemClickListener(new MenuItemClickListener(this, 1));
    }

    return true;
  }

  @Override
  public void onPause() {
    super.onPause();
  }

  @Override
  public void onDestroy() {
    // Unregisters and drops the pending callback before super.onDestroy, so no event or posted
    // task reaches a destroyed activity.
    EventBus.getDefault().unregister(this);
    if (handler != null && pendingTask != null) {
      handler.removeCallbacks(pendingTask);
    }
    super.onDestroy();
  }

  /**
   * MAIN thread mode delivers on the UI thread, so the badge view can be updated from events
   * posted on any thread.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onUpdateCartEvent(SearchEvent event) {
    refreshCartBadge();
  }

  public void openSearch() {
    // The search term stays null when there is no current page state.
    String searchTerm = null;
    PageTrackingData.PageState pageState = getCurrentPageMeta();
    if (pageState != null) {
      searchTerm = pageState.getMeta().get("search-activity-search-term");
    }
    SearchConfig config =
        (SearchConfig) RemoteConfigManager.getCachedConfig(SearchConfig.class, "searchConfig");
    Intent searchIntent;
    // With remote search config enabled, a Mixpanel query-page event is sent and the intent keeps
    // its own flags. Otherwise setFlags replaces them with NEW_TASK and CLEAR_TOP, so an existing
    // search activity in the task is brought forward and the activities above it are finished.
    if (config != null && config.isSearchDNenabled()) {
      MixpanelEvents.trackSearchQueryPage(
          (EventTracker.PageType) getCurrentPage(), EventTracker.PageType.SearchQueryPage);
      searchIntent = ScreenRouter.createSearchIntent(this, searchTerm, false, pageState);
    } else {
      searchIntent =
          ScreenRouter.createSearchIntent(this, searchTerm, false, pageState)
              .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }
    startActivity(searchIntent);
  }

  public void openCart() {
    // The analytics event is skipped when the current page is unknown, but the cart still opens,
    // with a null previous page.
    EventTracker.PageType pageType = (EventTracker.PageType) getCurrentPage();
    if (pageType != null) {
      GoogleAnalyticsEvents.sendEvent(
          GoogleAnalyticsEvents.GaCategory.Cart.getCategoryName(),
          GoogleAnalyticsEvents.GaAction.CartButtonClick.getEventName(),
          pageType.getPageName());
    }
    EventTracker.PageType prevEventPage = (EventTracker.PageType) getCurrentPage();
    startActivity(CartScreenRouter.createCartIntent(this, prevEventPage));
  }

  public void openNotifications() {
    EventTracker.PageType pageType = (EventTracker.PageType) getCurrentPage();
    startActivity(
        AppScreen.NotificationScreen.getIntent(this).putExtras(addPreviousPage(pageType)));
  }

  public void openWishlist() {

    // Only guest users go through login first; every other status opens the wishlist directly.
    if (User.getInstance(this).getUserStatus() == User.UserLoginStatus.LoggedInAsGuest) {

      AppConfig appConfig =
          RemoteConfigManager.fetchObject(AppConfig.class, "appConfig");
      // Popup login needs both a cached app config and the helper's wishlist flag; otherwise a
      // full login activity is started with request code 913.
      boolean isPopupLoginEnabled =
          appConfig != null && LoginPopupHelper.isPopupLoginEnabled("wishlist");

      if (isPopupLoginEnabled) {
        com.google.android.material.bottomsheet.BottomSheetDialogFragment wishList =
            LoginBottomSheetFactory.createLoginSheet("wishlist");
        // The headless forwarder is looked up by tag and added only once, so repeated taps reuse
        // it. It is set as the sheet's target fragment and passes any result it receives to
        // onActivityResult.
        Fragment targetFragment = getSupportFragmentManager().findFragmentByTag("target");
        if (targetFragment == null) {
          targetFragment = new ActivityResultForwarder();
          getSupportFragmentManager()
              .beginTransaction()
              .add(targetFragment, "target")
              .commit();
        }
        // Request code 913 must match the wishlist branch in onActivityResult.
        wishList.setTargetFragment(targetFragment, 913);
        wishList.show(getSupportFragmentManager(), "");

      } else {
        startActivityForResult(
            ScreenRouter.createDisposableLoginIntent(
                this, (EventTracker.PageType) getCurrentPage(), "wishlist"),
            913);
      }
    } else {
      startActivity(
          ScreenRouter.createWishListIntent(this, (EventTracker.PageType) getCurrentPage(), false));
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only RESULT_OK results act: 912 opens the order web screen and 913 completes the guest
    // wishlist login. Cancelled results and other codes are ignored.
    if (resultCode == Activity.RESULT_OK && requestCode == 912) {
      startActivity(
          ScreenRouter.createOrderWebIntent(this, (EventTracker.PageType) getCurrentPage()));
    } else if (resultCode == Activity.RESULT_OK && requestCode == 913) {

      // Login success is reported and follow data refreshed before the wishlist screen is started.
      new AuthViewModelProvider().getAuthViewModel(this).onLoginSuccess();

      new FollowViewModelAccessor().getViewModel(this).refresh();

      startActivity(
          ScreenRouter.createWishListIntent(this, (EventTracker.PageType) getCurrentPage(), false));
    }
  }

  // Hands results delivered to this headless fragment back to the hosting activity.
  public static class ActivityResultForwarder extends Fragment {
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // A detached fragment has no activity and drops the result; the cast assumes the host is a
      // MenuHelperActivity.
      if (getActivity() != null) {
        ((MenuHelperActivity) getActivity()).onActivityResult(requestCode, resultCode, data);
      }
    }
  }

  /**
   * Reads the cart quantity from the User singleton; a null user leaves the badge unchanged.
   */
  public final void refreshCartBadge() {
    User user = User.getInstance(this);
    if (user != null) {
      setCartBadgeCount(user.getCartQuantity());
    }
  }

  public void setCartBadgeCount(int count) {
    if (cartButton != null) {
      cartButton.setBadgeCount(count);
    }
  }

  /**
   * Base for badge listeners. The constructor registers only the click listener and leaves
   * tooltipText null, and subclasses supply onClick.
   */
  public abstract static class TooltipBadgeListener
      implements View.OnLongClickListener, View.OnClickListener {
    public final View anchorView;
    public final String tooltipText;

    public TooltipBadgeListener(final ActionBarBadgeButton actionBarBadgeButton) {
      this.anchorView = actionBarBadgeButton;
      this.tooltipText = null;
      actionBarBadgeButton.setOnClickListener(this);
    }

    /**
     * If the anchor's vertical midpoint is above the visible frame's height, the toast sits
     * top-right with its right edge under the anchor's centre. For example, screen width 1080,
     * anchor x 960 and width 96 give an x offset of 1080 - 960 - 48 = 72. Otherwise the toast is
     * centred at the bottom. Both cases offset y by the anchor height, and returning true consumes
     * the press.
     */
    @Override
    public final boolean onLongClick(View v) {
      final int[] screenPos = new int[2];
      final Rect displayFrame = new Rect();
      final View anchorView = this.anchorView;
      anchorView.getLocationOnScreen(screenPos);
      anchorView.getWindowVisibleDisplayFrame(displayFrame);
      final Context context = anchorView.getContext();
      final int width = anchorView.getWidth();
      final int height = anchorView.getHeight();
      final int midy = screenPos[1] + height / 2;
      final int screenWidth =
          context.getResources()
              .getDisplayMetrics()
              .widthPixels;

      Toast toast = Toast.makeText(context, tooltipText, Toast.LENGTH_SHORT);
      if (midy < displayFrame.height()) {
        toast.setGravity(Gravity.TOP | Gravity.RIGHT, screenWidth - screenPos[0] - width / 2, height);
      } else {
        toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, height);
      }
      toast.show();

      return true;
    }
  }
}
