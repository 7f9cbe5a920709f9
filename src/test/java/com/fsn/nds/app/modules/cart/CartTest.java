package com.fsn.nds.app.modules.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nds.R;
import com.fsn.nds.StartApp;
import com.fsn.nds.app.events.Event;
import com.fsn.nds.app.modules.cart.v3.coupon.model.Result;
import com.fsn.nds.app.modules.cart.v3.free_sample.domain.model.FreeSampleDataDTOList;
import com.fsn.nds.app.modules.cart.v3.free_sample.domain.model.FreeSampleProductData;
import com.fsn.nds.app.modules.cart.v3.free_sample.presentation.CartFreeSampleActivity;
import com.fsn.nds.app.modules.cart.v3.free_sample.presentation.CartFreeSampleViewModel;
import com.fsn.nds.app.modules.cart.v3.model.mapper.CartItemToProductMapper;
import com.fsn.nds.app.modules.cart.v3.model.mapper.ProductCartItem;
import com.fsn.nds.app.modules.cart.v3.object.CartItem2;
import com.fsn.nds.app.modules.cart.v3.object.CartResponse2;
import com.fsn.nds.app.modules.cart.v3.view.activity.CartActivity;
import com.fsn.nds.app.modules.cart.v3.view.fragment.CartFragment;
import com.fsn.nds.app.modules.cart.v3.view.fragment.CartFreeSampleBottomSheet;
import com.fsn.nds.app.modules.cart.v3.view.fragment.CouponFragment;
import com.fsn.nds.app.modules.cart.v3.view.fragment.ProductOffersBottomSheet;
import com.fsn.nds.app.modules.cart.v3.viewmodel.CartScreenViewModel;
import com.fsn.nds.app.modules.orders.OrderConfirmationTest;
import com.fsn.nds.app.objects.AddToBagPayload;
import com.fsn.nds.app.objects.Product;
import com.fsn.nds.app.objects.ShippingAddress;
import com.fsn.nds.app.objects.User;
import com.fsn.nds.app.objects.ViewModels.LoadingState;
import com.fsn.nds.app.routes.AppScreen;
import com.fsn.nds.databinding.CartListNotchBinding;
import com.fsn.nds.infrastructure.RemoteConfigManager;
import com.fsn.nds.infrastructure.api.GsonHelper;
import com.fsn.nds.stubserver.StubServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * CartActivity shows the signed-in user's cart from the server; add, change and remove change it there, the
 * free samples its total earns are picked on the sample screen, and a coupon the server accepts lowers its total.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class CartTest {

    @Test
    public void cartOfSignedInUserChangesOnServerAndScreen() throws Exception {
        StartApp.startServer();
        Activity splash = StartApp.launch();
        // User 5001 of shop.json (cart: one Oxford Cotton Shirt), stored as the OTP login's success does.
        CartActivity cart = openCart(splash, "{\"userId\":\"5001\",\"firstname\":\"Asha\",\"acessToken\":\"tok-5001-asha\"}");
        waitFor(() -> texts(cart.getWindow().getDecorView()).contains("Oxford Cotton Shirt"));
        CartScreenViewModel model = cart.getCartViewModel();
        assertTrue("items " + model.getTotalItems() + ": " + texts(cart.getWindow().getDecorView()), texts(cart.getWindow().getDecorView()).contains("Oxford Cotton Shirt"));
        assertEquals(1, model.getTotalItems());
        // The row shows the price (1,329) before the struck MRP (1,899).
        String shirtRow = texts(row(cart, "Oxford Cotton Shirt"));
        assertTrue(shirtRow, shirtRow.matches("(?s).*1,?329.*1,?899.*"));

        CartItem2 shirt = items(model).get(0);
        model.updateItemQuantity(2, shirt);
        waitFor(() -> model.getTotalItems() == 2);
        assertEquals(2, model.getTotalItems());
        // Over the stock (20) the server refuses and the cart stays.
        model.updateItemQuantity(21, items(model).get(0));
        waitFor(() -> false, 5_000);
        assertEquals(2, model.getTotalItems());

        // An add (as the cart's add-to-bag does) joins the shirts on the server and in the list.
        model.addToBag(new AddToBagPayload("2002", 1, null), "cart");
        waitFor(() -> texts(cart.getWindow().getDecorView()).contains("Slim Fit Chinos"));
        assertEquals(3, model.getTotalItems());

        // The row's cross opens the remove sheet; its Remove takes the shirt out on the server.
        row(cart, "Oxford Cotton Shirt").findViewById(R.id.btn_top_right_action).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_remove).performClick();
        waitFor(() -> !texts(cart.getWindow().getDecorView()).contains("Oxford Cotton Shirt"));
        assertEquals(1, items(model).size());
        assertFalse(texts(cart.getWindow().getDecorView()).contains("Oxford Cotton Shirt"));
        assertTrue(texts(cart.getWindow().getDecorView()).contains("Slim Fit Chinos"));
    }

    /** Free samples: the sample screen lists the samples of the rules the cart's total reaches; the chosen one is added on the server. */
    @Test
    public void freeSampleChosenJoinsCartOnServer() throws Exception {
        StartApp.startServer();
        Activity splash = StartApp.launch();
        // The remote config turns the cart's free samples on.
        RemoteConfigManager.getDefaults().put("cartConfig", "{\"enableFreeSample\": true}");
        RemoteConfigManager.getActiveRemoteConfig().setDefaultsAsync(RemoteConfigManager.getDefaults());
        CartActivity cart = openCart(splash, "{\"userId\":\"5001\",\"firstname\":\"Asha\",\"acessToken\":\"tok-5001-asha\"}");
        waitFor(() -> texts(cart.getWindow().getDecorView()).contains("free gift"));

        // The cart's free gift row (no sample in the bag yet) opens the sample screen.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        row(cart, "free gift").performClick();
        CartFreeSampleActivity screen = (CartFreeSampleActivity) StartApp.open(StartApp.waitForNextScreen(10_000));
        CartFreeSampleViewModel samples = screen.getViewModel();
        waitFor(() -> samples.getFreeSampleData() != null);
        // User 5001's bag (under 5,000 in every test here) reaches the 1,000 rule (two samples, one to pick), not the 5,000 one.
        List<FreeSampleDataDTOList> groups = samples.getFreeSampleData().getFreeSamplesDataDTOList();
        assertEquals(1, groups.size());
        List<FreeSampleProductData> offered = groups.get(0).getFreeSampleProductData();
        assertEquals("Cedar Beard Oil", offered.get(0).getProductTitle());
        assertEquals("Cedar Beard Oil", offered.get(0).getName());

        samples.addRemoveFreeSample(new ArrayList<>(List.of(offered.get(0))), false);
        waitFor(() -> samples.getFreeSampleData().getFreeSamplesDataDTOList().get(0).getClaimedCount() == 1);
        assertEquals(Integer.valueOf(2), samples.getFreeSampleData().getFreeSamplesDataDTOList().get(0).getFreeSampleProductData().get(0).getShowProductStatus());
        // A second pick of the same rule is refused.
        samples.addRemoveFreeSample(new ArrayList<>(List.of(offered.get(1))), false);
        waitFor(() -> samples.getItemsState().getValue() instanceof Result.Failure);
        assertTrue(samples.getCartRefetchNeeded());

        // Back in the cart (its refetch when the sample screen closes), the server counts the chosen sample.
        CartScreenViewModel bag = cart.getCartViewModel();
        bag.fetchCart();
        waitFor(() -> Integer.valueOf(1).equals(response(bag).getFreeSampleClaimedCount()));
        assertEquals(Integer.valueOf(1), response(bag).getFreeSampleClaimedCount());
    }

    /** A free gift the cart's total earns and no one picked: Proceed first asks, in a sheet, whether to go on without it. */
    @Test
    public void proceedWithAFreeGiftLeftAsksFirst() throws Exception {
        StartApp.startServer();
        Activity splash = StartApp.launch();
        // The question is turned on for this test alone: the other tests' Proceed goes on to the address step.
        Object config = RemoteConfigManager.getDefaults().put("cartConfig", "{\"enableFreeSample\": true, \"enableFreeGiftSelectionBottomSheet\": true}");
        RemoteConfigManager.getActiveRemoteConfig().setDefaultsAsync(RemoteConfigManager.getDefaults());
        try {
            // User 5003: the shirt, as 5001's cart, and no sample picked (another test picks 5001's).
            CartActivity cart = openCart(splash, "{\"userId\":\"5003\",\"firstname\":\"Neha\",\"acessToken\":\"tok-5003-neha\"}");
            waitFor(() -> texts(cart.getWindow().getDecorView()).contains("free gift"));
            assertTrue(cart.binding.proceedButton.isEnabled());
            cart.binding.proceedButton.performClick();
            androidx.fragment.app.FragmentManager sheets = cart.getSupportFragmentManager().findFragmentById(R.id.nav_host).getChildFragmentManager();
            waitFor(() -> sheets.findFragmentByTag("CartFreeSampleBottomSheet") != null
                    && sheets.findFragmentByTag("CartFreeSampleBottomSheet").getView() != null
                    && OrderConfirmationTest.composeTexts(sheets.findFragmentByTag("CartFreeSampleBottomSheet").getView()).contains("Skip"));
            CartFreeSampleBottomSheet sheet = (CartFreeSampleBottomSheet) sheets.findFragmentByTag("CartFreeSampleBottomSheet");
            String asked = OrderConfirmationTest.composeTexts(sheet.getView());
            assertTrue(asked, asked.contains("Proceed without freebies?") && asked.contains("You have 1 free gift available"));
            // Skip answers the cart (the sheet's result) and closes the sheet.
            Bundle[] answer = {null};
            sheets.setFragmentResultListener("CartFreeSampleBottomSheet.cta", cart, (key, result) -> answer[0] = result);
            OrderConfirmationTest.clickAfter(sheet.getView(), "Select Gift");
            waitFor(() -> answer[0] != null && sheets.findFragmentByTag("CartFreeSampleBottomSheet") == null);
            assertEquals(CartFreeSampleBottomSheet.Action.SkipSelected.INSTANCE, ((CartFreeSampleBottomSheet.Result) answer[0].getParcelable("CartFreeSampleBottomSheet.result")).getAction());
            assertEquals(null, sheets.findFragmentByTag("CartFreeSampleBottomSheet"));
        } finally {
            RemoteConfigManager.getDefaults().put("cartConfig", config);
            RemoteConfigManager.getActiveRemoteConfig().setDefaultsAsync(RemoteConfigManager.getDefaults());
        }
    }

    /** An item's offers sheet has one row for each offer it has details of, the available ones first, none left blank. */
    @Test
    public void anItemsOffersSheetShowsEachOfferOnce() throws Exception {
        StartApp.startServer();
        Activity splash = StartApp.launch();
        CartActivity cart = openCart(splash, "{\"userId\":\"5001\",\"firstname\":\"Asha\",\"acessToken\":\"tok-5001-asha\"}");
        CartItem2 item = (CartItem2) GsonHelper.getInstance().fromJson(CartItem2.class, "{\"offerCommunication\":{"
                + "\"availableOfferIds\":[7],\"appliedOfferIds\":[9],"
                + "\"availableOfferDetails\":{\"7\":{\"title\":\"Flat 10% off\"}},\"appliedOfferDetails\":{\"9\":{\"title\":\"Buy 2 get 1\"}}}}");
        ProductOffersBottomSheet sheet = new ProductOffersBottomSheet();
        Bundle args = new Bundle();
        args.putSerializable("bundle_offer", item.getDeliveryInfo());
        sheet.setArguments(args);
        sheet.show(cart.getSupportFragmentManager(), "OffersDialogFragment");
        waitFor(() -> sheet.getView() != null && texts(sheet.getView()).contains("Buy 2 get 1"));
        RecyclerView list = ((CartListNotchBinding) sheet.binding).recyclerView;
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(texts(list.getChildAt(0)), texts(list.getChildAt(0)).contains("Flat 10% off"));
        assertTrue(texts(list.getChildAt(1)), texts(list.getChildAt(1)).contains("Buy 2 get 1"));
    }

    /** A product wrapped for the cart (a widget's product) keeps its discount when mapped back, as the wishlist's tracking does. */
    @Test
    public void aWrappedProductMappedBackKeepsItsDiscount() {
        Product product = new Product();
        product.setDiscount("20");
        assertEquals("20", CartItemToProductMapper.toProduct(new ProductCartItem(product)).getDiscount());
    }

    /**
     * Coupons: the server checks a coupon's rule; one the bag is too small for is refused, an applied one lowers the
     * total. The cart then still follows the server, as the remove sheet's Move to wishlist shows.
     */
    @Test
    public void couponAppliedLowersCartTotal() throws Exception {
        StartApp.startServer();
        Activity splash = StartApp.launch();
        // User 5002 of shop.json (cart: one Slim Fit Chinos), whom no other test here changes.
        CartActivity cart = openCart(splash, "{\"userId\":\"5002\",\"firstname\":\"Ravi\",\"acessToken\":\"tok-5002-ravi\"}");
        CartScreenViewModel model = cart.getCartViewModel();
        waitFor(() -> model.getPayableAmount() > 0 && cart.findViewById(R.id.layout_coupon) != null);
        double total = model.getPayableAmount();

        // The coupon row opens the coupon page: its code field (the list's first row) and the coupons.
        cart.findViewById(R.id.layout_coupon).performClick();
        waitFor(() -> cart.getCurrentDestinationId() == R.id.couponFragment && texts(cart.getWindow().getDecorView()).contains("SHIRT200"));
        RecyclerView coupons = ((CouponFragment) cart.getSupportFragmentManager().findFragmentById(R.id.nav_host).getChildFragmentManager().getPrimaryNavigationFragment()).binding.couponList;
        assertTrue(coupons.getChildAt(0).findViewById(R.id.edittext).isShown());
        // A code typed in the field goes to the server with the field's Apply; one for bags of 5,000 or more is refused,
        // and the field shows why.
        ((TextView) coupons.getChildAt(0).findViewById(R.id.edittext)).setText("BIG15");
        coupons.getChildAt(0).findViewById(R.id.btn_right).performClick();
        waitFor(() -> texts(coupons.getChildAt(0)).contains("Add items worth 5000"));
        assertEquals(R.id.couponFragment, cart.getCurrentDestinationId());
        assertEquals("BIG15", ((TextView) coupons.getChildAt(0).findViewById(R.id.edittext)).getText().toString());
        assertTrue(texts(coupons.getChildAt(0)), coupons.getChildAt(0).findViewById(R.id.txt_message).isShown());
        assertEquals(total, model.getPayableAmount(), 0.0);
        assertEquals("", model.getAppliedCouponCode());

        ((TextView) coupons.getChildAt(0).findViewById(R.id.edittext)).setText("SHIRT200");
        coupons.getChildAt(0).findViewById(R.id.btn_right).performClick();
        // Applied, the page goes back to the cart, whose total drops by the coupon.
        waitFor(() -> cart.getCurrentDestinationId() == R.id.cartFragment && model.getPayableAmount() < total);
        assertEquals(R.id.cartFragment, cart.getCurrentDestinationId());
        // Its coupon row shows the code applied.
        waitFor(() -> cart.findViewById(R.id.layout_coupon) != null && texts(cart.findViewById(R.id.layout_coupon)).contains("SHIRT200"));
        assertTrue(texts(cart.findViewById(R.id.layout_coupon)), texts(cart.findViewById(R.id.layout_coupon)).matches("(?s)Coupon applied\nSHIRT200\n.*"));
        assertEquals(total - 200, model.getPayableAmount(), 0.0);
        assertEquals("SHIRT200", model.getAppliedCouponCode());

        // Back from the coupon page, the row's cross opens the remove sheet; its Move to wishlist takes the chinos out
        // of the cart (on the server and on the screen) into the wishlist.
        View cross = row(cart, "Slim Fit Chinos").findViewById(R.id.btn_top_right_action);
        assertTrue(cross.isShown() && cross.isEnabled());
        cross.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        View move = ShadowDialog.getLatestDialog().findViewById(R.id.btn_wishlist);
        assertTrue(move.isShown() && move.isEnabled());
        move.performClick();
        waitFor(() -> model.getTotalItems() == 0 && !texts(cart.getWindow().getDecorView()).contains("Slim Fit Chinos"));
        assertFalse(texts(cart.getWindow().getDecorView()).contains("Slim Fit Chinos"));
        CartResponse2 after = refetch(model);
        assertTrue(after.getItems() == null || after.getItems().isEmpty());
        assertEquals(1, new com.fsn.nds.app.modules.wishlist.viewmodel.WishlistViewModelProvider().getWishlistViewModel(cart).getItemCount().getValue());
    }

    /**
     * The cart's summary row (the server's breakup) and its bottom bar show what the bag costs; a coupon
     * applied on the coupon page lowers both, and the coupon row's Remove takes it off the server and puts them back.
     */
    @Test
    public void summaryAndBarFollowCouponAppliedAndRemoved() throws Exception {
        StartApp.startServer();
        Activity splash = StartApp.launch();
        // User 5004 of shop.json (cart: one Floral Wrap Dress, MRP 2,499 for 1,749), whom no other test here changes.
        CartActivity cart = openCart(splash, "{\"userId\":\"5004\",\"firstname\":\"Sara\",\"acessToken\":\"tok-5004-sara\"}");
        waitFor(() -> texts(cart.getWindow().getDecorView()).contains("Price details"));
        assertEquals("Price details\n₹1,749\nBag total\n₹2,499\nBag discount\n-₹750\nAmount to pay\n₹1,749\n", texts(row(cart, "Price details")));
        // The bottom bar's amount beside Proceed (the activity's own, not the fragment's hidden one of the same id).
        TextView bar = cart.binding.legacyPriceText;
        assertTrue(bar.isShown());
        assertEquals("₹1,749", bar.getText().toString());

        // The coupon page's field and Apply; back in the cart, the summary and the bar take the coupon off.
        View couponRow = cart.findViewById(R.id.layout_coupon);
        assertTrue(couponRow.isShown() && couponRow.isEnabled());
        couponRow.performClick();
        waitFor(() -> cart.getCurrentDestinationId() == R.id.couponFragment && texts(cart.getWindow().getDecorView()).contains("SHIRT200"));
        View field = ((CouponFragment) cart.getSupportFragmentManager().findFragmentById(R.id.nav_host).getChildFragmentManager().getPrimaryNavigationFragment()).binding.couponList.getChildAt(0);
        ((TextView) field.findViewById(R.id.edittext)).setText("SHIRT200");
        assertTrue(field.findViewById(R.id.btn_right).isShown() && field.findViewById(R.id.btn_right).isEnabled());
        field.findViewById(R.id.btn_right).performClick();
        waitFor(() -> cart.getCurrentDestinationId() == R.id.cartFragment && texts(cart.getWindow().getDecorView()).contains("Coupon discount"));
        assertEquals("Price details\n₹1,549\nBag total\n₹2,499\nBag discount\n-₹750\nAmount to pay\n₹1,549\nCoupon discount\n-₹200\n", texts(row(cart, "Price details")));
        assertEquals("₹1,549", bar.getText().toString());

        // The coupon row's Remove: the server drops the coupon, the row offers one again and the figures go back up.
        View remove = row(cart, "SHIRT200").findViewById(R.id.btn_secondary);
        assertTrue(remove.isShown() && remove.isEnabled());
        remove.performClick();
        waitFor(() -> texts(cart.getWindow().getDecorView()).contains("Apply coupon"));
        assertEquals("", refetch(cart.getCartViewModel()).getCouponCode());
        assertEquals("Price details\n₹1,749\nBag total\n₹2,499\nBag discount\n-₹750\nAmount to pay\n₹1,749\n", texts(row(cart, "Price details")));
        assertEquals("₹1,749", bar.getText().toString());
    }

    /** A coupon the cart answer already carries (applied elsewhere, on the server) is removed by the row's Remove. */
    @Test
    public void couponCarriedByCartRemovedFromRow() throws Exception {
        StubServer server = StartApp.startServer();
        // User 5005 of shop.json (cart: one Slim Fit Chinos, 1,979), whom no other test here changes, applied the
        // coupon in another session.
        java.net.HttpURLConnection apply = (java.net.HttpURLConnection) new java.net.URL(server.url("cartapi/v1/coupon/apply")).openConnection();
        apply.setRequestMethod("POST");
        apply.setDoOutput(true);
        apply.setRequestProperty("Authorization", "token tok-5005-divya");
        apply.setRequestProperty("Content-Type", "application/json");
        apply.getOutputStream().write("{\"couponCode\":\"SHIRT200\"}".getBytes());
        assertEquals(200, apply.getResponseCode());
        Activity splash = StartApp.launch();
        CartActivity cart = openCart(splash, "{\"userId\":\"5005\",\"firstname\":\"Divya\",\"acessToken\":\"tok-5005-divya\"}");
        waitFor(() -> texts(cart.getWindow().getDecorView()).contains("SHIRT200"));
        assertEquals("₹1,779", cart.binding.legacyPriceText.getText().toString());

        View remove = row(cart, "SHIRT200").findViewById(R.id.btn_secondary);
        assertTrue(remove.isShown() && remove.isEnabled());
        remove.performClick();
        waitFor(() -> texts(cart.getWindow().getDecorView()).contains("Apply coupon"));
        assertTrue(texts(cart.getWindow().getDecorView()).contains("Apply coupon"));
        assertEquals("", refetch(cart.getCartViewModel()).getCouponCode());
        assertEquals("₹1,979", cart.binding.legacyPriceText.getText().toString());
    }

    /** The cart's Proceed checks the bag and opens the address step, which shows the user's saved address. */
    @Test
    public void proceedOpensAddressStepWithUsersAddress() throws Exception {
        StartApp.startServer();
        Activity splash = StartApp.launch();
        CartActivity cart = openCart(splash, "{\"userId\":\"5001\",\"firstname\":\"Asha\",\"acessToken\":\"tok-5001-asha\"}");
        // The cart carries no address yet: the address step lists the user's saved ones for the order.
        Intent pick = proceedToAddressStep(cart);
        assertNotNull("the address step opened no address list", pick);
        // Picked on the list, the address comes back to the step, which sets it on the server's cart and shows it.
        pickAddress(cart, pick, "Asha Rao");
        assertTrue(texts(cart.getWindow().getDecorView()), texts(cart.getWindow().getDecorView()).contains("Deliver to Asha, 560038"));
        CartScreenViewModel model = cart.getCartViewModel();
        assertEquals("addr-1", refetch(model).getAddressDto().getAddressId());

        // An address that is not the user's is refused; the cart keeps the chosen one.
        ShippingAddress other = new ShippingAddress();
        other.setAddressId("addr-404");
        model.changeShippingAddress(other);
        waitFor(() -> state(model) == LoadingState.LOADING_FAILED);
        assertEquals(LoadingState.LOADING_FAILED, state(model));
        assertEquals("addr-1", refetch(model).getAddressDto().getAddressId());
        // The phone's back on the address step returns to the cart's view; the screen stays open.
        cart.getOnBackPressedDispatcher().onBackPressed();
        waitFor(() -> cart.getSupportFragmentManager().findFragmentById(R.id.nav_host).getChildFragmentManager().getPrimaryNavigationFragment() instanceof CartFragment);
        assertTrue(!cart.isFinishing() && cart.getCurrentDestinationId() == R.id.cartFragment && cart.getSupportFragmentManager().findFragmentById(R.id.nav_host).getChildFragmentManager().getPrimaryNavigationFragment().isResumed());
    }

    /** An address abroad, which has no delivery estimate: picked on the list, the address step shows it. */
    @Test
    public void addressAbroadIsShownOnAddressStep() throws Exception {
        StartApp.startServer();
        Activity splash = StartApp.launch();
        CartActivity cart = openCart(splash, "{\"userId\":\"5004\",\"firstname\":\"Sara\",\"acessToken\":\"tok-5004-sara\"}");
        pickAddress(cart, proceedToAddressStep(cart), "Sara Khan");
        String shown = texts(cart.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Deliver to Sara"));
    }

    /** Back from the address step, the row's quantity link opens the quantity sheet, whose pick reaches the server. */
    @Test
    public void quantitySheetAfterAddressStepChangesServerCart() throws Exception {
        StartApp.startServer();
        Activity splash = StartApp.launch();
        // User 5003 of shop.json (cart: one Oxford Cotton Shirt, no saved address), whom no other test here changes.
        CartActivity cart = openCart(splash, "{\"userId\":\"5003\",\"firstname\":\"Neha\",\"acessToken\":\"tok-5003-neha\"}");
        proceedToAddressStep(cart);
        cart.getOnBackPressedDispatcher().onBackPressed();
        waitFor(() -> cart.getCurrentDestinationId() == R.id.cartFragment && texts(cart.getWindow().getDecorView()).contains("Oxford Cotton Shirt"));

        // The row's "Qty" link (a clickable span of its size and quantity text) opens the quantity sheet.
        TextView qty = row(cart, "Oxford Cotton Shirt").findViewById(R.id.txt_qty_size_combined);
        assertTrue(qty.isShown() && qty.isEnabled());
        android.text.Spanned link = (android.text.Spanned) qty.getText();
        link.getSpans(0, link.length(), android.text.style.ClickableSpan.class)[0].onClick(qty);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        android.app.Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView options = sheet.findViewById(R.id.r_options);
        waitFor(() -> options.getChildCount() > 1);
        View two = options.getChildAt(1).findViewById(R.id.txt_item);
        assertEquals("2", ((TextView) two).getText().toString());
        assertTrue(two.isShown() && two.isEnabled());
        two.performClick();
        View confirm = sheet.findViewById(R.id.btn_confirm);
        assertEquals("Confirm", ((TextView) confirm).getText().toString());
        assertTrue(confirm.isShown() && confirm.isEnabled());
        confirm.performClick();
        CartScreenViewModel model = cart.getCartViewModel();
        waitFor(() -> model.getTotalItems() == 2);
        assertFalse(sheet.isShowing());
        assertEquals(2, refetch(model).getItems().get(0).getQuantity());
    }

    /** The cart as the server holds it now. */
    static CartResponse2 refetch(CartScreenViewModel model) throws InterruptedException {
        CartResponse2 before = response(model);
        model.fetchCart();
        waitFor(() -> response(model) != before);
        return response(model);
    }

    static Object state(CartScreenViewModel model) {
        return ((kotlin.Pair<?, ?>) ((Event<?>) model.getAddressEddState().getValue()).peekContent()).getFirst();
    }

    /**
     * Clicks the loaded cart's Proceed; returns, once the address step is shown, the address list it opens (null when
     * the cart already has its address, which the step then shows).
     */
    public static Intent proceedToAddressStep(CartActivity cart) throws Exception {
        waitFor(() -> cart.getCartViewModel().getTotalItems() > 0);
        boolean hasAddress = response(cart.getCartViewModel()).getAddressDto() != null;
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        cart.binding.proceedButton.performClick();
        waitFor(() -> cart.getCurrentDestinationId() == R.id.addressFragment);
        assertEquals(R.id.addressFragment, cart.getCurrentDestinationId());
        if (!hasAddress) return StartApp.waitForNextScreen(20_000);
        waitFor(() -> texts(cart.getWindow().getDecorView()).contains("Deliver to "));
        return null;
    }

    /** Opens the address list, picks the named address (its row, then Deliver here) and hands it back to the address step. */
    public static void pickAddress(CartActivity cart, Intent pick, String name) throws Exception {
        Activity list = StartApp.open(pick);
        waitFor(() -> texts(list.getWindow().getDecorView()).contains(name));
        RecyclerView rows = list.findViewById(R.id.r_address_list);
        View row = rows.getChildAt(0);
        assertTrue(texts(row), texts(row).contains(name));
        row.performClick();
        waitFor(() -> ((CompoundButton) rows.getChildAt(0).findViewById(R.id.rb_address)).isChecked());
        list.findViewById(R.id.btn_save).performClick();
        waitFor(list::isFinishing);
        Shadows.shadowOf(cart).receiveResult(pick, Shadows.shadowOf(list).getResultCode(), Shadows.shadowOf(list).getResultIntent());
        waitFor(() -> texts(cart.getWindow().getDecorView()).contains("Deliver to "));
    }

    /** Runs the main looper, letting the real background threads work, until the condition holds or 20 s pass. */
    public static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        waitFor(condition, 20_000);
    }

    public static void waitFor(java.util.function.BooleanSupplier condition, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end && !condition.getAsBoolean()) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    /** Stores the user as a login's success does (OtpVerificationFragment.onLoginSuccess). */
    public static User signIn(String userJson) {
        Application app = RuntimeEnvironment.getApplication();
        User user = (User) GsonHelper.getInstance().fromJson(User.class, userJson);
        user.setLoggedInMethod(app, User.LoggedInMethod.NDS);
        return User.getInstance(app);
    }

    /** The user signed in (signIn), then the cart screen opened for them from the started app. */
    static CartActivity openCart(Activity splash, String userJson) throws Exception {
        signIn(userJson);
        return (CartActivity) StartApp.open(AppScreen.CartScreenV3.getIntent(splash));
    }

    static CartResponse2 response(CartScreenViewModel model) {
        kotlin.Triple<?, ?, ?> value = (kotlin.Triple<?, ?, ?>) model.getCartLiveData().getValue();
        return (CartResponse2) value.getSecond();
    }

    static java.util.List<CartItem2> items(CartScreenViewModel model) {
        return response(model).getItems();
    }

    /** The shown row of the cart's list whose texts hold the text. */
    static View row(CartActivity cart, String text) {
        RecyclerView list = ((CartFragment) cart.getSupportFragmentManager().findFragmentById(R.id.nav_host).getChildFragmentManager().getPrimaryNavigationFragment()).binding.recyclerView;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        throw new AssertionError("no row shows " + text + ": " + texts(list));
    }

    /** The text of every shown TextView under the view, one a line. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view.getVisibility() != View.VISIBLE) return "";
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }
}
