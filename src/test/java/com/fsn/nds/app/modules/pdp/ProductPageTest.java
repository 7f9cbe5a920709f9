package com.fsn.nds.app.modules.pdp;

import static com.fsn.nds.app.modules.cart.CartTest.texts;
import static com.fsn.nds.app.modules.cart.CartTest.waitFor;
import static com.fsn.nds.app.modules.home.myaccount.AccountTest.tapShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.fsn.nds.R;
import com.fsn.nds.StartApp;
import com.fsn.nds.app.modules.pdp.edd.view.widget.Edd;
import com.fsn.nds.app.modules.pdp.fragments.ProductDescriptionFragment;
import com.fsn.nds.app.routes.ScreenRouter;
import com.fsn.nds.app.routes.deeplink.DeeplinkTest;
import com.fsn.nds.app.widgets.widget.input.impl2.NFEdittext;
import com.fsn.nds.infrastructure.RemoteConfigManager;
import com.fsn.nds.stubserver.StubServer;
import com.fsn.rateandreview.ui.review_gallery.ReviewImageGalleryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;


/**
 * The product page, opened from a link to the shop's web, shows the product from the server with its offers,
 * recommendations, rating and policies; it shares the product's link, its image opens the zoom screen, and Add to bag
 * puts it in the bag; its A+ section and size guide open.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ProductPageTest {

    @Before
    public void showReviewsAndDelivery() {
        // The shop's remote config turns the page's review section and delivery estimate on (the stand-in has no server
        // to fetch it from).
        RemoteConfigManager.getDefaults().put("pdpConfig", "{\"showReviewSection\": true, \"sizeChartRevamp\": {\"enabled\": true,"
                + " \"showSizeMeasurementLabel\": true, \"sizeSelectorBottomSheetNewUI\": true, \"attributesCount\": 2}}");
        RemoteConfigManager.getDefaults().put("eddConfig", "{\"eddV2Enabled\": true, \"pdp\": true}");
        // Each test's app start registers these defaults, with the test's own, as a new process does.
        RemoteConfigManager.initialized = false;
    }

    @Test
    public void productPageShowsTheProductAndSharesAndZoomsIt() throws Exception {
        StartApp.startServer();
        StartApp.follow(StartApp.launch(), false);
        Activity page = StartApp.open(DeeplinkTest.route("https://www.shop.example/p/1002", ProductDescriptionActivity.class.getName()));
        View root = page.getWindow().getDecorView();
        waitFor(() -> texts(root).contains("Floral Wrap Dress") && texts(root).contains("10% off with Shop Bank cards"));
        String shown = texts(root);
        assertTrue(shown, shown.contains("Linen Button Shirt") && shown.contains("1,599"));
        // The offers that apply to its price (1,599), and the other products of its category.
        assertTrue(shown, shown.contains("10% off with Shop Bank cards"));
        assertFalse(shown, shown.contains("No cost EMI"));
        assertTrue(shown, shown.contains("Similar products") && shown.contains("Floral Wrap Dress") && !shown.contains("Oxford Cotton Shirt"));
        // Scrolled to as a user scrolls, the brand, name and price lie inside the window, above Add to bag.
        androidx.core.widget.NestedScrollView scroll = page.findViewById(R.id.scroll_view);
        int y = 0;
        for (View v = page.findViewById(R.id.btn_designer_name); v != scroll; v = (View) v.getParent()) y += v.getTop();
        scroll.scrollTo(0, y);
        StartApp.settle(500);
        Rect window = onScreen(root), button = onScreen(page.findViewById(R.id.btn_primary_action));
        assertTrue(button + " in " + window, window.contains(button));
        for (int id : new int[] {R.id.btn_designer_name, R.id.txt_product_title, R.id.price_view_2}) {
            Rect shownAt = onScreen(page.findViewById(id));
            assertTrue(shownAt + " in " + window, !shownAt.isEmpty() && window.contains(shownAt));
            assertTrue(shownAt + " above " + button, shownAt.bottom <= button.top);
        }
        // The product-specific data: the rating of its three reviews (5, 4, 4) and the top written one.
        waitFor(() -> texts(root).contains("3 Ratings"));
        assertTrue(texts(root), texts(root).contains("4.3") && texts(root).contains("Lovely fabric") && texts(root).contains("Asha")
                && texts(root).contains("Soft linen, true to size."));

        // Share: a chooser over an ACTION_SEND of the product's link.
        shadowOf(page).clickMenuItem(R.id.action_share);
        Intent chooser = StartApp.waitForNextScreen(5_000);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Linen Button Shirt https://www.shop.example/p/1002", send.getStringExtra(Intent.EXTRA_TEXT));

        // A tap on the gallery's image opens the zoom screen on the product's image.
        View gallery = page.findViewById(R.id.image_viewer);
        waitFor(() -> gallery.findViewById(R.id.image_view) != null);
        gallery.findViewById(R.id.image_view).performClick();
        Intent zoom = StartApp.waitForNextScreen(5_000);
        assertEquals(ProductZoomActivity.class.getName(), zoom.getComponent().getClassName());
        ProductZoomActivity zoomScreen = (ProductZoomActivity) StartApp.open(zoom);
        assertEquals(1, zoomScreen.mediaViewPager.getAdapter().getCount());
        assertEquals("https://images.shop.example/p/1002.jpg", zoomScreen.mediaList.get(0).getImageUrl());

        // The product has no sizes: Add to bag adds it, and the button then opens the bag, which holds it.
        TextView addToBag = page.findViewById(R.id.btn_primary_action);
        assertEquals("Add to bag", addToBag.getText().toString());
        assertTrue(addToBag.isEnabled());
        addToBag.performClick();
        waitFor(() -> "View bag".contentEquals(addToBag.getText()));
        addToBag.performClick();
        Activity bag = StartApp.open(com.fsn.nds.app.modules.search.SearchTest.next(com.fsn.nds.app.modules.cart.v3.view.activity.CartActivity.class));
        waitFor(() -> texts(bag.getWindow().getDecorView()).contains("Linen Button Shirt"));
        assertTrue(texts(bag.getWindow().getDecorView()), texts(bag.getWindow().getDecorView()).contains("Linen Button Shirt"));
    }

    /**
     * The shop's policies, a policy's tap opening its page, and the delivery estimate: a pincode the shop doesn't
     * deliver to is refused, one it does shows its days and city.
     */
    @Test
    public void pincodeCheckShowsTheDeliveryEstimate() throws Exception {
        StartApp.startServer();
        StartApp.follow(StartApp.launch(), false);
        Activity page = StartApp.open(DeeplinkTest.route("https://www.shop.example/p/1002", ProductDescriptionActivity.class.getName()));
        View root = page.getWindow().getDecorView();
        waitFor(() -> texts(root).contains("Linen Button Shirt"));
        // The shop's policies (the product's ecomPolicyData) with their texts.
        waitFor(() -> texts(root).contains("Cash on delivery available"));
        assertTrue(texts(root), texts(root).contains("Easy 15 days return and exchange"));
        // A tap on the returns policy opens its page in a web sheet.
        androidx.recyclerview.widget.RecyclerView policies = ((Edd) page.findViewById(R.id.edd_view)).getBinding().policiesList;
        for (int i = 0; i < policies.getChildCount(); i++) {
            if (texts(policies.getChildAt(i)).contains("Easy 15 days")) policies.getChildAt(i).performClick();
        }
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog sheet = ShadowDialog.getLatestDialog();
        String html = shadowOf((WebView) sheet.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("Return or exchange an unworn item within 15 days of delivery."));
        sheet.dismiss();
        NFEdittext pincode = ((Edd) page.findViewById(R.id.edd_view)).getBinding().pincodeInput;
        pincode.setText("110001");
        pincode.getEditText().onEditorAction(EditorInfo.IME_ACTION_DONE);
        waitFor(() -> texts(root).contains("unable to deliver here"));
        assertTrue(texts(root), texts(root).contains("Sorry, we're temporarily unable to deliver here"));
        pincode.setText("560038");
        pincode.getEditText().onEditorAction(EditorInfo.IME_ACTION_DONE);
        waitFor(() -> texts(root).contains("Delivery in 3 days"));
        assertTrue(texts(root), texts(root).contains("Delivery in 3 days") && texts(root).contains("To 560038, Bengaluru"));
    }

    /** A product with a hero image: its A+ section turns clickable once the A+ content arrives and opens it in a sheet. */
    @Test
    public void aPlusSectionOpensTheBrandsContent() throws Exception {
        StartApp.startServer();
        StartApp.follow(StartApp.launch(), false);
        Activity page = StartApp.open(DeeplinkTest.route("https://www.shop.example/p/1001", ProductDescriptionActivity.class.getName()));
        View sections = page.findViewById(R.id.recycler_view_sections);
        waitFor(() -> sections.findViewById(R.id.root_layout) != null && sections.findViewById(R.id.root_layout).isClickable());
        sections.findViewById(R.id.root_layout).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(texts(sheet.getWindow().getDecorView()), texts(sheet.getWindow().getDecorView()).contains("From the brand"));
        String html = shadowOf((WebView) sheet.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("Made for long summer days"));
    }

    /** A product in sizes: its size rows and the Size Guide link, which opens the product's guide page. */
    @Test
    public void sizeGuideOpensWithItsRows() throws Exception {
        StartApp.startServer();
        StartApp.follow(StartApp.launch(), false);
        Activity page = StartApp.open(DeeplinkTest.route("https://www.shop.example/p/1001", ProductDescriptionActivity.class.getName()));
        TextView link = page.findViewById(R.id.txt_refer_size_guide);
        waitFor(link::isShown);
        assertEquals("Size Guide", link.getText().toString());
        androidx.recyclerview.widget.RecyclerView sizes = page.findViewById(R.id.r_size_list);
        assertEquals(3, sizes.getAdapter().getItemCount());
        // Add to bag with no size picked opens the size sheet: a tap on L shows its measurements, and its Add to bag adds it.
        TextView addToBag = page.findViewById(R.id.btn_primary_action);
        addToBag.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog sheet = ShadowDialog.getLatestDialog();
        androidx.recyclerview.widget.RecyclerView chips = sheet.findViewById(R.id.recycler_view);
        waitFor(() -> chips.getChildCount() == 3);
        tapSize(chips, "L");
        assertEquals("Bust 38 in • Waist 32 in", ((TextView) sheet.findViewById(R.id.tv_measurements_label)).getText().toString());
        sheet.findViewById(R.id.add_to_bag_btn).performClick();
        waitFor(() -> !sheet.isShowing());
        // On the page, a tap on L shows its measurements too, and the button knows L is in the bag.
        waitFor(() -> sizes.getChildCount() == 3 && !sizes.hasPendingAdapterUpdates());
        tapSize(sizes, "L");
        TextView label = page.findViewById(R.id.tv_measurements_label);
        waitFor(() -> label.isShown() && label.length() > 0 && "View bag".contentEquals(addToBag.getText()));
        assertEquals("Bust 38 in • Waist 32 in", label.getText().toString());
        assertEquals("View bag", addToBag.getText().toString());
        // A tap on M, which is not in the bag, shows M's measurements and turns the button back to Add to bag.
        waitFor(() -> !sizes.hasPendingAdapterUpdates());
        tapSize(sizes, "M");
        waitFor(() -> "Add to bag".contentEquals(addToBag.getText()));
        assertEquals("Bust 36 in • Waist 30 in", label.getText().toString());
        link.performClick();
        WebView web = StartApp.open(StartApp.waitForNextScreen(5_000)).findViewById(R.id.webView);
        waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
        assertEquals("https://www.shop.example/size-guide/1001", shadowOf(web).getLastLoadedUrl());
    }

    /** Once a pincode's estimate shows, the delivery widget's Change opens the sheet that asks for another pincode. */
    @Test
    public void deliveryChangeOpensThePincodeSheet() throws Exception {
        StartApp.startServer();
        StartApp.follow(StartApp.launch(), false);
        Activity page = StartApp.open(DeeplinkTest.route("https://www.shop.example/p/1002", ProductDescriptionActivity.class.getName()));
        View root = page.getWindow().getDecorView();
        waitFor(() -> texts(root).contains("Linen Button Shirt"));
        Edd edd = page.findViewById(R.id.edd_view);
        NFEdittext pincode = edd.getBinding().pincodeInput;
        pincode.setText("560038");
        pincode.getEditText().onEditorAction(EditorInfo.IME_ACTION_DONE);
        waitFor(() -> texts(root).contains("To 560038, Bengaluru") && edd.getBinding().changeButton.isShown());
        tapShown(edd.getBinding().changeButton);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog sheet = ShadowDialog.getLatestDialog();
        View shown = sheet.getWindow().getDecorView();
        assertTrue(texts(shown), texts(shown).contains("Enter pincode"));
        assertTrue(((Edd) sheet.findViewById(R.id.eddView)).getBinding().pincodeInput.isShown());
    }

    /** Where the view lies on the screen. */
    static Rect onScreen(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    /** Taps the size chip (the row's chip takes the tap, not the row) named size. */
    private static void tapSize(androidx.recyclerview.widget.RecyclerView sizes, String size) {
        for (int i = 0; i < sizes.getChildCount(); i++) {
            if (texts(sizes.getChildAt(i)).trim().equals(size)) sizes.getChildAt(i).findViewById(R.id.txt_size).performClick();
        }
    }

    /**
     * An out-of-stock product's page offers Notify me; for a guest it asks for an e-mail, whose Proceed stays
     * off while the e-mail is malformed, and the typed one is kept by the server for the product.
     */
    @Test
    public void outOfStockProductsNotifyMeKeepsTheGuestsEmail() throws Exception {
        // The shop's default config: no delivery estimate.
        RemoteConfigManager.getDefaults().remove("eddConfig");
        StubServer server = StartApp.startServer();
        StartApp.follow(StartApp.launch(), false);
        Activity page = StartApp.open(DeeplinkTest.route("https://www.shop.example/p/1003", ProductDescriptionActivity.class.getName()));
        TextView notify = page.findViewById(R.id.btn_primary_action);
        waitFor(() -> "Notify me".contentEquals(notify.getText()));
        assertEquals("Notify me", notify.getText().toString());
        tapShown(notify);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(texts(sheet.getWindow().getDecorView()), texts(sheet.getWindow().getDecorView()).contains("We will email you when it is back in stock"));
        EditText email = sheet.findViewById(R.id.ed_email_address);
        email.setText("shopper@mail");
        assertFalse(sheet.findViewById(R.id.btn_proceed).isEnabled());
        email.setText("shopper@mail.example");
        tapShown(sheet.findViewById(R.id.btn_proceed));
        waitFor(() -> !server.shop().notifyRequests("1003").isEmpty());
        assertEquals(java.util.Collections.singleton("shopper@mail.example"), server.shop().notifyRequests("1003"));
    }

    /** The page of a product that no review names shows no review section once its reviews have come. */
    @Test
    public void productWithoutRatingsShowsNoReviewSection() throws Exception {
        StartApp.startServer();
        StartApp.follow(StartApp.launch(), false);
        Activity page = StartApp.open(DeeplinkTest.route("https://www.shop.example/p/1001", ProductDescriptionActivity.class.getName()));
        waitFor(() -> ((androidx.fragment.app.FragmentActivity) page).getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof ProductDescriptionFragment && ((ProductDescriptionFragment) f).getTopReviews() != null));
        assertEquals(View.GONE, page.findViewById(R.id.review_section).getVisibility());
    }

    /** The buyers' photos of a product's reviews show in the review section; its view-all icon opens their gallery. */
    @Test
    public void buyersPhotosShowAndOpenTheirGallery() throws Exception {
        StartApp.startServer();
        StartApp.follow(StartApp.launch(), false);
        Activity page = StartApp.open(DeeplinkTest.route("https://www.shop.example/p/1002", ProductDescriptionActivity.class.getName()));
        android.view.ViewGroup strip = page.findViewById(R.id.allReviewsImagesLayout);
        waitFor(() -> strip.getChildCount() > 0);
        // Asha's review names one picture.
        assertEquals(1, strip.getChildCount());
        assertTrue(texts(page.getWindow().getDecorView()), texts(page.getWindow().getDecorView()).contains("Buyer photos"));
        View icon = page.findViewById(R.id.ivViewAllImages);
        assertTrue(icon.isShown() && icon.isEnabled());
        while (shadowOf(page.getApplication()).getNextStartedActivity() != null) ;
        icon.performClick();
        Intent gallery = StartApp.waitForNextScreen(5_000);
        assertEquals(ReviewImageGalleryActivity.class.getName(), gallery.getComponent().getClassName());
    }

    /** A product the shop doesn't have: the page shows its error state with a retry. */
    @Test
    public void unknownProductShowsTheErrorState() throws Exception {
        StartApp.startServer();
        Activity home = StartApp.follow(StartApp.launch(), false);
        Activity page = StartApp.open(ScreenRouter.createProductDescriptionByIdWithPositionIntent(
                (androidx.fragment.app.FragmentActivity) home, "9999", null, -1, null));
        View root = page.getWindow().getDecorView();
        waitFor(() -> texts(root).contains("Something went wrong"));
        String shown = texts(root);
        assertTrue(shown, shown.contains("Something went wrong") && shown.contains("Retry"));
    }
}
