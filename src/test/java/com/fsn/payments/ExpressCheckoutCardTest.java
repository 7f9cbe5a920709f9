package com.fsn.payments;

import static com.fsn.payments.PaymentScreenTest.answerGateway;
import static com.fsn.payments.PaymentScreenTest.expressCheckoutSheet;
import static com.fsn.payments.PaymentScreenTest.find;
import static com.fsn.payments.PaymentScreenTest.get;
import static com.fsn.payments.PaymentScreenTest.pump;
import static com.fsn.payments.PaymentScreenTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.fsn.nds.StartApp;

import com.fsn.nds.app.modules.cart.CartTest;
import com.fsn.nds.app.modules.cart.v3.view.activity.CartActivity;
import com.fsn.nds.app.modules.cart.v3.view.fragment.CartFragment;
import com.fsn.nds.stubserver.Shop;
import com.fsn.payments.enums.PaymentMethods;
import com.fsn.payments.infrastructure.navigation.Navigator;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import in.pellalor.pgwrapper.SavedCardLayout;

/**
 * Express checkout by a saved card (user 5002 of shop.json, whose saved way to pay is a VISA credit card, its
 * bank and cash on delivery recommended only by a test's call; a class of its own: the payment clients are built once
 * per process, with the first signed-in user's settings).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h2400dp")
public class ExpressCheckoutCardTest {

    /** The cash on delivery order empties the cart on the server: the next test's cart has its chinos again. */
    @After
    public void refillCart() throws Exception {
        PaymentScreenTest.cartQuantity("tok-5002-ravi", "2002", 1);
    }

    /**
     * The sheet shows the card the server recommends; its pay button opens the CVV page, which refuses a short CVV;
     * with the CVV the order is created and paid by the saved card, which the gateway stand-in declines.
     */
    @Test
    public void expressCheckoutPaysSavedCardAfterCvvDeclined() throws Exception {
        CartActivity cart = expressCheckoutSheet("5002", "Ravi", "tok-5002-ravi", "addr-2", "Credit Card 1111");
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(texts(sheet), texts(sheet).contains("1,979"));
        // Laid out at the phone's width, its rows lie one below another: the amount, the address, the card, the pay button.
        View content = sheet.findViewById(R.id.contentLayout);
        content.measure(View.MeasureSpec.makeMeasureSpec(cart.getResources().getDisplayMetrics().widthPixels, View.MeasureSpec.EXACTLY), 0);
        content.layout(0, 0, content.getMeasuredWidth(), content.getMeasuredHeight());
        int[] rows = {R.id.textQuickPay, R.id.addressFirstLine, R.id.recommendedPaymentTitle, R.id.btnSwipeToPay};
        for (int i = 1; i < rows.length; i++) {
            View above = content.findViewById(rows[i - 1]);
            assertTrue(above.getHeight() > 0 && content.findViewById(rows[i]).getTop() >= above.getBottom());
        }
        // The address line takes its colour from the theme's swatch attributes: it shows (not transparent).
        TextView address = content.findViewById(R.id.addressFirstLine);
        assertEquals(cart.getColor(R.color.black), address.getCurrentTextColor());
        sheet.findViewById(R.id.actionBtn).performClick();
        CartTest.waitFor(() -> find(sheet, SavedCardLayout.class) != null);
        SavedCardLayout card = find(sheet, SavedCardLayout.class);
        assertNotNull("no CVV page", card);
        assertTrue(texts(sheet), texts(sheet).contains("Credit Card\n1111"));
        // A VISA card's CVV has 3 digits: a short one is refused on the page.
        card.getCvvEditText().setText("12");
        sheet.findViewById(R.id.submitOtp).performClick();
        pump(1_000);
        assertEquals("Invalid CVV", String.valueOf(card.getCvvLayout().getError()));
        // With its CVV the order is created and paid by the saved card: the gateway stand-in declines, the sheet
        // closes and the cart tells of the failure; the order stays unpaid.
        card.getCvvEditText().setText("123");
        answerGateway(cart, sheet.findViewById(R.id.submitOtp));
        CartTest.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(cart.getString(R.string.payment_default_failure_msg), ShadowToast.getTextOfLatestToast());
        String orders = get(Shop.API + "order/list", "tok-5002-ravi");
        assertTrue(orders, orders.contains("\"paymentStatus\":\"failed\",\"paymentMode\":\"cc\""));
    }

    /**
     * With CVV-less payment on and the saved card eligible for it, the sheet holds the card itself with the RBI note,
     * and its pay button pays the card without the CVV page: the gateway stand-in declines.
     */
    @Test
    public void cvvLessSavedCardPaidWithoutCvvDeclined() throws Exception {
        StartApp.startServer().shop().savedCardsCvvLess("5002", true);
        try {
            CartActivity cart = expressCheckoutSheet("5002", "Ravi", "tok-5002-ravi", "addr-2", "Credit Card 1111",
                    "express_checkout_revamp", "true", "cvv_less_payment", "{\"enabled\":true}");
            View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            assertNotNull("no card in the sheet", find(sheet, SavedCardLayout.class));
            assertTrue(texts(sheet), texts(sheet).contains(cart.getString(R.string.saved_card_default_cvv_less_message)));
            int failed = failedCardOrders();
            answerGateway(cart, sheet.findViewById(R.id.actionBtn));
            CartTest.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
            assertEquals(cart.getString(R.string.payment_default_failure_msg), ShadowToast.getTextOfLatestToast());
            assertEquals(failed + 1, failedCardOrders());
        } finally {
            StartApp.startServer().shop().savedCardsCvvLess("5002", false);
        }
    }

    /** The sheet's address Change closes it and opens the address list; the address picked there is the cart's. */
    @Test
    public void addressChangeOpensAddressListPickBackToCart() throws Exception {
        CartActivity cart = expressCheckoutSheet("5002", "Ravi", "tok-5002-ravi", "addr-2", "Credit Card 1111");
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        ShadowDialog.getLatestDialog().findViewById(R.id.subtitleText).performClick();
        Intent list = StartApp.waitForNextScreen(20_000);
        assertNotNull("no address list", list);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        CartTest.pickAddress(cart, list, "Ravi Menon");
        CartTest.waitFor(() -> texts(cart.getWindow().getDecorView()).contains("Deliver to Ravi, 400050"));
        assertTrue(texts(cart.getWindow().getDecorView()), texts(cart.getWindow().getDecorView()).contains("Deliver to Ravi, 400050"));
    }

    /**
     * With the delay page on for credit cards, the CVV-less card's pay button first shows the amount and the card on
     * the delay page; when its countdown ends the card is paid, and the gateway stand-in declines.
     */
    @Test
    public void delayPageThenCvvLessCardPaidDeclined() throws Exception {
        StartApp.startServer().shop().savedCardsCvvLess("5002", true);
        try {
            CartActivity cart = expressCheckoutSheet("5002", "Ravi", "tok-5002-ravi", "addr-2", "Credit Card 1111",
                    "express_checkout_revamp", "true", "cvv_less_payment", "{\"enabled\":true}",
                    "express_checkout_delay_screen", "{\"enabled\":true,\"payment_modes\":{\"cc\":{\"enable\":true}}}");
            View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            int failed = failedCardOrders();
            shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
            sheet.findViewById(R.id.actionBtn).performClick();
            CartTest.waitFor(() -> sheet.findViewById(R.id.tvOrderAmount) != null);
            assertTrue(texts(sheet), texts(sheet).contains("₹1,979") && texts(sheet).contains("Credit Card 1111"));
            Intent gateway = StartApp.waitForNextScreen(20_000);
            assertNotNull("no gateway started", gateway);
            Activity razorpay = StartApp.open(gateway);
            shadowOf(cart).receiveResult(gateway, shadowOf(razorpay).getResultCode(), shadowOf(razorpay).getResultIntent());
            CartTest.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            assertEquals(failed + 1, failedCardOrders());
        } finally {
            StartApp.startServer().shop().savedCardsCvvLess("5002", false);
        }
    }

    /**
     * With the delay page on for net banking and the user's saved bank recommended (the test's call), the pay button
     * shows the amount and the bank on the delay page; when its countdown ends the bank's gateway page opens and
     * declines: the order stays unpaid.
     */
    @Test
    public void delayPageThenNetBankingDeclined() throws Exception {
        StartApp.startServer().shop().recommendSavedPaymentMethod("5002", "nb");
        try {
            CartActivity cart = expressCheckoutSheet("5002", "Ravi", "tok-5002-ravi", "addr-2", "ICICI Bank",
                    "express_checkout_revamp", "true",
                    "express_checkout_delay_screen", "{\"enabled\":true,\"payment_modes\":{\"nb\":{\"enable\":true}}}");
            View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
            sheet.findViewById(R.id.actionBtn).performClick();
            CartTest.waitFor(() -> sheet.findViewById(R.id.tvOrderAmount) != null);
            assertTrue(texts(sheet), texts(sheet).contains("₹1,979") && texts(sheet).contains("ICICI Bank"));
            Intent gateway = StartApp.waitForNextScreen(20_000);
            assertNotNull("no gateway started", gateway);
            Activity razorpay = StartApp.open(gateway);
            shadowOf(cart).receiveResult(gateway, shadowOf(razorpay).getResultCode(), shadowOf(razorpay).getResultIntent());
            CartTest.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
            String orders = get(Shop.API + "order/list", "tok-5002-ravi");
            assertTrue(orders, orders.contains("\"status\":\"Payment Pending\",\"paymentStatus\":\"failed\",\"paymentMode\":\"nb\""));
        } finally {
            StartApp.startServer().shop().recommendSavedPaymentMethod("5002", "cc");
        }
    }

    /**
     * With the delay page on for cash on delivery and it recommended (the test's call), the delay page shows the amount
     * with the shop's COD charge; when its countdown ends the order is placed with the charge and confirmed.
     */
    @Test
    public void delayPageThenCashOnDeliveryPlaced() throws Exception {
        StartApp.startServer().shop().recommendSavedPaymentMethod("5002", "cod");
        try {
            expressCheckoutSheet("5002", "Ravi", "tok-5002-ravi", "addr-2", "49",
                    "express_checkout_revamp", "true",
                    "express_checkout_delay_screen", "{\"enabled\":true,\"payment_modes\":{\"cod\":{\"enable\":true}}}");
            View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            assertTrue(texts(sheet), texts(sheet).contains(RuntimeEnvironment.getApplication().getString(R.string.cash_on_delivery_text)));
            shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
            sheet.findViewById(R.id.actionBtn).performClick();
            CartTest.waitFor(() -> sheet.findViewById(R.id.tvOrderAmount) != null);
            assertTrue(texts(sheet), texts(sheet).contains("₹2,028"));
            Intent after = StartApp.waitForNextScreen(20_000);
            assertNotNull("no confirmation screen started", after);
            assertEquals("NykaaOrderConfirmationScreen", after.getStringExtra("routes.containers.BaseFragmentContainerActivity.route"));
            String orders = get(Shop.API + "order/list", "tok-5002-ravi");
            assertTrue(orders, orders.contains("\"codCharges\":49,\"status\":\"Confirmed\",\"paymentStatus\":\"cod\",\"paymentMode\":\"cod\""));
        } finally {
            StartApp.startServer().shop().recommendSavedPaymentMethod("5002", "cc");
        }
    }

    /**
     * The delay page's other button leaves the sheet for the full payment page, with the cart's ways to pay and total;
     * the cart's view made again afterwards does not open it again.
     */
    @Test
    public void delayPageOtherButtonOpensPaymentPage() throws Exception {
        StartApp.startServer().shop().savedCardsCvvLess("5002", true);
        try {
            CartActivity cart = expressCheckoutSheet("5002", "Ravi", "tok-5002-ravi", "addr-2", "Credit Card 1111",
                    "express_checkout_revamp", "true", "cvv_less_payment", "{\"enabled\":true}",
                    "express_checkout_delay_screen", "{\"enabled\":true,\"payment_modes\":{\"cc\":{\"enable\":true}}}");
            View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
            sheet.findViewById(R.id.actionBtn).performClick();
            CartTest.waitFor(() -> sheet.findViewById(R.id.btnChangePaymentMode) != null);
            sheet.findViewById(R.id.btnChangePaymentMode).performClick();
            Intent next = StartApp.waitForNextScreen(10_000);
            assertNotNull("no payment page started", next);
            assertEquals("com.fsn.payments.main.fragment.FreshCheckoutFragment", next.getStringExtra(Navigator.EXTRA_FRAGMENT));
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            Activity pay = StartApp.open(next);
            pump(8_000);
            String shown = texts(pay.getWindow().getDecorView());
            for (String key : new String[]{"cc", "nb", "upi"}) {
                String title = pay.getString(PaymentMethods.parsePaymentMethodKey(key).getPaymentMethodTitle());
                assertTrue(title + " in:\n" + shown, shown.contains(title));
            }
            assertTrue(shown, shown.contains("₹1979"));
            // Back on the cart, its view made again (to the address step and back): the event is not handed on again.
            pay.finish();
            shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
            CartFragment fragment = (CartFragment) cart.getSupportFragmentManager().findFragmentById(R.id.nav_host)
                    .getChildFragmentManager().getPrimaryNavigationFragment();
            fragment.openCartScreen(null);
            CartTest.waitFor(() -> fragment.getView() == null);
            cart.onSupportNavigateUp();
            CartTest.waitFor(() -> fragment.getView() != null);
            assertNotNull(fragment.getView());
            assertNull(StartApp.waitForNextScreen(3_000));
        } finally {
            StartApp.startServer().shop().savedCardsCvvLess("5002", false);
        }
    }

    private static int failedCardOrders() throws Exception {
        return get(Shop.API + "order/list", "tok-5002-ravi").split("\"paymentStatus\":\"failed\",\"paymentMode\":\"cc\"", -1).length;
    }
}
