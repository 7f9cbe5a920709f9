package com.fsn.nds.app.modules.orders;

import static com.fsn.nds.app.modules.cart.CartTest.signIn;
import static com.fsn.nds.app.modules.cart.CartTest.texts;
import static com.fsn.nds.app.modules.cart.CartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;

import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.fsn.nds.R;
import com.fsn.nds.StartApp;
import com.fsn.nds.app.analytics.EventTracker;
import com.fsn.nds.app.objects.AvailablePaymentMethod;
import com.fsn.nds.app.routes.AppScreen;
import com.fsn.nds.app.routes.ScreenRouter;
import com.fsn.nds.app.utils.activities.NdsBaseActivity;
import com.fsn.nds.infrastructure.RemoteConfigManager;
import com.fsn.nds.infrastructure.api.GsonHelper;
import com.fsn.nds.infrastructure.api.response.PaymentResponse2;
import com.fsn.nds.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * The order confirmation page, and its revamp (RevampOrderConfirmationActivity), show the placed order (shop.json
 * ORD-7001 of user 5001) from the server; My orders loads the shop's orders page of the signed-in user, whose order opens
 * its details.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class OrderConfirmationTest {

    @Test
    public void confirmationShowsTheOrderFromTheServer() throws Exception {
        StartApp.startServer();
        Activity splash = StartApp.launch();
        signIn("{\"userId\":\"5001\",\"firstname\":\"Asha\",\"acessToken\":\"tok-5001-asha\"}");
        // The payment's answer as the payment SDK bridge hands it to the confirmation page.
        PaymentResponse2 payment = paymentAnswer("ORD-7001");
        Activity page = StartApp.open(ScreenRouter.createOrderConfirmationIntent((FragmentActivity) splash, payment,
                AvailablePaymentMethod.PaymentMethods.COD, EventTracker.PageType.PaymentSdk));
        View root = page.getWindow().getDecorView();
        waitFor(() -> texts(root).contains("Classic Steel Watch"));
        String shown = texts(root);
        assertTrue(shown, shown.contains("ORD-7001"));
        // Its two items, their total (1749 + 4999) and how they were paid.
        assertTrue(shown, shown.contains("Floral Wrap Dress") && shown.contains("Classic Steel Watch"));
        assertTrue(shown, shown.contains("6748") && shown.contains("COD"));
    }

    @Test
    public void myOrdersShowsTheUsersOrders() throws Exception {
        StubServer server = StartApp.startServer();
        Activity splash = StartApp.launch();
        signIn("{\"userId\":\"5001\",\"firstname\":\"Asha\",\"acessToken\":\"tok-5001-asha\"}");
        // The intent the account page's My orders item builds (AccountItemClickHandler).
        Activity orders = StartApp.open(ScreenRouter.createOrderWebIntent(splash, EventTracker.PageType.AccountPage));
        WebView web = orders.findViewById(R.id.webView);
        waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.startsWith("https://www.shop.example/my/orders"));
        // The pages as the web view gets them, with the session cookie that the screen set.
        String cookie = CookieManager.getInstance().getCookie(url);
        String list = get(server.url("my/orders"), cookie);
        assertTrue(list, list.contains("ORD-7001") && list.contains("Floral Wrap Dress") && list.contains("Total ₹6748"));
        // The order's link on the list opens its details.
        java.util.regex.Matcher link = java.util.regex.Pattern.compile("href=\"/([^\"]*ORD-7001)\"").matcher(list);
        assertTrue(list, link.find());
        String details = get(server.url(link.group(1)), cookie);
        assertTrue(details, details.contains("Classic Steel Watch · Qty: 1 · ₹4999") && details.contains("Delivered"));
        // Without the session the shop shows no orders.
        assertEquals(401, ((HttpURLConnection) new URL(server.url("my/orders")).openConnection()).getResponseCode());
    }

    /**
     * With the config's revamp on (orderConfirmationNew), the payment's answer opens the revamped page with the order;
     * its order details card opens the sheet of the order's items.
     */
    @Test
    public void revampedConfirmationShowsTheOrderAndItsDetails() throws Exception {
        RemoteConfigManager.getDefaults().put("orderConfirmationNew", "{\"enabled\":true}");
        StartApp.startServer();
        Activity splash = StartApp.launch();
        signIn("{\"userId\":\"5001\",\"firstname\":\"Asha\",\"acessToken\":\"tok-5001-asha\"}");
        PaymentResponse2 payment = paymentAnswer("ORD-7001");
        // The intent the payment SDK bridge builds when the config's revamp is on (AppAndPaymentSdkBridge).
        Activity page = StartApp.open(AppScreen.RevampOrderConfirmation.getIntent(splash, true)
                .putExtra("payment_method", AvailablePaymentMethod.PaymentMethods.COD).putExtra("payment_response", payment)
                .putExtras(NdsBaseActivity.addPreviousPage(EventTracker.PageType.PaymentSdk)));
        waitFor(() -> composeTexts(page.getWindow().getDecorView()).contains("Classic Steel Watch"));
        String shown = composeTexts(page.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Asha Rao") && shown.contains("Floral Wrap Dress") && shown.contains("2 items · Paid ₹6,748"));
        // The order details card's chevron opens the sheet with the order's items and their prices.
        clickAfter(page.getWindow().getDecorView(), "2 items · Paid");
        FragmentManager fragments = ((FragmentActivity) page).getSupportFragmentManager();
        waitFor(() -> fragments.findFragmentByTag("ORDER_DETAIL_BOTTOM_SHEET") != null
                && composeTexts(fragments.findFragmentByTag("ORDER_DETAIL_BOTTOM_SHEET").getView()).contains("Classic Steel Watch"));
        String sheet = composeTexts(fragments.findFragmentByTag("ORDER_DETAIL_BOTTOM_SHEET").getView());
        assertTrue(sheet, sheet.contains("Floral Wrap Dress") && sheet.contains("Qty: 1 · ₹1,749") && sheet.contains("Qty: 1 · ₹4,999"));
    }

    /** The server's answer to the order's payment (with the order's hash value), which the payment SDK bridge hands on. */
    static PaymentResponse2 paymentAnswer(String orderId) throws Exception {
        java.net.http.HttpResponse<String> answer = java.net.http.HttpClient.newHttpClient().send(java.net.http.HttpRequest
                .newBuilder(java.net.URI.create(StartApp.startServer().url("checkout/payment/response/v2"))).header("Authorization", "Bearer tok-5001-asha")
                .POST(java.net.http.HttpRequest.BodyPublishers.ofString("{\"orderId\":\"" + orderId + "\"}")).build(), java.net.http.HttpResponse.BodyHandlers.ofString());
        return (PaymentResponse2) GsonHelper.getInstance().fromJson(PaymentResponse2.class,
                com.google.gson.JsonParser.parseString(answer.body()).getAsJsonObject().get("data").toString());
    }

    /** The texts of the Compose content under the view, one a line. */
    public static String composeTexts(View view) {
        StringBuilder out = new StringBuilder();
        for (SemanticsNode node : nodes(view, new java.util.ArrayList<>())) {
            java.util.List<AnnotatedString> text = node.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getText(), () -> null);
            if (text != null) for (AnnotatedString t : text) out.append(t.getText()).append('\n');
        }
        return out.toString();
    }

    /** Clicks the first clickable Compose node after the node whose text holds the given text. */
    public static void clickAfter(View view, String text) {
        boolean seen = false;
        for (SemanticsNode node : nodes(view, new java.util.ArrayList<>())) {
            if (String.valueOf(node.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getText(), () -> null)).contains(text)) seen = true;
            else if (seen && node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) {
                node.getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
                return;
            }
        }
        throw new AssertionError("nothing clickable after " + text);
    }

    /** The Compose nodes under the view, in the tree's order. */
    private static java.util.List<SemanticsNode> nodes(View view, java.util.List<SemanticsNode> out) {
        if (view instanceof ViewRootForTest) flatten(((ViewRootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode(), out);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) nodes(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }

    private static void flatten(SemanticsNode node, java.util.List<SemanticsNode> out) {
        out.add(node);
        for (SemanticsNode child : node.getChildren()) flatten(child, out);
    }

    static String get(String url, String cookie) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(url).openConnection();
        http.setRequestProperty("Cookie", cookie);
        return new String(http.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }
}
