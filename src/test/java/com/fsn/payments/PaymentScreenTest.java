package com.fsn.payments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fsn.nds.StartApp;
import com.fsn.nds.app.modules.cart.CartTest;
import com.fsn.nds.app.modules.cart.v3.view.activity.CartActivity;
import com.fsn.nds.app.objects.User;
import com.fsn.nds.app.routes.AppScreen;
import com.fsn.nds.infrastructure.api.GsonHelper;
import com.fsn.nds.infrastructure.api.response.PaymentResponse2;
import com.fsn.nds.stubserver.Shop;
import com.fsn.payments.enums.PaymentMethods;
import com.fsn.payments.infrastructure.navigation.Navigator;
import com.fsn.payments.widget_v2.CardPaymentWidgetV2;
import com.fsn.payments.widget_v2.CashPaymentWidgetV2;
import com.fsn.payments.widget_v2.EMIPaymentWidgetV2;
import com.fsn.payments.widget_v2.NetBankingPaymentWidget;
import com.fsn.payments.widget_v2.UpiPaymentWidget;
import com.fsn.payments.widget_v2.WalletPaymentWidget;
import com.fsn.payments.widget_v2.ZestMoneyPaymentWidgetV2;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

import in.pellalor.pgwrapper.FreshCardLayout;

