/*
 * Maps each named screen of the app to the Activity class that hosts it and, for container-style
 * screens, the Fragment class shown inside that activity. Callers pick a constant and call
 * getIntent to get an Intent that starts the activity and carries the constant's name as an extra,
 * which lets one shared host activity serve many screens. getFragmentInstance builds a fresh
 * fragment from the stored class by reflection. The three fields are set once in the constructor
 * and only read after that. Every constant is declared through the one- or two-argument
 * constructor, so the stored clear-stack default is false for all of them.
 */
package com.fsn.nds.app.routes;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.fsn.nds.app.NotifyFallbackFragment;
import com.fsn.nds.app.appupdate.view.AppUpdatePromptActivity;
import com.fsn.nds.app.modules.address.fragments.AddAddressFragment;
import com.fsn.nds.app.modules.address.fragments.AddressListFragment;
import com.fsn.nds.app.modules.address.fragments.EditAddressFragment;
import com.fsn.nds.app.modules.address.importaddress.presentation.addresslist.ImportAddressListActivity;
import com.fsn.nds.app.modules.address.v3.view.fragment.AddAddressFragment2;
import com.fsn.nds.app.modules.address.v3.view.fragment.AddAddressV2Fragment;
import com.fsn.nds.app.modules.address.v3.view.fragment.AddressListFragment2;
import com.fsn.nds.app.modules.address.v3.view.fragment.EditAddressCartFragment;
import com.fsn.nds.app.modules.adsplatform.AdPlatformLandingPageFragment;
import com.fsn.nds.app.modules.authentication.MobileModule.MobileNumberVerificationActivity;
import com.fsn.nds.app.modules.authentication.MobileModule.OtpVerificationFragment;
import com.fsn.nds.app.modules.authentication.nupi.presentation.editdetails.EditUserDetailsActivity;
import com.fsn.nds.app.modules.authentication.profile.OnBoardingProfileActivity;
import com.fsn.nds.app.modules.authentication.profile.OnBoardingSingleFormProfileFragment;
import com.fsn.nds.app.modules.authentication.v2.view.activity.DisposableOnBoardingActivity;
import com.fsn.nds.app.modules.authentication.v2.view.activity.LoginActivity;
import com.fsn.nds.app.modules.authentication.v2.view.activity.NupiFullScreenActivity;
import com.fsn.nds.app.modules.authentication.v2.view.activity.OnBoardingActivity;
import com.fsn.nds.app.modules.authentication.v2.view.activity.RevampedDisposableOnBoardingActivity;
import com.fsn.nds.app.modules.authentication.v2.view.activity.RevampedOnBoardingActivity;
import com.fsn.nds.app.modules.authentication.v2.view.activity.UserIdentityVerificationActivity;
import com.fsn.nds.app.modules.cart.v3.free_sample.presentation.CartFreeSampleActivity;
import com.fsn.nds.app.modules.cart.v3.view.activity.CartActivity;
import com.fsn.nds.app.modules.checkout.PaymentAwaitFragment;
import com.fsn.nds.app.modules.filters.v2.fragments.CouponFiltersFragment;
import com.fsn.nds.app.modules.filters.v2.fragments.FiltersFragment;
import com.fsn.nds.app.modules.filters.v2.fragments.ManualSearchFiltersFragment;
import com.fsn.nds.app.modules.filters.v2.fragments.OfferFiltersFragment;
import com.fsn.nds.app.modules.fitCode.FitCodeEntryFragment;
import com.fsn.nds.app.modules.fitCode.FitCodeWebViewFragment;
import com.fsn.nds.app.modules.giftcard.GiftCardActivity;
import com.fsn.nds.app.modules.giftcard.GiftCardWebFragment;
import com.fsn.nds.app.modules.giftcard.fragments.GiftCardPreviewFragment2;
import com.fsn.nds.app.modules.giftcard.fragments.GiftCardSuccessFragment;
import com.fsn.nds.app.modules.home.DeferredAppLinkAwareHomeActivity;
import com.fsn.nds.app.modules.home.HomeActivity;
import com.fsn.nds.app.modules.home.fragments.DynamicHomeFragment;
import com.fsn.nds.app.modules.home.fragments.HelpCenterFragment;
import com.fsn.nds.app.modules.home.fragments.HelpCenterFragment2;
import com.fsn.nds.app.modules.home.fragments.LiveChatFragment;
import com.fsn.nds.app.modules.home.fragments.SaleOfferFragment;
import com.fsn.nds.app.modules.home.myaccount.fragment.PriveLandingPageFragment;
import com.fsn.nds.app.modules.home.myaccount.myaddress.view.fragment.MyAddressFragment;
import com.fsn.nds.app.modules.home.myaccount.myaddress.view.fragment.MyAddressFragment2;
import com.fsn.nds.app.modules.home.myaccount.myprofile.view.activity.MyProfileActivity;
import com.fsn.nds.app.modules.home.widgets.NdnWrapperFragment;
import com.fsn.nds.app.modules.home.widgets.NoResultFragment;
import com.fsn.nds.app.modules.home.shop.v4.CategoryActivity;
import com.fsn.nds.app.modules.home.shop.v4.fragments.BrandsFragment;
import com.fsn.nds.app.modules.home.shop.v4.fragments.SearchBrandsFragment;
import com.fsn.nds.app.modules.home.shop.v4.fragments.ShopEmptyFragment;
import com.fsn.nds.app.modules.liveSession.LiveSessionContainerActivity;
import com.fsn.nds.app.modules.liveSession.LiveSessionWebFragment;
import com.fsn.nds.app.modules.notifications.NotificationsFragment;
import com.fsn.nds.app.modules.notifications.fragments.NotificationPreferenceFragment;
import com.fsn.nds.app.modules.orders.OrderWebViewFragment;
import com.fsn.nds.app.modules.orders.v2.fragments.PaymentResponseFragment;
import com.fsn.nds.app.modules.orders.v3.presentation.RevampOrderConfirmationActivity;
import com.fsn.nds.app.modules.pdp.ProductDescriptionActivity;
import com.fsn.nds.app.modules.pdp.ProductZoomActivity;
import com.fsn.nds.app.modules.pdp.fragments.ProductByIdFragment;
import com.fsn.nds.app.modules.pdp.fragments.ProductDescriptionFragment;
import com.fsn.nds.app.modules.personalization.fragments.OptInFragment;
import com.fsn.nds.app.modules.plp.ProductListActivity;
import com.fsn.nds.app.modules.plp.WishListMenuActivity;
import com.fsn.nds.app.modules.plp.bulk.CustomProductListFragment;
import com.fsn.nds.app.modules.plp.fragments.CouponOfferListingFragment;
import com.fsn.nds.app.modules.plp.fragments.FilterProductListFragment;
import com.fsn.nds.app.modules.plp.fragments.ImageSearchListingFragment;
import com.fsn.nds.app.modules.plp.fragments.OfferListingFragment;
import com.fsn.nds.app.modules.plp.fragments.ProductListFragment;
import com.fsn.nds.app.modules.plp.fragments.WidgetProductListFragment2;
import com.fsn.nds.app.modules.rateAndReview.ReviewSubmitFragment;
import com.fsn.nds.app.modules.rateAndReview.fragments.HomepageNudgeReviewFragment;
import com.fsn.nds.app.modules.rateAndReview.fragments.MyAccountsReviewFragment;
import com.fsn.nds.app.modules.rateAndReview.fragments.PendingReviewFragment;
import com.fsn.nds.app.modules.rateAndReview.fragments.RateReviewListFragment;
import com.fsn.nds.app.modules.recommendationWidgets.WidgetProductListFragment;
import com.fsn.nds.app.modules.search.view.activities.SearchActivity;
import com.fsn.nds.app.modules.search.view.fragments.ManualSearchResultsFragment;
import com.fsn.nds.app.modules.search.view.fragments.ManualSearchResultsVariantFragment;
import com.fsn.nds.app.modules.search.view.fragments.SearchFragment;
import com.fsn.nds.app.modules.search.view.fragments.SearchResultProductFragment;
import com.fsn.nds.app.modules.wallet.WalletFragment;
import com.fsn.nds.app.modules.wishlist.WishlistActivity;
import com.fsn.nds.app.modules.wishlist.fragments.WishlistFragment;
import com.fsn.nds.app.modules.wishlist.v2.fragment.ShareWishlistFragment;
import com.fsn.nds.app.modules.wishlist.v2.fragment.WishlistV2Fragment;
import com.fsn.nds.app.routes.containers.ToolbarFragmentContainerActivity;
import com.fsn.nds.app.routes.containers.ToolbarFragmentContainerActivity2;
import com.fsn.nds.app.routes.containers.ToolbarFragmentContainerActivityWithStepTracker;
import com.fsn.nds.app.routes.deeplink.navigators.NotificationListNavigatorActivity;
import com.fsn.nds.app.routes.deeplink.routers.NotificationRouterActivity;
import com.fsn.nds.app.splash.SplashScreenActivityV2;
import com.fsn.nds.app.utils.fragments.StaticPagesFragment;
import com.fsn.nds.app.utils.fragments.StaticPagesWebFragment;

