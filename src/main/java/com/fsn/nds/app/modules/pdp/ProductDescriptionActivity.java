/*
 * Product page container activity. Its toolbar follows the PDP remote config's new-header flag:
 * with the flag on, it uses the global nav-up logo and a chevron home icon and hides share; with
 * it off, it shows share and a black back arrow. onCreate obtains the wishlist view model and
 * observes its item count, and the wishlist menu's visibility is read from that view model.
 */
package com.fsn.nds.app.modules.pdp;

import android.os.Bundle;
import android.view.View;

import com.fsn.imagesearch.TypedObserver;
import com.fsn.nds.R;
import com.fsn.nds.app.analytics.pages.LoginLocation;
import com.fsn.nds.app.analytics.pages.LoginLocationStore;
import com.fsn.nds.app.modules.home.adapters.ActionClickListener;
import com.fsn.nds.app.modules.wishlist.viewmodel.WishlistViewModelApi;
import com.fsn.nds.app.modules.wishlist.viewmodel.WishlistViewModelProvider;
import com.fsn.nds.app.routes.containers.ToolbarFragmentContainerMenuActivity;
import com.fsn.nds.app.utils.RemoteConfigs;

public class ProductDescriptionActivity extends ToolbarFragmentContainerMenuActivity {
  public static final int DEFAULT_POSITION = 0;
  public WishlistViewModelApi wishlistViewModel;

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    wishlistViewModel = new WishlistViewModelProvider().getWishlistViewModel(this);
    // The view model must be set here before any menu callback calls shouldShowWishlist, which
    // dereferences it.
    wishlistViewModel.getItemCount().observe(this, new TypedObserver(this, 28));
  }

  @Override
  public final void openWishlist() {
    String attribute = "wishlistIcon_topNav";
    // The top-nav wishlist icon on the product page is recorded as the last login location before
    // the parent's wishlist flow runs, so that flow finds it already set.
    LoginLocationStore.lastLocation = new LoginLocation("productDetailPage", attribute, null);
    super.openWishlist();
  }

  @Override
  public final void setupContainerToolbar() {
    super.setupContainerToolbar();
    // toolbarLogo may be null, so the logo is swapped only when it exists and the new header is
    // on.
    if (useNewHeader() && this.toolbarLogo != null) {
      this.toolbarLogo.setImageResource(R.drawable.ic_nav_up_global);
    }
  }

  @Override
  public final View.OnClickListener createLogoClickListener() {
    return new ActionClickListener(this, 9);
  }

  @Override
  public final boolean shouldShowShare() {
    return !this.useNewHeader();
  }

  @Override
  public final boolean shouldShowWishlist() {
    return this.wishlistViewModel.isWishlistMenuVisible();
  }

  @Override
  public final int getHomeIconResId() {
    return useNewHeader() ? R.drawable.ic_chevron_left_24dp : R.drawable.ic_arrow_back_black;
  }

  public final boolean useNewHeader() {
    RemoteConfigs.getPdpConfig();
    // The flag is looked up on every call rather than stored, so each toolbar decision reads the
    // current config.
    return RemoteConfigs.getPdpConfig().isNewHeaderEnabled();
  }
}