/**
 * From the cart's checkout, the payment screen shows what the server gives for the signed-in user's cart
 * (user 5001 of shop.json: one Oxford Cotton Shirt at 1329, under the COD limit); a new card's checks refuse bad
 * input, and a valid card is paid only when the test has the gateway stand-in capture it; a net banking payment
 * is declined and the order stays unpaid (with the config's payment-failure revamp on, the failure sheet offers the
 * server's other ways to pay: cash on delivery picked there places the order, its other-ways row closes it; for a payment left in process at the bank, polled and its offer rolled back, cash on delivery places that same order, and one the bank settles while polled is confirmed); a UPI ID is checked, gets the server's UPI offer and its collect request is declined;
 * a UPI app picked in the UPI row is opened with the order's UPI link, and its answer leaves the order unpaid;
 * the offers row's sheet lists the server's offers, a picked one its details and terms link;
 * cash on delivery places the order with its charges; a Paytm wallet is linked by the OTP the server texts and pays
 * from its balance, a later checkout offering it as saved; CRED pay, for the server's CRED members, opens CRED's
 * checkout for the order, which stays unpaid and, back from CRED, fails; an EMI plan picked on the gateway's EMI
 * page (plans for the cart's total) is declined; ZestMoney (pay later) is paid only after the server finds the
 * number eligible, then declined; a linked wallet later pays from its saved row, and when short is topped up on
 * Paytm's add-money page first; Simpl, in the pay-later row, checks the number with the server and declines; a linked
 * Simpl account is a saved way to pay, checked and declined, and unlinked from the saved payments screen; ZestMoney in
 * the pay-later row refuses a number it has no account for and shows the server's ZestMoney offer, lowering the amount;
 * for an amount over both Simpl's and ZestMoney's limits the row says no pay-later option is left.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h2400dp") // a tall screen: every payment method row is laid out
public class PaymentScreenTest {

    @Test
    public void checkoutShowsServerMethodsAndTotal() throws Exception {
        Activity pay = checkout();
        String shown = texts(pay.getWindow().getDecorView());
        for (String key : new String[]{"cc", "nb", "cod"}) {
            String title = pay.getString(PaymentMethods.parsePaymentMethodKey(key).getPaymentMethodTitle());
            assertTrue(title + " in:\n" + shown, shown.contains(title));
        }
        assertTrue(shown, shown.contains("1,329") || shown.contains("1329"));
        // Price details: the bag discount's amount at the end of its label's line.
        TextView label = com.fsn.nds.app.modules.plp.ProductListTest.withText(pay.getWindow().getDecorView(), "Bag Discount");
        TextView amount = ((View) label.getParent()).findViewById(R.id.tvPaymentItemPrice);
        int[] labelAt = new int[2], amountAt = new int[2];
        label.getLocationOnScreen(labelAt);
        amount.getLocationOnScreen(amountAt);
        assertTrue(amount.getText() + " at " + amountAt[0] + "," + amountAt[1], amount.isShown() && "₹570".contentEquals(amount.getText())
                && amountAt[1] == labelAt[1] && amountAt[0] + amount.getWidth() == ((View) label.getParent()).getWidth() + labelAt[0]);
    }

    /** Closed, the payment page's rows stop taking the payment bus's events: the cash row, open then, stays open. */
    @Test
    public void aClosedPaymentPageRowsTakeNoMoreEvents() throws Exception {
        Activity pay = checkout();
        CashPaymentWidgetV2 cash = find(pay.getWindow().getDecorView(), CashPaymentWidgetV2.class);
        cash.select();
        pump(1_000);
        View open = cash.findViewById(R.id.linearLayoutBottomContainer);
        assertTrue("cash row not opened", open.isShown());
        ((androidx.fragment.app.FragmentActivity) pay).getSupportFragmentManager().beginTransaction().remove(page(pay)).commitNow();
        // Another page's collapse, and another row opened there.
        com.fsn.payments.infrastructure.eventbus.EventBus.getInstance().send(new com.fsn.payments.infrastructure.eventbus.events.CollapsePaymentMethodEvent(true));
        com.fsn.payments.infrastructure.eventbus.EventBus.getInstance().send(new com.fsn.payments.infrastructure.eventbus.events.ExpandCollapseEvent("nb", false, null, null));
        pump(500);
        assertEquals(View.VISIBLE, open.getVisibility());
    }

    @Test
    public void newCardChecksThenPaidWhenGatewayCaptures() throws Exception {
        Activity pay = checkout();
        CardPaymentWidgetV2 card = find(pay.getWindow().getDecorView(), CardPaymentWidgetV2.class);
        card.select();
        pump(1_000);
        FreshCardLayout form = card.getFreshCardLayout();
        fill(form, "4111 1111 1111 1112", "01/20", "12");
        card.getPaymentMethodBottomWidget().payButton.performClick();
        pump(1_000);
        assertFalse(form.allFieldsValid);
        assertEquals("Invalid card number", String.valueOf(form.getCardNumberLayout().getError()));
        assertNotNull(form.getExpiryEditText().getError());
        assertNotNull(form.getCvvEditText().getError());
        // A valid card, and this test's own call has the gateway stand-in capture the payment: the order is paid.
        form.getExpiryEditText().setText(""); // cleared before the new date is typed
        fill(form, "4111 1111 1111 1111", "12/30", "123");
        com.razorpay.Razorpay.successPaymentId = "pay_test_1";
        answerGateway(pay, card.getPaymentMethodBottomWidget().payButton);
        // The card is asked for the order's total, not for the wallet's balance.
        assertEquals(1329.0, com.fsn.payments.payment.CreateOrderAndProcessPayment.getInstance().getFinalPaymentAmount(), 0.001);
        Intent confirmation = confirmationScreen();
        PaymentResponse2 shown = (PaymentResponse2) confirmation.getSerializableExtra("payment_response");
        assertTrue(shown.getPaymentStatus(), "success".equalsIgnoreCase(shown.getPaymentStatus()));
        assertEquals("30", com.razorpay.Razorpay.lastPayload.getString("card[expiry_year]")); // the year typed, as the gateway reads it
        assertOrderShown(confirmation, "1329", "Debit / Credit Card");
        String orders = get(Shop.API + "order/list");
        assertTrue(orders, orders.contains("\"paymentStatus\":\"success\""));
        // Paid, the order took the cart's lines: the server's cart is empty.
        assertTrue(get(Shop.API + "carts/mine"), get(Shop.API + "carts/mine").contains("\"itemQuantity\":0"));
    }

    @Test
    public void nativeOtpCardPaymentDeclinesWrongOtp() throws Exception {
        Activity pay = checkout();
        CardPaymentWidgetV2 card = find(pay.getWindow().getDecorView(), CardPaymentWidgetV2.class);
        card.select();
        pump(1_000);
        // The server pays this BIN's cards server to server: the card service asks for the bank's OTP on the app's screen.
        fill(card.getFreshCardLayout(), "4000 0000 0000 0002", "12/30", "123");
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        card.getPaymentMethodBottomWidget().payButton.performClick();
        Intent next = StartApp.waitForNextScreen(10_000);
        assertNotNull("no OTP screen started", next);
        Activity otp = StartApp.open(next);
        pump(1_000);
        View screen = otp.getWindow().getDecorView();
        find(screen, in.pellalor.pgwrapper.presentation.cardotp.CardPinView.class).setText("123456", false);
        screen.findViewById(in.pellalor.pgwrapper.R.id.payButton).performClick();
        for (int i = 0; i < 50 && !texts(screen).contains("The OTP is incorrect"); i++) pump(200);
        assertTrue(texts(screen), texts(screen).contains("The OTP is incorrect"));
        assertFalse(otp.isFinishing());
        // The bank approves this test's own OTP: the OTP page ends and the pay screen finds the order paid.
        com.fsn.nds.stubserver.CardOtp.approvedOtp = "654321";
        find(screen, in.pellalor.pgwrapper.presentation.cardotp.CardPinView.class).setText("654321", false);
        pump(500); // the page takes one tap per half second
        screen.findViewById(in.pellalor.pgwrapper.R.id.payButton).performClick();
        for (int i = 0; i < 50 && !otp.isFinishing(); i++) pump(200);
        assertTrue(otp.isFinishing());
        shadowOf(pay).receiveResult(next, shadowOf(otp).getResultCode(), shadowOf(otp).getResultIntent());
        StartApp.settle(5_000);
        Intent after = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("NykaaOrderConfirmationScreen", after.getStringExtra("routes.containers.BaseFragmentContainerActivity.route"));
        String status = ((PaymentResponse2) after.getSerializableExtra("payment_response")).getPaymentStatus();
        assertTrue(status, "success".equalsIgnoreCase(status));
    }

    @Test
    public void savedCardPaymentAsksForOtpAndDeclinesWrongOne() throws Exception {
        Activity pay = checkout();
        // The user's saved card (shop.json savedCards) is of a native-OTP BIN: paid with its CVV, the bank asks for the OTP.
        com.fsn.payments.widget.CardSavedPaymentWidget card = find(pay.getWindow().getDecorView(), com.fsn.payments.widget.CardSavedPaymentWidget.class);
        assertNotNull("no saved card", card);
        card.select();
        pump(1_000);
        card.getSavedCardLayout().getCvvEditText().setText("123");
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        card.getBottomWidget().payButton.performClick();
        Intent next = StartApp.waitForNextScreen(10_000);
        assertNotNull("no OTP screen started", next);
        assertEquals("savedPaymentPage", next.getStringExtra("called_from_fresh_or_saved"));
        View screen = StartApp.open(next).getWindow().getDecorView();
        pump(1_000);
        find(screen, in.pellalor.pgwrapper.presentation.cardotp.CardPinView.class).setText("123456", false);
        screen.findViewById(in.pellalor.pgwrapper.R.id.payButton).performClick();
        for (int i = 0; i < 50 && !texts(screen).contains("The OTP is incorrect"); i++) pump(200);
        assertTrue(texts(screen), texts(screen).contains("The OTP is incorrect"));
    }

    @Test
    public void netBankingPaymentIsDeclined() throws Exception {
        Activity pay = checkout();
        NetBankingPaymentWidget bank = find(pay.getWindow().getDecorView(), NetBankingPaymentWidget.class);
        bank.select();
        pump(1_000);
        assertTrue("net banking row not opened", find(bank, com.fsn.payments.widget.PaymentMethodBottomWidget.class).payButton.isShown());
        assertTrue("no bank tiles", ((ViewGroup) bank.findViewById(R.id.recyclerViewTopBanks)).getChildCount() > 0);
        // The app's failure path: the order confirmation screen, showing the order's payment as failed.
        answerGateway(pay, find(bank, com.fsn.payments.widget.PaymentMethodBottomWidget.class).payButton);
        Intent confirmation = confirmationScreen();
        PaymentResponse2 shown = (PaymentResponse2) confirmation.getSerializableExtra("payment_response");
        assertTrue(shown.getPaymentStatus(), "failed".equalsIgnoreCase(shown.getPaymentStatus()));
        String orders = get(Shop.API + "order/list");
        assertTrue(orders, orders.contains("\"paymentStatus\":\"failed\""));
        assertEquals("HDFC", com.razorpay.Razorpay.lastPayload.getString("bank")); // the first bank, by Razorpay's code (PayU's is HDFB)
        assertOrderShown(confirmation, "1329", "Netbanking");
    }

    @Test
    public void declinedPaymentOffersFallbackModes() throws Exception {
        // The phone has the server's UPI app, and no UPI alert is out: the sheet offers that app too.
        installLinkApp(new android.content.ComponentName("in.org.npci.upiapp", "in.org.npci.upiapp.Pay"), "upi");
        Activity pay = checkout("payment_failure_revamp", "{\"enabled\":true}");
        androidx.fragment.app.DialogFragment sheet = failureSheet(pay);
        String shown = texts(sheet.requireDialog().getWindow().getDecorView());
        assertTrue(shown, shown.contains("in.org.npci.upiapp"));
        for (PaymentMethods mode : new PaymentMethods[]{PaymentMethods.CARD_CC, PaymentMethods.CASH_ON_DELIVERY}) {
            assertTrue(shown, shown.contains(pay.getString(mode.getPaymentMethodTitle())));
        }
        assertTrue(shown, shown.contains("These ways to pay work now"));
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // Cash on delivery picked on the sheet and paid: the cart is ordered again with it, placed and confirmed.
        tapRow(sheet, pay.getString(PaymentMethods.CASH_ON_DELIVERY.getPaymentMethodTitle()));
        find(sheet.requireDialog().getWindow().getDecorView(), android.widget.Button.class).performClick();
        confirmationScreen();
        assertTrue(get(Shop.API + "order/list"), get(Shop.API + "order/list").contains("\"status\":\"Confirmed\",\"paymentStatus\":\"cod\""));
    }

    /** The failure sheet's row for the other ways to pay closes it: back on the payment page, nothing ordered again. */
    @Test
    public void failureSheetOtherWaysReturnsToPaymentPage() throws Exception {
        Activity pay = checkout("payment_failure_revamp", "{\"enabled\":true}");
        androidx.fragment.app.DialogFragment sheet = failureSheet(pay);
        String orders = get(Shop.API + "order/list");
        tapRow(sheet, pay.getString(PaymentMethods.OTHERS.getPaymentMethodTitle()));
        for (int i = 0; i < 50 && sheet.isAdded(); i++) pump(200);
        assertFalse("failure sheet still shown", sheet.isAdded());
        String shown = texts(pay.getWindow().getDecorView());
        assertTrue(shown, shown.contains(pay.getString(PaymentMethods.NETBANKING.getPaymentMethodTitle())));
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(orders, get(Shop.API + "order/list"));
    }

    /**
     * A net banking payment left in process at the bank stays pending: with the offer rollback on, the page polls its
     * status for the server's polling time, then rolls its offer back and opens the sheet for a pending payment, whose
     * cash on delivery places that same order as COD (no new order), confirmed, the server's cart emptied.
     */
    @Test
    public void pendingPaymentSheetPlacesSameOrderOnDelivery() throws Exception {
        Activity pay = checkout("payment_failure_revamp", "{\"enabled\":true}", "payment_offer_rollback", "{\"enabled\":true}");
        com.razorpay.Razorpay.pendingPaymentId = "pay_pending_1";
        androidx.fragment.app.DialogFragment sheet = failureSheet(pay);
        String shown = texts(sheet.requireDialog().getWindow().getDecorView()), orders = get(Shop.API + "order/list");
        String order = orders.replaceAll("(?s).*\"orderId\":\"([^\"]+)\".*", "$1"); // the newest order: the net banking one
        assertTrue(shown, shown.contains("Payment pending") && "pending".equals(paymentStatus(order)));
        tapRow(sheet, pay.getString(PaymentMethods.CASH_ON_DELIVERY.getPaymentMethodTitle()));
        find(sheet.requireDialog().getWindow().getDecorView(), android.widget.Button.class).performClick();
        confirmationScreen();
        assertEquals("cod", paymentStatus(order));
        assertEquals(orders.split("orderId").length, get(Shop.API + "order/list").split("orderId").length);
        assertTrue(get(Shop.API + "carts/mine"), get(Shop.API + "carts/mine").contains("\"itemQuantity\":0"));
    }

    /**
     * A payment left in process at the bank that the bank settles while the page polls its status (the countdown of
     * the offer rollback): the poll's paid answer confirms the order, and no failure sheet opens.
     */
    @Test
    public void pendingPaymentSettledWhilePollingIsConfirmed() throws Exception {
        Activity pay = checkout("payment_failure_revamp", "{\"enabled\":true}", "payment_offer_rollback", "{\"enabled\":true}");
        com.razorpay.Razorpay.pendingPaymentId = "pay_pending_2";
        NetBankingPaymentWidget bank = find(pay.getWindow().getDecorView(), NetBankingPaymentWidget.class);
        bank.select();
        pump(1_000);
        handBackGatewayAnswer(pay, find(bank, com.fsn.payments.widget.PaymentMethodBottomWidget.class).payButton);
        com.fsn.payments.main.fragment.PaymentMethodsFragment page = page(pay);
        for (int i = 0; i < 100 && page.getFailureViewModel().getCountDownTimer() == null; i++) pump(100);
        assertNotNull("no status polling", page.getFailureViewModel().getCountDownTimer());
        String order = get(Shop.API + "order/list").replaceAll("(?s).*\"orderId\":\"([^\"]+)\".*", "$1");
        com.razorpay.Razorpay.captured.put("rzp_" + order, com.razorpay.Razorpay.inProcess.remove("rzp_" + order));
        confirmationScreen();
        assertEquals("success", paymentStatus(order));
        assertEquals(null, ((androidx.fragment.app.FragmentActivity) pay).getSupportFragmentManager().findFragmentByTag("payment_retry_bottom_sheet"));
    }

    /** The payment page's fragment on the screen (the last one when there are more). */
    static com.fsn.payments.main.fragment.PaymentMethodsFragment page(Activity pay) {
        com.fsn.payments.main.fragment.PaymentMethodsFragment page = null;
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) pay).getSupportFragmentManager().getFragments()) {
            if (f instanceof com.fsn.payments.main.fragment.PaymentMethodsFragment) page = (com.fsn.payments.main.fragment.PaymentMethodsFragment) f;
        }
        return page;
    }

    /** Pays with the net banking row, declined (or left pending): returns the failure sheet that the server's fallback ways open. */
    static androidx.fragment.app.DialogFragment failureSheet(Activity pay) throws Exception {
        NetBankingPaymentWidget bank = find(pay.getWindow().getDecorView(), NetBankingPaymentWidget.class);
        bank.select();
        pump(1_000);
        // The server lets this failed net banking order be paid another way: the failure sheet shows its ways.
        answerGateway(pay, find(bank, com.fsn.payments.widget.PaymentMethodBottomWidget.class).payButton);
        androidx.fragment.app.FragmentManager fragments = ((androidx.fragment.app.FragmentActivity) pay).getSupportFragmentManager();
        for (int i = 0; i < 100 && fragments.findFragmentByTag("payment_retry_bottom_sheet") == null; i++) pump(200);
        androidx.fragment.app.DialogFragment sheet = (androidx.fragment.app.DialogFragment) fragments.findFragmentByTag("payment_retry_bottom_sheet");
        assertNotNull("no payment failure sheet", sheet);
        pump(1_000);
        return sheet;
    }

    /** Taps the failure sheet's row that shows the text. */
    static void tapRow(androidx.fragment.app.DialogFragment sheet, String text) throws Exception {
        ViewGroup rows = find(sheet.requireDialog().getWindow().getDecorView(), androidx.recyclerview.widget.RecyclerView.class);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (texts(rows.getChildAt(i)).contains(text)) rows.getChildAt(i).performClick();
        }
        pump(500);
    }

    /** Waits for the next screen of the app, which must be the order confirmation, and returns its intent. */
    static Intent confirmationScreen() throws Exception {
        Intent after = StartApp.waitForNextScreen(10_000);
        assertNotNull("no confirmation screen started", after);
        assertEquals("NykaaOrderConfirmationScreen", after.getStringExtra("routes.containers.BaseFragmentContainerActivity.route"));
        return after;
    }

    /**
     * Opens the order confirmation screen: it shows the newest order, which the server gives for the payment's hash value,
     * with its address, its shirt, its price and how it is paid.
     */
    static void assertOrderShown(Intent confirmation, String price, String payment) throws Exception {
        View page = StartApp.open(confirmation).getWindow().getDecorView();
        CartTest.waitFor(() -> texts(page).contains("Oxford Cotton Shirt"));
        String shown = texts(page), order = get(Shop.API + "order/list").replaceAll("(?s).*\"orderId\":\"([^\"]+)\".*", "$1");
        assertTrue(shown, shown.contains(order) && shown.contains("Indiranagar") && shown.contains("₹" + price) && shown.contains("\n" + payment + "\n"));
    }

    /** The confirmation screen comes next and shows the order's payment failed, as the server holds it. */
    static void assertFailedPaymentShown(String order) throws Exception {
        PaymentResponse2 shown = (PaymentResponse2) confirmationScreen().getSerializableExtra("payment_response");
        assertTrue(shown.getPaymentStatus(), "failed".equalsIgnoreCase(shown.getPaymentStatus()));
        assertEquals("failed", paymentStatus(order));
    }

    /** Taps pay, lets the gateway's screen answer, and returns the payment that the confirmation screen shows. */
    static PaymentResponse2 payThroughGateway(Activity pay, View payButton) throws Exception {
        answerGateway(pay, payButton);
        Intent after = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no confirmation screen started", after);
        assertEquals("NykaaOrderConfirmationScreen", after.getStringExtra("routes.containers.BaseFragmentContainerActivity.route"));
        return (PaymentResponse2) after.getSerializableExtra("payment_response");
    }

    /** Taps pay and hands the pay screen the answer of the gateway's screen. */
    static void answerGateway(Activity pay, View payButton) throws Exception {
        handBackGatewayAnswer(pay, payButton);
        StartApp.settle(5_000);
    }

    /** Taps pay and hands the pay screen the gateway screen's answer, without waiting for what the page does next. */
    static void handBackGatewayAnswer(Activity pay, View payButton) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        payButton.performClick();
        Intent gateway = StartApp.waitForNextScreen(10_000);
        assertNotNull("no gateway started", gateway);
        Activity razorpay = StartApp.open(gateway);
        assertTrue(razorpay.isFinishing());
        shadowOf(pay).receiveResult(gateway, shadowOf(razorpay).getResultCode(), shadowOf(razorpay).getResultIntent());
    }

    /**
     * Express checkout (config express_checkout_revamp): for a signed-in user whose cart has an address, the cart's
     * Proceed shows the express checkout sheet with the server's amount and the user's saved UPI ID; paying with it
     * places the order, whose collect request is declined.
     */
    @Test
    public void expressCheckoutPaysSavedUpiIdDeclined() throws Exception {
        expressCheckoutSheet("5001", "Asha", "tok-5001-asha", "addr-1", "asha.rao@okbank");
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(texts(sheet), texts(sheet).contains("asha.rao@okbank") && texts(sheet).contains("1,329"));
        int failed = get(Shop.API + "order/list").split("\"paymentStatus\":\"failed\"", -1).length;
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        sheet.findViewById(R.id.actionBtn).performClick();
        Intent collect = StartApp.waitForNextScreen(10_000);
        assertNotNull("no UPI request screen started", collect);
        assertEquals("asha.rao@okbank", collect.getStringExtra("upi_vpa_address"));
        assertEquals(1329.0, collect.getDoubleExtra("pay_amount", 0), 0.001);
        // The collect request is never approved: the status poll finds the new order's payment failed.
        Activity request = StartApp.open(collect);
        for (int i = 0; i < 60 && !request.isFinishing(); i++) pump(1_000);
        assertEquals(failed + 1, get(Shop.API + "order/list").split("\"paymentStatus\":\"failed\"", -1).length);
    }

    /**
     * Signs the user in with the express checkout config on (or the configs given), sets the cart's delivery address
     * and taps the cart's Proceed: returns the cart screen once the express checkout sheet shows the text.
     */
    static CartActivity expressCheckoutSheet(String userId, String name, String token, String addressId, String shows, String... config) throws Exception {
        StartApp.startServer();
        Activity splash = StartApp.launch();
        remoteConfig(config.length > 0 ? config : new String[]{"express_checkout_revamp", "true"});
        CartTest.signIn("{\"userId\":\"" + userId + "\",\"firstname\":\"" + name + "\",\"acessToken\":\"" + token + "\"}");
        // The cart delivers to the user's saved address, as after a pick on the address step.
        java.net.HttpURLConnection set = (java.net.HttpURLConnection) new java.net.URL(StartApp.startServer().url("cartapi/v2/address/add")).openConnection();
        set.setRequestProperty("Authorization", "Bearer " + token);
        set.setDoOutput(true);
        set.getOutputStream().write(("{\"addressId\":\"" + addressId + "\"}").getBytes(java.nio.charset.StandardCharsets.UTF_8));
        assertEquals(200, set.getResponseCode());
        CartActivity cart = (CartActivity) StartApp.open(AppScreen.CartScreenV3.getIntent(splash));
        CartTest.waitFor(() -> cart.getCartViewModel().getPayableAmount() > 0);
        cart.binding.proceedButton.performClick();
        CartTest.waitFor(() -> ShadowDialog.getLatestDialog() != null && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(shows));
        assertNotNull("no express checkout sheet", ShadowDialog.getLatestDialog());
        return cart;
    }

    @Test
    public void upiIdCheckedThenCollectDeclined() throws Exception {
        Activity pay = checkout("paymentOffers", "{\"enabled\":true}");
        UpiPaymentWidget upi = find(pay.getWindow().getDecorView(), UpiPaymentWidget.class);
        upi.select();
        pump(1_000);
        upi.getBinding().edtNewVpa.setText("asha");
        String orders = get(Shop.API + "order/list"); // the server outlives a test: earlier tests' orders stay
        upi.getBinding().paymentMethodBottomWidget.payButton.performClick();
        pump(1_000);
        assertEquals(pay.getString(R.string.payment_other_upi_error), String.valueOf(upi.getBinding().tilVpa.getError()));
        assertEquals(orders, get(Shop.API + "order/list"));
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // The server's UPI offer (10% up to 100) holds for this UPI ID's handle: 1329 becomes 1229.
        upi.getBinding().edtNewVpa.setText("asha.rao@okbank");
        TextView button = upi.getBinding().paymentMethodBottomWidget.payButton;
        for (int i = 0; i < 50 && !String.valueOf(button.getText()).contains("1229"); i++) pump(200);
        assertTrue(String.valueOf(button.getText()), String.valueOf(button.getText()).contains("1229"));
        upi.getBinding().paymentMethodBottomWidget.payButton.performClick();
        Intent collect = StartApp.waitForNextScreen(10_000);
        assertNotNull("no UPI request screen started", collect);
        assertEquals("asha.rao@okbank", collect.getStringExtra("upi_vpa_address"));
        assertEquals(1229.0, collect.getDoubleExtra("pay_amount", 0), 0.001);
        // The collect request is never approved: the status poll finds the payment failed.
        Activity request = StartApp.open(collect);
        for (int i = 0; i < 60 && !request.isFinishing(); i++) pump(1_000);
        assertTrue("UPI request screen still waiting", request.isFinishing());
        assertTrue(get(Shop.API + "order/list"), get(Shop.API + "order/list").contains("\"paymentStatus\":\"failed\""));
    }

    /**
     * A UPI app on the phone that the server maps is listed in the UPI row; picked and paid with, it is opened with the
     * order's UPI link (the shop's UPI ID, the order, its amount). The app answers that the payment failed: back from
     * it, the app asks the server, and the order's payment has failed, as the confirmation screen shows.
     */
    @Test
    public void upiAppPaymentIsDeclined() throws Exception {
        // A UPI app on the phone: it answers UPI links (upi://pay).
        installLinkApp(new android.content.ComponentName("in.org.npci.upiapp", "in.org.npci.upiapp.Pay"), "upi");
        Activity pay = checkout();
        UpiPaymentWidget upi = find(pay.getWindow().getDecorView(), UpiPaymentWidget.class);
        upi.select();
        pump(1_000);
        ViewGroup apps = upi.getBinding().recyclerViewUpiApps;
        assertEquals("BHIM\nOther UPI\n", texts(apps)); // the server's title for the app, then the UPI ID row
        apps.getChildAt(0).performClick();
        pump(500);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        upi.getBinding().paymentMethodBottomWidget.payButton.performClick();
        Intent link = null; // another app's screen: StartApp.waitForNextScreen passes it by
        for (int i = 0; i < 50 && (link = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) == null; i++) pump(200);
        assertNotNull("UPI app not opened", link);
        String order = link.getData().getQueryParameter("tr");
        assertEquals("in.org.npci.upiapp", link.getPackage());
        assertEquals("upi://pay?pa=payments.shop@okbank&pn=Shop&tr=" + order + "&am=1329&cu=INR", String.valueOf(link.getData()));
        assertEquals("pending", paymentStatus(order));
        // The UPI app's answer is not the shop's: the order is paid only when its gateway captured a payment.
        Intent answer = new Intent().putExtra("response", "txnId=UPI0001&responseCode=ZD&Status=FAILURE&txnRef=" + order);
        shadowOf(pay).receiveResult(link, Activity.RESULT_OK, answer);
        assertFailedPaymentShown(order);
    }

    @Test
    public void paymentOffersRowOpensSheetOfServerOffersAndPickedOffersDetails() throws Exception {
        Activity pay = checkout("paymentOffers", "{\"enabled\":true}");
        // With offers on, the page's offers row lists the server's offers; tapped, its sheet lists them too.
        View row = (View) pay.findViewById(R.id.payment_offer_title_text).getParent();
        assertTrue(texts(row), texts(row).contains("10% off with UPI"));
        row.performClick();
        pump(1_000);
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        androidx.recyclerview.widget.RecyclerView list = sheet.findViewById(R.id.offer_list_rv);
        assertTrue(texts(list), texts(list).contains("10% off with UPI\n10% off with UPI\n10% off\n5% off with ZestMoney\n5% off with ZestMoney\n5% off\n10% off with Simpl"));
        // Picked, the ZestMoney offer shows its details (from 1000, up to 100, on the cart's 1329 66 off) and its terms link.
        list.getChildAt(1).performClick();
        pump(1_000);
        assertTrue(texts(sheet), texts(sheet).contains("5% off with ZestMoney\n\nMinimum order value\n₹1000\nMaximum discount or cashback\n"
                + "₹100\nYou get\n₹66"));
        sheet.findViewById(R.id.offerInfoTncText).performClick();
        Intent terms = StartApp.waitForNextScreen(5_000);
        assertEquals("com.fsn.payments.offers_revamp.presentation.activity.PaymentTermsAndConditionActivity", terms.getComponent().getClassName());
        String page = get(android.net.Uri.parse(terms.getStringExtra("url")).getPath().substring(1)); // the server's page at the link's path
        assertTrue(page, page.contains("5% off up to 100 on orders of 1000 or more"));
    }

    @Test
    public void cashOnDeliveryOrderPlacedWithCharges() throws Exception {
        Activity pay = checkout("cod_charges_new", "{\"enable\":true,\"charges\":49,\"description\":\"A fee of %d is charged for cash on delivery\"}");
        CashPaymentWidgetV2 cod = find(pay.getWindow().getDecorView(), CashPaymentWidgetV2.class);
        cod.select();
        pump(1_000);
        assertTrue(texts(cod), texts(cod).contains("A fee of 49 is charged for cash on delivery")
                && texts(cod).contains("Cash on delivery") && texts(cod).contains("Pay with cash when your order arrives"));
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        cod.bottomWidget.payButton.performClick();
        assertOrderShown(confirmationScreen(), "1378", "COD");
        String orders = get(Shop.API + "order/list");
        assertTrue(orders, orders.contains("\"codCharges\":49,\"status\":\"Confirmed\""));
        // The order placed took the cart's lines: the server's cart is empty.
        assertTrue(get(Shop.API + "carts/mine"), get(Shop.API + "carts/mine").contains("\"itemQuantity\":0"));
    }

    /**
     * The shop's own wallet in the express checkout sheet: the balance the test gives the user (500) is offered by the
     * sheet's toggle; turned on, it pays its part of the 1329 and the saved UPI ID is asked for the 829 left, whose
     * collect request is declined: the order failed, the wallet not debited.
     */
    @Test
    public void expressCheckoutWalletToggledUpiPaysTheRestDeclined() throws Exception {
        StartApp.startServer().shop().shopWalletAdd("5001", 500);
        try {
            expressCheckoutSheet("5001", "Asha", "tok-5001-asha", "addr-1", "asha.rao@okbank");
            View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            TextView balance = sheet.findViewById(R.id.walletBalanceTxt);
            assertTrue(texts(sheet), texts(sheet).contains("Balance available: ") && balance.getText().toString().contains("500"));
            sheet.findViewById(R.id.toggleBtn).performClick();
            pump(1_000);
            assertTrue(texts(sheet), texts(sheet).contains("Balance applied: ") && balance.getText().toString().contains("500"));
            shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
            sheet.findViewById(R.id.actionBtn).performClick();
            Intent collect = StartApp.waitForNextScreen(10_000);
            assertNotNull("no UPI request screen started", collect);
            assertEquals(829.0, collect.getDoubleExtra("pay_amount", 0), 0.001);
            Activity request = StartApp.open(collect);
            for (int i = 0; i < 60 && !request.isFinishing(); i++) pump(1_000);
            String orders = get(Shop.API + "order/list");
            assertTrue(orders, orders.contains("\"walletAmount\":500,\"status\":\"Payment Pending\",\"paymentStatus\":\"failed\",\"paymentMode\":\"upi\""));
            assertEquals(500, StartApp.startServer().shop().shopWalletBalance("5001"));
        } finally {
            emptyShopWallet();
        }
    }

    /**
     * A wallet covering the total comes applied by default and pays the order alone, at once: the sheet opens with it
     * applied for the whole 1329 and asks no other way to pay; one tap pays, the wallet is debited.
     */
    @Test
    public void expressCheckoutWalletCoveringTheTotalPaysAlone() throws Exception {
        StartApp.startServer().shop().shopWalletAdd("5001", 2000);
        try {
            expressCheckoutSheet("5001", "Asha", "tok-5001-asha", "addr-1", "Balance applied: ");
            View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            assertTrue(((android.widget.CompoundButton) sheet.findViewById(R.id.toggleBtn)).isChecked());
            assertTrue(texts(sheet), texts(sheet).contains("Pay ₹1,329") && !texts(sheet).contains("asha.rao@okbank"));
            Shop shop = StartApp.startServer().shop();
            sheet.findViewById(R.id.actionBtn).performClick();
            CartTest.waitFor(() -> shop.shopWalletBalance("5001") == 671);
            assertTrue(get(Shop.API + "order/list"), get(Shop.API + "order/list").contains("\"walletAmount\":1329,\"status\":\"Confirmed\",\"paymentStatus\":\"success\",\"paymentMode\":\"nykaa_wallet\""));
        } finally {
            emptyShopWallet();
        }
    }

    /**
     * The payment page's wallet row for a user with a balance (500 of the 1329) starts checked: the wallet pays its part
     * and net banking the 829 left, declined: the order keeps the wallet's part, the wallet is not debited.
     */
    @Test
    public void paymentPageWalletRowPaysItsPartNetBankingTheRestDeclined() throws Exception {
        StartApp.startServer().shop().shopWalletAdd("5001", 500);
        try {
            Activity pay = checkout();
            View row = (View) pay.findViewById(R.id.llWalletTopWidget).getParent();
            assertTrue(texts(row), texts(row).contains("500"));
            assertTrue(((android.widget.CompoundButton) row.findViewById(R.id.checkBoxNykaaWallet)).isChecked());
            assertTrue(texts(row), texts(row).contains("829"));
            NetBankingPaymentWidget bank = find(pay.getWindow().getDecorView(), NetBankingPaymentWidget.class);
            bank.select();
            pump(1_000);
            PaymentResponse2 shown = payThroughGateway(pay, find(bank, com.fsn.payments.widget.PaymentMethodBottomWidget.class).payButton);
            assertTrue(shown.getPaymentStatus(), "failed".equalsIgnoreCase(shown.getPaymentStatus()));
            String orders = get(Shop.API + "order/list");
            assertTrue(orders, orders.contains("\"walletAmount\":500,\"status\":\"Payment Pending\",\"paymentStatus\":\"failed\",\"paymentMode\":\"nb\""));
            assertEquals(500, StartApp.startServer().shop().shopWalletBalance("5001"));
        } finally {
            emptyShopWallet();
        }
    }

    /**
     * A wallet whose mobile number the shop has yet to verify (the test's call): with the row unchecked and checked
     * again, a new card's pay asks for the OTP the server sends; a wrong one is refused, the one sent verifies the
     * wallet and the card pays the 829 left, declined: the order keeps the wallet's 500.
     */
    @Test
    public void paymentPageWalletRowVerifiedByOtpThenCardPaysTheRestDeclined() throws Exception {
        Shop shop = StartApp.startServer().shop();
        shop.shopWalletAdd("5001", 500);
        shop.shopWalletRequireVerification("5001", true);
        try {
            Activity pay = checkout();
            View row = (View) pay.findViewById(R.id.llWalletTopWidget).getParent();
            assertTrue(texts(row), texts(row).contains("Verify your mobile number to use your wallet"));
            ((android.widget.CompoundButton) row.findViewById(R.id.checkBoxNykaaWallet)).toggle();
            ((android.widget.CompoundButton) row.findViewById(R.id.checkBoxNykaaWallet)).toggle();
            pump(1_000);
            CardPaymentWidgetV2 card = find(pay.getWindow().getDecorView(), CardPaymentWidgetV2.class);
            card.select();
            pump(1_000);
            fill(card.getFreshCardLayout(), "4111 1111 1111 1111", "12/30", "123");
            card.getPaymentMethodBottomWidget().payButton.performClick();
            CartTest.waitFor(() -> shop.shopWalletOtp("5001") != null);
            String sent = shop.shopWalletOtp("5001");
            assertNotNull("no OTP sent", sent);
            View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            com.fsn.payments.otp_section.OtpView otp = sheet.findViewById(R.id.otpView);
            otp.setOtpPin(sent.equals("111111") ? "222222" : "111111");
            otp.performVerifyButtonClick();
            CartTest.waitFor(() -> texts(sheet).contains("Incorrect OTP"));
            assertTrue(texts(sheet), texts(sheet).contains("Incorrect OTP") && texts(row).contains("could not be verified"));
            otp.setOtpPin(sent);
            PaymentResponse2 shown = payThroughGateway(pay, sheet.findViewById(R.id.btn_verify_otp));
            assertTrue(shown.getPaymentStatus(), "failed".equalsIgnoreCase(shown.getPaymentStatus()));
            String orders = get(Shop.API + "order/list");
            assertTrue(orders, orders.contains("\"walletAmount\":500,\"status\":\"Payment Pending\",\"paymentStatus\":\"failed\",\"paymentMode\":\"cc\""));
        } finally {
            shop.shopWalletRequireVerification("5001", false);
            emptyShopWallet();
        }
    }

    static void emptyShopWallet() throws Exception {
        Shop shop = StartApp.startServer().shop();
        shop.shopWalletAdd("5001", -shop.shopWalletBalance("5001"));
    }

    @Test
    public void paytmWalletLinkedByOtpPaysFromItsBalance() throws Exception {
        // The stand-in's wallets hold nothing until the test adds money (only a test's own call may let a payment through).
        StartApp.startServer().shop().paytmAddMoney("9800000001", 3329);
        Activity pay = checkout();
        WalletPaymentWidget wallet = find(pay.getWindow().getDecorView(), WalletPaymentWidget.class);
        assertNotNull("no wallets row", wallet);
        wallet.getBinding().paymentMethodTopWidget.performClick();
        pump(1_000);
        assertTrue("wallets row not opened", wallet.getBinding().edtNumber.isShown());
        // Not linked yet: the wallet's mobile number, then Link sends Paytm's OTP to it.
        wallet.getBinding().edtNumber.setText("9800000001");
        wallet.getBinding().btLinkNow.payButton.performClick();
        Shop shop = StartApp.startServer().shop();
        for (int i = 0; i < 50 && shop.paytmOtp("9800000001") == null; i++) pump(200);
        String sent = shop.paytmOtp("9800000001");
        assertNotNull("no OTP sent", sent);
        androidx.fragment.app.DialogFragment sheet = (androidx.fragment.app.DialogFragment)
                ((androidx.fragment.app.FragmentActivity) pay).getSupportFragmentManager().findFragmentByTag("OtpSheet");
        com.fsn.payments.otp_section.OtpView otp = sheet.requireView().findViewById(R.id.otpView);
        // The server has sent the OTP before the sheet has its answer, with the state that a verify must carry back.
        for (int i = 0; i < 50 && !texts(sheet.requireView()).contains("Otp Sent Successfully"); i++) pump(200);
        // A wrong OTP is refused; the one sent links the wallet, whose balance (3329) covers the 1329 to pay.
        otp.setOtpPin(sent.equals("111111") ? "222222" : "111111");
        otp.performVerifyButtonClick();
        for (int i = 0; i < 50 && !texts(sheet.requireView()).contains("Incorrect OTP"); i++) pump(200);
        assertTrue(texts(sheet.requireView()), texts(sheet.requireView()).contains("Incorrect OTP"));
        otp.setOtpPin(sent);
        otp.performVerifyButtonClick();
        TextView button = wallet.getBinding().paymentMethodBottomWidget.payButton;
        for (int i = 0; i < 50 && !texts(wallet).contains("₹3329"); i++) pump(200);
        assertTrue(texts(wallet), texts(wallet).contains("₹3329") && button.isEnabled());
        // Paying takes the 1329 from the wallet on the server, which marks the order paid: the confirmation follows.
        assertConfirmed(button);
        String orders = get(Shop.API + "order/list");
        assertTrue(orders, orders.contains("\"status\":\"Confirmed\",\"paymentStatus\":\"success\",\"paymentMode\":\"paytm_auto_debit\""));
        // A later checkout: the server reports the user linked, the wallet is a saved way to pay with what is left
        // (2000); its pay button pays the 1329 from it, the server debiting the wallet.
        cartQuantity(1); // the paid order emptied the cart
        Activity later = checkout();
        for (int i = 0; i < 50 && find(later.getWindow().getDecorView(), com.fsn.payments.widget.PaytmWalletSavedPaymentWidget.class) == null; i++) pump(200);
        com.fsn.payments.widget.PaytmWalletSavedPaymentWidget saved = find(later.getWindow().getDecorView(), com.fsn.payments.widget.PaytmWalletSavedPaymentWidget.class);
        assertNotNull("no saved Paytm wallet", saved);
        saved.select();
        pump(1_000);
        assertTrue(texts(saved), texts(saved).contains("₹2000"));
        assertConfirmed(saved.getBinding().paymentMethodBottomWidget.payButton);
        assertTrue(get("payment/paytmAutoDebit/getBalance").contains("\"balance\":671.0"));
        // The next checkout: 671 is short of 1329, the row offers to add the 658 missing. Paytm's add-money page
        // (paid by this test) tops the wallet up; back on the payment screen the row shows the new balance and the
        // app pays from it: the wallet is empty.
        cartQuantity(1);
        Activity third = checkout();
        for (int i = 0; i < 50 && find(third.getWindow().getDecorView(), com.fsn.payments.widget.PaytmWalletSavedPaymentWidget.class) == null; i++) pump(200);
        saved = find(third.getWindow().getDecorView(), com.fsn.payments.widget.PaytmWalletSavedPaymentWidget.class);
        saved.select();
        pump(1_000);
        assertTrue(texts(saved), texts(saved).contains("₹671"));
        assertEquals(View.VISIBLE, saved.getBinding().addMoneyPayGroup.getVisibility());
        assertEquals("658.0", String.valueOf(saved.getBinding().etAddAmount.getText()));
        StartApp.startServer().shop().paytmPayNextTopUp();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        saved.getBinding().btnWalletAddMoney.performClick();
        Intent addMoney = StartApp.waitForNextScreen(10_000);
        assertNotNull("no Paytm add-money page", addMoney);
        com.fsn.payments.payment.paytm.PayTmWebActivity paytm = (com.fsn.payments.payment.paytm.PayTmWebActivity) StartApp.open(addMoney);
        // The page, posted what the web view posts, runs Paytm's script: its bridge call hands the app the balance.
        String page = post(new java.net.URI(paytm.paymentUrl).getPath().substring(1), paytm.queryParamsBuilder.build().getEncodedQuery());
        java.util.regex.Matcher script = java.util.regex.Pattern.compile("onSuccess\\('(.*)'\\)").matcher(page);
        assertTrue(page, script.find());
        ((com.fsn.payments.payment.paytm.PayTmWebActivity.PaytmAutoDebitBridge) shadowOf(paytm.webView).getJavascriptInterface("PaytmAutoDebit")).onSuccess(script.group(1));
        assertTrue(paytm.isFinishing());
        shadowOf(third).receiveResult(addMoney, shadowOf(paytm).getResultCode(), shadowOf(paytm).getResultIntent());
        confirmationScreen();
        assertTrue(texts(saved), texts(saved).contains("₹1329"));
        assertTrue(get("payment/paytmAutoDebit/getBalance").contains("\"balance\":0.0"));
    }

    @Test
    public void savedSimplRowCheckedThenDeclinedAndUnlinked() throws Exception {
        // The user's Simpl account is linked to the shop: the payment info lists it among the saved ways to pay. The
        // saved row asks Simpl (through the server) whether its number may pay the cart's 1329, then Simpl declines.
        Activity pay = checkout();
        com.fsn.payments.bnpl.widget.SimplSavedPaymentWidget saved = find(pay.getWindow().getDecorView(), com.fsn.payments.bnpl.widget.SimplSavedPaymentWidget.class);
        assertNotNull("no saved Simpl row", saved);
        // Open by default when it is the first saved way to pay: closed first. Opened, it asks Simpl.
        if (saved.findViewById(R.id.bottomContainer).getVisibility() == View.VISIBLE) saved.select();
        saved.select();
        for (int i = 0; i < 50 && !texts(saved).contains("Pay with Simpl: limit 3000"); i++) pump(200);
        assertTrue(texts(saved), texts(saved).contains("9800000001") && texts(saved).contains("Pay with Simpl: limit 3000"));
        String orders = get(Shop.API + "order/list");
        find(saved, com.fsn.payments.widget.PaymentMethodBottomWidget.class).payButton.performClick();
        String shown = "";
        for (int i = 0; i < 50 && !shown.contains("Simpl declined the payment"); i++) {
            pump(200);
            android.app.Dialog error = ShadowDialog.getLatestDialog();
            shown = error == null ? "" : texts(error.getWindow().getDecorView());
        }
        assertTrue(shown, shown.contains("Simpl declined the payment"));
        assertEquals(orders, get(Shop.API + "order/list"));
        // The user's saved ways to pay (the account's saved payments screen): the Simpl row's remove, confirmed, unlinks
        // the account on the server and the row goes. Linked again on Simpl's page after, as the other tests expect.
        Activity list = StartApp.open(Navigator.getInstance().getSavedPaymentOptionsIntent(pay, null));
        androidx.recyclerview.widget.RecyclerView rows = list.findViewById(R.id.saved_payment_option_rv);
        for (int i = 0; i < 50 && !texts(rows).contains("SIMPL"); i++) pump(200);
        View row = null;
        for (int i = 0; i < rows.getChildCount(); i++) if (texts(rows.getChildAt(i)).contains("SIMPL")) row = rows.getChildAt(i);
        assertNotNull(texts(rows), row);
        row.findViewById(R.id.delete_iv).performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        for (int i = 0; i < 50 && texts(rows).contains("SIMPL"); i++) pump(200);
        assertFalse(texts(rows), texts(rows).contains("SIMPL"));
        assertTrue(get("payment/simpl/checkEligibility?amount=1329&phone=9800000001").contains("\"statusCode\":\"7007\""));
        StartApp.startServer().shop().simplApproveNextLink();
        get("_simpl/link?phone=9800000001");
    }

    /** Puts an app on the phone whose screen answers links of the given scheme. */
    static void installLinkApp(android.content.ComponentName app, String scheme) throws Exception {
        android.content.IntentFilter links = new android.content.IntentFilter(Intent.ACTION_VIEW);
        links.addDataScheme(scheme);
        links.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(app);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(app, links);
    }

    /** Taps pay and checks that the order confirmation screen follows. */
    static void assertConfirmed(View payButton) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        payButton.performClick();
        confirmationScreen();
    }

    @Test
    public void credPaymentOpensCredCheckoutAndStaysUnpaid() throws Exception {
        // The CRED app is on the phone: its checkout link opens it.
        installLinkApp(new android.content.ComponentName("com.dreamplug.androidapp", "com.dreamplug.androidapp.Checkout"), "credpay");
        Activity pay = checkout("cred_pay", "{\"enabled\":true}");
        com.fsn.payments.credpay.widget.CredPayPaymentWidget cred = find(pay.getWindow().getDecorView(), com.fsn.payments.credpay.widget.CredPayPaymentWidget.class);
        assertNotNull("no CRED row", cred);
        cred.getBinding().paymentMethodTopWidget.performClick();
        // The server finds the user a CRED member: the row offers CRED's cashback and its pay button is enabled.
        TextView button = cred.getBinding().paymentMethodBottomWidget.payButton;
        for (int i = 0; i < 50 && !button.isEnabled(); i++) pump(200);
        assertTrue(button.isEnabled());
        assertTrue(texts(cred), texts(cred).contains("Pay with CRED and win up to 100 cashback"));
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        button.performClick();
        Intent checkout = StartApp.waitForNextScreen(10_000);
        assertNotNull("CRED not opened", checkout);
        String order = checkout.getData().getQueryParameter("orderId");
        assertEquals("credpay://checkout?orderId=" + order, String.valueOf(checkout.getData()));
        // CRED tells the shop of no payment: the order waits, unpaid; back from CRED the app asks its status and
        // goes on to the failure path, the order's payment failed.
        String orders = get(Shop.API + "order/list");
        assertTrue(orders, orders.contains(order) && orders.contains("\"paymentStatus\":\"pending\""));
        shadowOf(pay).receiveResult(checkout, Activity.RESULT_CANCELED, null);
        assertFailedPaymentShown(order);
    }

    @Test
    public void emiPlanPaidOnGatewayPageIsDeclined() throws Exception {
        Activity pay = checkout();
        EMIPaymentWidgetV2 emi = find(pay.getWindow().getDecorView(), EMIPaymentWidgetV2.class);
        emi.select();
        pump(1_000);
        // The cart's 1329 reaches the server's EMI minimum (1000): its info, not its refusal, is shown.
        assertTrue(texts(emi), texts(emi).contains("EMI from 1000 on the cards of HDFC Bank, ICICI Bank"));
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        emi.getBottomWidget().payButton.performClick();
        Intent web = StartApp.waitForNextScreen(10_000);
        assertNotNull("no web payment screen started", web);
        Activity page = StartApp.open(web);
        // The gateway's EMI page, posted the order's request as the web view does, lists the plans for 1329.
        String path = new java.net.URI(web.getStringExtra("webview_payments_load_url")).getPath().substring(1);
        String plans = post(path, web.getStringExtra("webview_payments_post_data"));
        assertTrue(plans, plans.contains("HDFC Bank, 3 months: 443.00 a month at no cost")
                && plans.contains("ICICI Bank, 3 months: 452.63 a month at 13.0% a year, total 1357.90"));
        assertTrue(post(path + "/pay", "bank=ICICI&tenure=3&cardNumber=4111111111111111").contains("declined"));
        // Leaving the page (confirmed) hands the pay screen its result: the server finds the order unpaid.
        page.onBackPressed();
        org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        pump(500);
        assertTrue(page.isFinishing());
        shadowOf(pay).receiveResult(web, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        StartApp.settle(5_000);
        Intent after = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no confirmation screen started", after);
        String status = ((PaymentResponse2) after.getSerializableExtra("payment_response")).getPaymentStatus();
        assertTrue(status, "failed".equalsIgnoreCase(status));
        assertTrue(get(Shop.API + "order/list"), get(Shop.API + "order/list").contains("\"paymentStatus\":\"failed\""));
    }

    @Test
    public void zestMoneyEligibilityCheckedThenDeclined() throws Exception {
        Activity pay = checkout("zest_money", "{\"enabled\":true,\"min_amount\":1000,\"message\":\"ZestMoney from 1000\"}");
        ZestMoneyPaymentWidgetV2 zest = find(pay.getWindow().getDecorView(), ZestMoneyPaymentWidgetV2.class);
        zest.select();
        pump(1_000);
        // Pay first asks the server whether the number's ZestMoney account may pay the cart's 1329.
        zest.mobileNumberEditText.setText("9800000009");
        zest.getBottomWidget().payButton.performClick();
        for (int i = 0; i < 50 && !String.valueOf(zest.getMobileNumberLayout().getError()).startsWith("No ZestMoney"); i++) pump(200);
        assertFalse(zest.getEligible());
        assertEquals("No ZestMoney account for 9800000009", String.valueOf(zest.getMobileNumberLayout().getError()));
        zest.mobileNumberEditText.setText("9800000001");
        zest.getBottomWidget().payButton.performClick();
        for (int i = 0; i < 50 && !zest.getEligible(); i++) pump(200);
        assertTrue(String.valueOf(zest.getMobileNumberLayout().getError()), zest.getEligible());
        // Eligible: pay goes through the PayU stand-in, which declines; the order stays unpaid.
        PaymentResponse2 shown = payThroughGateway(pay, zest.getBottomWidget().payButton);
        assertTrue(shown.getPaymentStatus(), "failed".equalsIgnoreCase(shown.getPaymentStatus()));
    }

    @Test
    public void zestMoneyInPayLaterRowCheckedThenDeclined() throws Exception {
        Activity pay = checkout("bnpl", "{\"enabled\":true,\"min_amount\":1000,\"message\":\"Pay later from 1000\"}",
                "zest_money", "{\"enabled\":true,\"min_amount\":1000,\"message\":\"ZestMoney from 1000\"}");
        pay.findViewById(R.id.bnplPaymentMethodTopWidget).performClick();
        pump(1_000);
        // With both configs on, ZestMoney is an option of the pay-later row: the row's number (the user's) is checked
        // with ZestMoney through the server, whose account for it covers the cart's 1329.
        com.fsn.payments.bnpl.widget.ZestBnplWidget zest = find(pay.getWindow().getDecorView(), com.fsn.payments.bnpl.widget.ZestBnplWidget.class);
        assertNotNull("no ZestMoney in the pay-later row", zest);
        for (int i = 0; i < 50 && !texts(zest).contains("credit limit of 5000"); i++) pump(200);
        assertTrue(texts(zest), texts(zest).contains("Pay with your ZestMoney credit limit of 5000"));
        // Picked, it pays through the PayU stand-in, which declines: the order stays unpaid.
        zest.getImgBnplPaymentOptionUnChecked().performClick();
        PaymentResponse2 shown = payThroughGateway(pay, find(zest, com.fsn.payments.widget.PaymentMethodBottomWidget.class).payButton);
        assertTrue(shown.getPaymentStatus(), "failed".equalsIgnoreCase(shown.getPaymentStatus()));
    }

    @Test
    public void zestMoneyInPayLaterRowRefusesUncoveredNumber() throws Exception {
        Activity pay = checkout("bnpl", "{\"enabled\":true,\"min_amount\":1000,\"message\":\"Pay later from 1000\"}",
                "zest_money", "{\"enabled\":true,\"min_amount\":1000,\"message\":\"ZestMoney from 1000\"}");
        pay.findViewById(R.id.bnplPaymentMethodTopWidget).performClick();
        pump(1_000);
        // A number typed into the row that has no ZestMoney account: ZestMoney refuses it and its option can't be picked.
        com.fsn.payments.bnpl.widget.ZestBnplWidget zest = find(pay.getWindow().getDecorView(), com.fsn.payments.bnpl.widget.ZestBnplWidget.class);
        ((TextView) pay.findViewById(R.id.edMobileNumber)).setText("9800000009");
        for (int i = 0; i < 50 && !texts(zest).contains("No ZestMoney account for 9800000009"); i++) pump(200);
        assertTrue(texts(zest), texts(zest).contains("No ZestMoney account for 9800000009"));
        assertEquals(View.GONE, zest.getImgBnplPaymentOptionUnChecked().getVisibility());
    }

    @Test
    public void zestMoneyOfferInPayLaterRowLowersAmount() throws Exception {
        Activity pay = checkout("paymentOffers", "{\"enabled\":true}", "bnpl", "{\"enabled\":true,\"min_amount\":1000,\"message\":\"Pay later from 1000\"}",
                "zest_money", "{\"enabled\":true,\"min_amount\":1000,\"message\":\"ZestMoney from 1000\"}");
        pay.findViewById(R.id.bnplPaymentMethodTopWidget).performClick();
        pump(1_000);
        // The server's ZestMoney offer (5% up to 100) holds for the row's number: once ZestMoney finds the number
        // eligible, the option shows the offer, and picked, its pay button the cart's 1329 less 66.
        com.fsn.payments.bnpl.widget.ZestBnplWidget zest = find(pay.getWindow().getDecorView(), com.fsn.payments.bnpl.widget.ZestBnplWidget.class);
        for (int i = 0; i < 50 && !texts(zest).contains("₹66 off"); i++) pump(200);
        zest.getImgBnplPaymentOptionUnChecked().performClick();
        TextView button = find(zest, com.fsn.payments.widget.PaymentMethodBottomWidget.class).payButton;
        assertTrue(texts(zest), texts(zest).contains("₹66 off") && String.valueOf(button.getText()).contains("1263"));
    }

    @Test
    public void payLaterRowHasNoOptionOverBothLimits() throws Exception {
        cartQuantity(4); // 4 shirts, 5316: over the user's Simpl limit (3000) and ZestMoney limit (5000)
        try {
            // The earlier tests' payment pages stay open in this JVM: closed as their fragment's onDestroy does, their
            // pay-later options leave the bus and don't answer this page's checks.
            com.fsn.payments.infrastructure.eventbus.EventBus.getInstance().send(new com.fsn.payments.infrastructure.eventbus.events.OnDestroyEvent());
            Activity pay = checkout("bnpl", "{\"enabled\":true,\"min_amount\":1000,\"message\":\"Pay later from 1000\"}",
                    "zest_money", "{\"enabled\":true,\"min_amount\":1000,\"message\":\"ZestMoney from 1000\"}");
            pay.findViewById(R.id.bnplPaymentMethodTopWidget).performClick();
            // Simpl and ZestMoney both refuse the amount: the row says no pay-later option is left for it.
            View row = pay.findViewById(R.id.lytBnplContent);
            for (int i = 0; i < 50 && !texts(row).contains("Available only"); i++) pump(200);
            assertTrue(texts(row), texts(row).contains("Available only for orders up to ₹5,316")
                    && texts(row).contains("Your Simpl limit of 3000 is below 5316") && texts(row).contains("ZestMoney credit limit of 5000 is below 5316"));
        } finally {
            cartQuantity(1);
        }
    }

    @Test
    public void simplPayLaterRowCheckedThenDeclined() throws Exception {
        Activity pay = checkout("paymentOffers", "{\"enabled\":true}", "bnpl", "{\"enabled\":true,\"min_amount\":1000,\"message\":\"Pay later from 1000\"}");
        View top = pay.findViewById(R.id.bnplPaymentMethodTopWidget);
        assertNotNull("no pay-later row", top);
        top.performClick();
        pump(1_000);
        // The row's number (the user's) is checked with Simpl through the server: its linked account is eligible
        // for the cart's 1329 and the server's Simpl offer (10% up to 100) holds for it: the row shows the offer and its
        // pay button the cart's 1329 less 100 (the row's rebind after each check hides Simpl's message again; its text
        // stays). Simpl declines the charge: no order is placed.
        com.fsn.payments.bnpl.widget.SimplPaymentWidget simpl = find(pay.getWindow().getDecorView(), com.fsn.payments.bnpl.widget.SimplPaymentWidget.class);
        TextView button = simpl.getBottomWidget().payButton;
        for (int i = 0; i < 50 && !(texts(simpl).contains("10% off") && String.valueOf(button.getText()).contains("1229")); i++) pump(200);
        assertTrue(texts(simpl), texts(simpl).contains("10% off") && String.valueOf(button.getText()).contains("1229") && button.isEnabled());
        assertEquals("Pay with Simpl: limit 3000", String.valueOf(simpl.getTxtBnplPaymentOptionErrorMsg().getText()));
        String orders = get(Shop.API + "order/list");
        button.performClick();
        String shown = "";
        for (int i = 0; i < 50 && !shown.contains("Simpl declined the payment"); i++) {
            pump(200);
            android.app.Dialog error = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            shown = error == null ? "" : texts(error.getWindow().getDecorView());
        }
        assertTrue(shown, shown.contains("Simpl declined the payment"));
        assertEquals(orders, get(Shop.API + "order/list"));
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void simplRelinkSheetOpensLinkingPageThenDeclined() throws Exception {
        // Simpl has dropped the link of the user's account: the row offers to relink, its sheet asks Simpl (through the
        // server) for the linking page, which links the account once the test approves; then the payment is declined.
        Shop shop = StartApp.startServer().shop();
        shop.simplLinkExpired("9800000001");
        Activity pay = checkout("bnpl", "{\"enabled\":true,\"min_amount\":1000,\"message\":\"Pay later from 1000\"}");
        pay.findViewById(R.id.bnplPaymentMethodTopWidget).performClick();
        pump(1_000);
        com.fsn.payments.bnpl.widget.SimplPaymentWidget simpl = find(pay.getWindow().getDecorView(), com.fsn.payments.bnpl.widget.SimplPaymentWidget.class);
        for (int i = 0; i < 50 && !texts(simpl).contains("Relink your Simpl account to pay"); i++) pump(200);
        assertTrue(texts(simpl), texts(simpl).contains("Relink your Simpl account to pay"));
        simpl.getBottomWidget().payButton.performClick();
        pump(1_000);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnRelinkAndPay).performClick();
        Intent link = StartApp.waitForNextScreen(10_000);
        assertNotNull("no Simpl linking page", link);
        Activity page = StartApp.open(link);
        shop.simplApproveNextLink();
        java.net.URI url = new java.net.URI(link.getStringExtra("webview_payments_load_url"));
        String html = get(url.getPath().substring(1) + "?" + url.getRawQuery());
        java.util.regex.Matcher script = java.util.regex.Pattern.compile("TransactionComplete\\('(.*)'\\)").matcher(html);
        assertTrue(html, script.find() && "true".equals(script.group(1)));
        ((com.fsn.payments.bnpl.viewmodel.SimplViewModel.JavascriptBridge) shadowOf(find(page.getWindow().getDecorView(), android.webkit.WebView.class))
                .getJavascriptInterface("AndroidFunction")).TransactionComplete(script.group(1));
        for (int i = 0; i < 50 && !page.isFinishing(); i++) pump(200);
        assertTrue(get("payment/simpl/checkEligibility?amount=1329&phone=9800000001").contains("\"statusCode\":\"7005\""));
        // Linked: back on the payment screen the app pays with Simpl, which declines; no order is placed.
        String orders = get(Shop.API + "order/list");
        shadowOf(pay).receiveResult(link, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        String shown = "";
        for (int i = 0; i < 50 && !shown.contains("Simpl declined the payment"); i++) {
            pump(200);
            shown = texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        }
        assertTrue(shown, shown.contains("Simpl declined the payment"));
        assertEquals(orders, get(Shop.API + "order/list"));
    }

    private static java.util.Map<String, Object> appConfig;

    /**
     * Starts the app signed in as user 5001, opens the cart screen and checks out through its Proceed
     * button: the address step, then its Proceed to the payment screen.
     */
    static Activity checkout(String... remoteConfig) throws Exception {
        StartApp.startServer();
        Activity splash = StartApp.launch();
        remoteConfig(remoteConfig);
        // Signed in as user 5001 the way a login's success stores the user the server answers with.
        com.google.gson.JsonObject customer = com.google.gson.JsonParser.parseString(get(Shop.API + "getCustomer")).getAsJsonObject();
        User user = (User) GsonHelper.getInstance().fromJson(User.class, customer.getAsJsonObject("response").get("user").toString());
        user.setLoggedInMethod(RuntimeEnvironment.getApplication(), User.LoggedInMethod.NDS);
        // The cart's Proceed opens the address step (the address is picked on its list once: the shop's cart keeps it);
        // its own Proceed checks the bag again and opens the payment screen.
        org.robolectric.android.controller.ActivityController<CartActivity> screen = org.robolectric.Robolectric.buildActivity(CartActivity.class, AppScreen.CartScreenV3.getIntent(splash)).setup();
        StartApp.settle(2_000);
        CartActivity cart = screen.get();
        Intent pick = CartTest.proceedToAddressStep(cart);
        if (pick != null) CartTest.pickAddress(cart, pick, "Asha Rao");
        cart.binding.proceedButton.performClick();
        Intent next = StartApp.waitForNextScreen(5_000);
        assertNotNull("no payment screen started", next);
        assertEquals("com.fsn.payments.main.fragment.FreshCheckoutFragment", next.getStringExtra(Navigator.EXTRA_FRAGMENT));
        Activity pay = StartApp.open(next);
        // Covered by the payment screen, the cart screen is stopped as on a phone: its address step no longer acts on
        // the cart a paid order empties (it opened the address list, racing the confirmation).
        screen.pause().stop();
        pump(8_000);
        return pay;
    }

    /**
     * Remote config values (key, value pairs) as the shop's config would set them, over the app's own (the config
     * stand-in outlives a test: an earlier test's values are not kept).
     */
    static void remoteConfig(String... remoteConfig) {
        if (appConfig == null) {
            appConfig = new java.util.HashMap<>();
            FirebaseRemoteConfig.getInstance().getAll().forEach((key, value) -> appConfig.put(key, value.asString()));
        }
        java.util.Map<String, Object> config = new java.util.HashMap<>(appConfig);
        config.put("bnpl", "{\"enabled\":false}"); // the shop's config has bnpl (the app has no default for it): off unless given
        for (int i = 0; i < remoteConfig.length; i += 2) config.put(remoteConfig[i], remoteConfig[i + 1]);
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(config);
    }

    /** An order placed at once (cash on delivery, a wallet) or paid through a gateway empties the cart on the server: the next test's cart has its shirt again. */
    @After
    public void refillCart() throws Exception {
        cartQuantity(1);
    }

    /** Sets the quantity of user 5001's shirt in the cart on the server, as the cart's quantity change does. */
    static void cartQuantity(int quantity) throws Exception {
        cartQuantity("tok-5001-asha", "2001", quantity);
    }

    static void cartQuantity(String token, String productId, int quantity) throws Exception {
        java.net.http.HttpResponse<String> set = java.net.http.HttpClient.newHttpClient().send(java.net.http.HttpRequest
                .newBuilder(java.net.URI.create(StartApp.startServer().url("cartapi/v1/item/update"))).header("Authorization", "Bearer " + token)
                .method("PATCH", java.net.http.HttpRequest.BodyPublishers.ofString("{\"items\":[{\"productId\":\"" + productId + "\",\"quantity\":" + quantity + "}]}")).build(),
                java.net.http.HttpResponse.BodyHandlers.ofString());
        assertEquals(set.body(), 200, set.statusCode());
    }

    /** Runs the main looper for a while of real time, whatever screens the app starts meanwhile. */
    static void pump(long millis) throws InterruptedException {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
        Thread.sleep(millis / 2);
    }

    static void fill(FreshCardLayout form, String number, String expiry, String cvv) throws Exception {
        form.getCardNumberEditText().setText(number);
        form.getExpiryEditText().setText(expiry);
        form.getCvvEditText().setText(cvv);
        form.getNameEditText().setText("Asha Rao");
        pump(500);
    }

    /** The first view of the type under the view, scrolling nothing: it must have been laid out. */
    static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    static String get(String path) throws Exception {
        return get(path, "tok-5001-asha");
    }

    public static String get(String path, String token) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(StartApp.startServer().url(path)).openConnection();
        c.setRequestProperty("Authorization", "Bearer " + token);
        try (java.io.InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
    }

    /** The payment status of the user's order on the server. */
    static String paymentStatus(String orderId) throws Exception {
        for (com.google.gson.JsonElement o : com.google.gson.JsonParser.parseString(get(Shop.API + "order/list"))
                .getAsJsonObject().getAsJsonObject("response").getAsJsonArray("orders")) {
            if (orderId.equals(o.getAsJsonObject().get("orderId").getAsString())) return o.getAsJsonObject().get("paymentStatus").getAsString();
        }
        return null;
    }

    /** Posts a body (JSON, or form fields) to the server as a web page does, and returns the page. */
    static String post(String path, String body) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(StartApp.startServer().url(path)).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(body.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        try (java.io.InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
    }

    /** The text of every shown TextView under the view, one a line. */
    static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view.getVisibility() != View.VISIBLE) return "";
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }
}