import java.lang.reflect.InvocationTargetException;

/**
 * Constants built with only an activity class leave the fragment class null. Those with two
 * classes mostly reuse shared hosts such as ToolbarFragmentContainerActivity or
 * ProductListActivity. Renaming a constant changes the route string that getIntent writes, so any
 * code that reads that extra back by name must change with it.
 */
public enum AppScreen {
    Splash(SplashScreenActivityV2.class),
    /**
     * HomeScreen, DeferredAppLinkAwareHomeScreen and the two notification navigator screens
     * further down all pair DynamicHomeFragment with a different host activity, so which activity
     * class is stored decides what actually starts.
     */
    HomeScreen(HomeActivity.class, DynamicHomeFragment.class),
    DeferredAppLinkAwareHomeScreen(DeferredAppLinkAwareHomeActivity.class,DynamicHomeFragment.class),
    OfferHomeScreen(WishListMenuActivity.class, SaleOfferFragment.class),
    AdPlatformLandingScreen(WishListMenuActivity.class, AdPlatformLandingPageFragment.class),
    NdnWrapperScreen(WishListMenuActivity.class, NdnWrapperFragment.class),
    ProductDescriptionScreen(ProductDescriptionActivity.class, ProductDescriptionFragment.class),
    ProductDescriptionByIdScreen(ProductDescriptionActivity.class, ProductByIdFragment.class),
    AddressListScreen(ToolbarFragmentContainerActivityWithStepTracker.class, AddressListFragment.class),
    AddAddressScreen(ToolbarFragmentContainerActivityWithStepTracker.class, AddAddressFragment.class),
    EditAddressScreen(ToolbarFragmentContainerActivityWithStepTracker.class, EditAddressFragment.class),
    AddressListScreenNewUX(ToolbarFragmentContainerActivity2.class, AddressListFragment2.class),
    /**
     * OnErrorShippingAddressScreenNewUX below pairs the same host and fragment as this constant.
     * The two differ only in the name put into the intent extra, so a receiver that treats them
     * differently must do so by that name.
     */
    AddAddressScreenNewUX(ToolbarFragmentContainerActivityWithStepTracker.class, AddAddressFragment2.class),
    /**
     * Fully qualified because the simple name EditAddressFragment is already imported from the
     * older address.fragments package. The same holds for the AddAddressFragment reference in
     * MyAddAddressScreen.
     */
    EditAddressScreenNewUX(ToolbarFragmentContainerActivityWithStepTracker.class, com.fsn.nds.app.modules.address.v3.view.fragment.EditAddressFragment.class),
    AddAddressScreenV2NewUX(ToolbarFragmentContainerActivityWithStepTracker.class, AddAddressV2Fragment.class ),
    EditAddressScreenV2NewUX(ToolbarFragmentContainerActivityWithStepTracker.class, EditAddressCartFragment.class),
    OnErrorShippingAddressScreenNewUX (ToolbarFragmentContainerActivityWithStepTracker.class, AddAddressFragment2.class),
    /**
     * Single-class constant: fragmentClass stays null here, so getFragmentInstance must not be
     * called on it.
     */
    ImportAddressList(ImportAddressListActivity.class),
    MyAddressListScreen(ToolbarFragmentContainerActivity2.class, MyAddressFragment.class),
    MyAddAddressScreen(ToolbarFragmentContainerActivity2.class, com.fsn.nds.app.modules.home.myaccount.myaddress.view.fragment.AddAddressFragment.class),
    MyEditAddressScreen(ToolbarFragmentContainerActivity2.class, com.fsn.nds.app.modules.home.myaccount.myaddress.view.fragment.UpdateAddressFragment.class),
    MyEditInternatinalAddressScreen(ToolbarFragmentContainerActivity2.class, MyAddressFragment2.class),
    ProductListingScreen(ProductListActivity.class, ProductListFragment.class),
    ManualSearchResultsScreen(ProductListActivity.class, ManualSearchResultsFragment.class),
    SearchResultsListingScreen(ProductListActivity.class, SearchFragment.class),
    ImageSearchResultsListingScreen(ProductListActivity.class, ImageSearchListingFragment.class),
    CustomProductListingFragment(ProductListActivity.class, FilterProductListFragment.class),
    NewCollectionProductListingScreen(ProductListActivity.class, WidgetProductListFragment2.class),
    NewCollectionManualSearchResultsScreen(ProductListActivity.class, ManualSearchResultsVariantFragment.class),
    OfferProductListingScreen(ProductListActivity.class, OfferListingFragment.class),
    V2FilterScreen(ToolbarFragmentContainerActivity.class, FiltersFragment.class),
    V2ManualSearchResultsFilterScreen(ToolbarFragmentContainerActivity.class, ManualSearchFiltersFragment.class),
    V2CartOffersFilterScreen(ToolbarFragmentContainerActivity.class, OfferFiltersFragment.class),
    StaticPagesScreen(ToolbarFragmentContainerActivity.class, StaticPagesFragment.class),
    WebAuthenticationScreen(ToolbarFragmentContainerActivity.class, HelpCenterFragment.class),
    RewardsScreen(ToolbarFragmentContainerActivity.class, StaticPagesWebFragment.class),
    ProductZoomScreen(ProductZoomActivity.class),
    SearchScreen(SearchActivity.class),
    /**
     * Qualified to tell this v2 SearchActivity apart from the imported SearchActivity used by
     * SearchScreen just above.
     */
    SearchScreenV2(com.fsn.nds.app.modules.search.view.v2.activities.SearchActivity.class),
    WishListScreen(ToolbarFragmentContainerActivity.class, WishlistFragment.class),
    WishListScreenNewApi(WishlistActivity.class, WishlistV2Fragment.class),
    SearchResultProductDescriptionScreen(ProductDescriptionActivity.class, SearchResultProductFragment.class),
    OrderWebScreen(ToolbarFragmentContainerActivity.class, OrderWebViewFragment.class),
    NykaaOrderConfirmationScreen(ToolbarFragmentContainerActivity.class, PaymentResponseFragment.class),
    RevampOrderConfirmation(RevampOrderConfirmationActivity.class),
    NotificationNavigatorScreen(NotificationRouterActivity.class, DynamicHomeFragment.class),
    NotificationListNavigatorScreen(NotificationListNavigatorActivity.class, DynamicHomeFragment.class),
    NotificationScreen(ToolbarFragmentContainerActivity.class, NotificationsFragment.class),
    MyProfileFragment(MyProfileActivity.class),
    /**
     * MobileNumberScreen and LoginScreen both start LoginActivity with no fragment. Only the route
     * name written into the extra tells them apart.
     */
    MobileNumberScreen(LoginActivity.class),
    OnBoardingScreen(OnBoardingActivity.class),
    RevampedOnBoardingScreen(RevampedOnBoardingActivity.class),

