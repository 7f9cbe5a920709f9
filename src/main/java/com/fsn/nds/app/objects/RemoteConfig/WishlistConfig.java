/*
 * Holds the wishlist settings read from remote config under the key wishlistConfig, which
 * getConfig fetches, with each field bound to its JSON key. Accessors return the stored values,
 * and field initializers supply the values kept for absent keys. showWishlistMenu combines the
 * accessibility mode with the user's login state and item count to decide whether the wishlist
 * menu is shown.
 */
package com.fsn.nds.app.objects.RemoteConfig;

import com.fsn.nds.app.objects.SharingNudgeConfig;
import com.fsn.nds.app.objects.SharingPopup;
import com.fsn.nds.infrastructure.RemoteConfigManager;
import com.google.gson.annotations.SerializedName;

public class WishlistConfig {

  @SerializedName("sharingCoachmark")
  private SharingNudgeConfig wishlistShareConfig;

  @SerializedName("isNewApi")
  private boolean isNewApi = true;

  @SerializedName("showMoveToBag")
  private boolean showMoveToBag = true;

  @SerializedName("priceDropAnimationCount")
  private int priceDropAnimationCount = 2;

  @SerializedName("showPriceDropViewOnWishlist")
  private boolean showPriceDropViewOnWishlist;

  @SerializedName("wishlistTitleText")
  private String wishlistTitleText = "Wishlist";

  @SerializedName("showWishlistIconOnPlpProducts")
  private boolean showWishlistIconOnPlpProducts;

  @SerializedName("showPriceView")
  private boolean showPriceView = true;

  @SerializedName("wishlistAccessibilityMode")
  private int wishlistAccessibilityMode;

  @SerializedName("sharingPopup")
  private SharingPopup sharingPopup;

  public static WishlistConfig getConfig() {
    // Passes this class and the wishlistConfig key to RemoteConfigManager, which does the lookup
    // and parsing.
    return RemoteConfigManager.fetchObject(WishlistConfig.class, "wishlistConfig");
  }

  public int getPriceDropAnimationCount() {
    return this.priceDropAnimationCount;
  }

  public SharingPopup getSharingPopup() {
    return this.sharingPopup;
  }

  @WishlistHeaderVisibilityMode
  public int getWishlistAccessibilityMode() {
    return this.wishlistAccessibilityMode;
  }

  public SharingNudgeConfig getWishlistShareConfig() {
    return this.wishlistShareConfig;
  }

  public String getWishlistTitleText() {
    return this.wishlistTitleText;
  }

  public boolean isNewApi() {
    return this.isNewApi;
  }

  public boolean isShowPriceDropViewOnWishlist() {
    return this.showPriceDropViewOnWishlist;
  }

  public void setPriceDropAnimationCount(int priceDropAnimationCount) {
    this.priceDropAnimationCount = priceDropAnimationCount;
  }

  public void setShowPriceDropViewOnWishlist(boolean showPriceDropViewOnWishlist) {
    this.showPriceDropViewOnWishlist = showPriceDropViewOnWishlist;
  }

  public boolean showMoveToBag() {
    return this.showMoveToBag;
  }

  public boolean showPriceView() {
    return this.showPriceView;
  }

  public boolean showWishlistIconOnPlpProducts() {
    return this.showWishlistIconOnPlpProducts;
  }

  /**
   * Mode 1 shows the menu for everyone, mode 2 only for logged-in users, and mode 3 for logged-in
   * users with at least one item. Mode 0 and any unlisted mode hide it. For example, mode 3 with a
   * logged-in user and 0 items returns false.
   */
  public boolean showWishlistMenu(boolean isLoggedInUser, int wishlistItemCount) {
    switch (getWishlistAccessibilityMode()) {
      case 1:
        return true;
      case 2:
        return isLoggedInUser;
      case 3:
        return isLoggedInUser && wishlistItemCount > 0;
    }
    return false;
  }


  /**
   * Names the mode values that showWishlistMenu switches on as the literals 0 to 3; the annotation
   * also marks getWishlistAccessibilityMode.
   */
  public @interface WishlistHeaderVisibilityMode {
    int HIDE = 0;
    int VISIBLE_FOR_ALL_USERS = 1;
    int VISIBLE_FOR_LOGGED_IN_USER_ONLY = 2;
    int VISIBLE_FOR_LOGGED_IN_USER_WITH_SINGLE_ITEM = 3;
  }
}