    LoginScreen(LoginActivity.class),
    DisposableLoginScreen(DisposableOnBoardingActivity.class),
    RevampedDisposableLoginScreen(RevampedDisposableOnBoardingActivity.class),
    VerificationScreen(UserIdentityVerificationActivity.class),
    OtpVerificationScreen(MobileNumberVerificationActivity.class, OtpVerificationFragment.class),
    PaymentAwaitScreen(ToolbarFragmentContainerActivity.class, PaymentAwaitFragment.class),
    OptInOptionsScreen(ToolbarFragmentContainerActivity.class, OptInFragment.class),
    ReviewFormScreen(ToolbarFragmentContainerActivity.class, ReviewSubmitFragment.class),
    NudgeReviewFormScreen(ToolbarFragmentContainerActivity.class, HomepageNudgeReviewFragment.class),
    AccountReviewFormScreen(ToolbarFragmentContainerActivity.class, MyAccountsReviewFragment.class),
    FitCodeScreen(ToolbarFragmentContainerActivity.class, FitCodeEntryFragment.class),
    FitCodeWebViewScreen(ToolbarFragmentContainerActivity.class, FitCodeWebViewFragment.class),
    ChatScreen(ToolbarFragmentContainerActivity.class, LiveChatFragment.class),
    AppDownScreen(ToolbarFragmentContainerActivity.class, NotifyFallbackFragment.class),
    CartScreenV3(CartActivity.class),
    CartFreeSampleScreen(CartFreeSampleActivity.class),
    NupiScreen(NupiFullScreenActivity.class),
    EditImportDataScreen(EditUserDetailsActivity.class),
    HelpCenterScreen(ToolbarFragmentContainerActivity.class, HelpCenterFragment2.class),
    BrandScreen(ToolbarFragmentContainerActivity.class, BrandsFragment.class),
    SearchBrandsScreen(ToolbarFragmentContainerActivity.class, SearchBrandsFragment.class),
    WidgetProductListScreen(WishListMenuActivity.class, WidgetProductListFragment.class),
    CustomProductListScreen(WishListMenuActivity.class, CustomProductListFragment.class),
    LiveSessionWebView(LiveSessionContainerActivity.class, LiveSessionWebFragment.class),
    NotificationPreferenceScreen(ToolbarFragmentContainerActivity.class, NotificationPreferenceFragment.class),
    GiftCardPreviewScreen(ToolbarFragmentContainerActivity.class, GiftCardPreviewFragment2.class),
    GiftCardScreen(GiftCardActivity.class),
    GiftCardWebView(ToolbarFragmentContainerActivity.class, GiftCardWebFragment.class),
    GiftCardConfirmationScreen(ToolbarFragmentContainerActivity.class, GiftCardSuccessFragment.class),
    EmptyScreen(WishListMenuActivity.class, NoResultFragment.class),
    OnBoardingProfileSingleFormScreen(ToolbarFragmentContainerActivity.class, OnBoardingSingleFormProfileFragment.class),
    OnBoardingProfileMultiFormScreen(OnBoardingProfileActivity.class),
    PendingReviewListScreen(ToolbarFragmentContainerActivity.class, PendingReviewFragment.class),
    RateReviewListScreen(ToolbarFragmentContainerActivity.class, RateReviewListFragment.class),
    WalletWebView(ToolbarFragmentContainerActivity.class, WalletFragment.class),
    MegaMenuLandingPageScreen(CategoryActivity.class, ShopEmptyFragment.class),
    AppUpdateScreen(AppUpdatePromptActivity.class),
    ShareWishlistScreen(ToolbarFragmentContainerActivity.class, ShareWishlistFragment.class),
    PriveLandingScreen(WishListMenuActivity.class, PriveLandingPageFragment.class),
    CouponOfferProductsListingScreen(ProductListActivity.class, CouponOfferListingFragment.class),
    /**
     * The semicolon ends the constant list, and new screens go before it. No constant here passes
     * a clear-stack flag, so adding one that needs it means calling the three-argument
     * constructor.
     */
    V2CouponOffersFilterScreen(ToolbarFragmentContainerActivity.class, CouponFiltersFragment.class);

    /**
     * Target class of the explicit Intent built by getIntent; every constant supplies one.
     */
    private Class<? extends Activity> activityClass;
    /**
     * Whether the intent clears the task stack by default.
     */
    private boolean shouldClearStack;
    /**
     * Null for constants created with the one-argument constructor; read only by
     * getFragmentInstance.
     */
    private Class<? extends Fragment> fragmentClass;

    /**
     * Activity-only screens: no fragment and no stack clearing by default.
     */
    AppScreen(Class<? extends Activity> activityClass) {
        this(activityClass, null, false);
    }

    /**
     * Container screens: a host activity plus the fragment it shows, with the back stack kept by
     * default.
     */
    AppScreen(Class<? extends Activity> activityClass, Class<? extends Fragment> fragmentClass) {
        this(activityClass, fragmentClass, false);
    }

    /**
     * The only constructor that writes the fields, and the other two delegate here with
     * shouldClearStack false. Because no constant calls this one directly, that field is false for
     * each declared screen.
     */
    AppScreen(Class<? extends Activity> activityClass, Class<? extends Fragment> fragmentClass, boolean shouldClearStack) {
        this.activityClass = activityClass;
        this.shouldClearStack = shouldClearStack;
        this.fragmentClass = fragmentClass;
    }

    /**
     * Creates a new fragment on every call, so the caller owns the returned object and repeated
     * calls give separate fragments. If reflection fails with one of the caught exceptions, it
     * prints the stack trace and returns null, so callers must check for null before adding the
     * result to a fragment transaction.
     */
    public Fragment getFragmentInstance() {
        try {
            // fragmentClass must be non-null: a null raises NullPointerException, which none of
            // the catch clauses handle. getConstructors returns only public constructors, in no
            // guaranteed order, and newInstance is called with no arguments. This therefore works
            // when the first public constructor listed is the fragment's no-argument one.
            return (Fragment) fragmentClass.getConstructors()[0].newInstance();
        } catch (InstantiationException e) {
            // Thrown when the class is abstract or otherwise cannot be instantiated.
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            // Thrown when the chosen constructor is not accessible from this code.
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            // Wraps any exception thrown inside the fragment's own constructor; the real cause is
            // available from getCause.
            e.printStackTrace();
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
        // Reached only after one of the caught exceptions. The trace has been printed, but nothing
        // is rethrown, so the failure shows up to callers only as null.
        return null;
    }

    /**
     * Builds an explicit Intent for activityClass. The shouldClearStack parameter shadows the
     * field of the same name, so a caller can clear the stack for one launch even though each
     * constant's stored default is false.
     */
    public Intent getIntent(Context activity, boolean shouldClearStack) {
        Intent intent = new Intent(activity, activityClass);
        // With both flags set, the existing task is cleared and the started activity becomes its
        // root, so Back does not return to earlier screens. NEW_TASK also allows the intent to be
        // started from a non-activity Context such as the application context.
        if (shouldClearStack) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        // The constant's name, for example "AddressListScreen", is stored under this fixed key so
        // the started activity can recover which screen was requested, for instance with
        // AppScreen.valueOf. This is what separates constants that share the same activity and
        // fragment, such as LoginScreen and MobileNumberScreen.
        intent.putExtra("routes.containers.BaseFragmentContainerActivity.route", name());
        return intent;
    }

    /**
     * Uses the constant's stored default, which is false for each declared screen, so the current
     * back stack is kept. For example, HomeScreen.getIntent(ctx) yields an Intent for HomeActivity
     * with only the route extra "HomeScreen" and no added flags.
     */
    public Intent getIntent(Context activity) {
        return getIntent(activity, shouldClearStack);
    }
}
