package com.fsn.nds.app.modules.giftcard;

import static com.fsn.nds.app.modules.cart.CartTest.texts;
import static com.fsn.nds.app.modules.cart.CartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.Button;

import com.fsn.nds.R;
import com.fsn.nds.StartApp;
import com.fsn.nds.app.WebBridge;
import com.fsn.nds.app.analytics.EventTracker;
import com.fsn.nds.app.modules.authentication.OtpLoginTest;
import com.fsn.nds.app.objects.GiftCardRecipient;
import com.fsn.nds.app.routes.AppScreen;
import com.fsn.nds.app.utils.activities.NdsBaseActivity;
import com.fsn.nds.stubserver.StubServer;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Job 18: the account page's gift cards (GiftCardWebView) load the shop's gift card page; picking an occasion there
 * opens GiftCardActivity with the server's card, whose steps refuse a malformed recipient and an amount outside the
 * card's limits, and end at the payment of the total.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class GiftCardTest {

    @Before
    @After
    public void fresh() throws Exception {
        OtpLoginTest.forgetSession();
    }

    @Test
    public void giftCardFormFromTheShopsPage() throws Exception {
        StubServer server = StartApp.startServer();
        StartApp.launch();
        Activity onboarding = StartApp.open(StartApp.waitForNextScreen(30_000));
        OtpLoginTest.signIn(onboarding, server);

        // The intent the account page's GIFT_CARDS item builds (AccountItemClickHandler).
        Activity list = StartApp.open(AppScreen.GiftCardWebView.getIntent(onboarding)
                .putExtras(NdsBaseActivity.addPreviousPage(EventTracker.PageType.AccountPage)));
        WebView web = list.findViewById(R.id.webView);
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.startsWith("https://www.shop.example/giftcard/list"));
        // What the page's script does when its first occasion is tapped (the page as the server serves it).
        String page;
        try (InputStream in = new URL(server.url("giftcard/list?ptype=giftcard")).openStream()) {
            page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        java.util.regex.Matcher script = java.util.regex.Pattern.compile("var giftCard = (.*);\nvar occasions = (.*);\n").matcher(page);
        assertTrue(page, script.find());
        ((WebBridge) shadowOf(web).getJavascriptInterface("app"))
                .initiateGiftCardForm(script.group(1), JsonParser.parseString(script.group(2)).getAsJsonArray().get(0).toString());
        GiftCardActivity form = (GiftCardActivity) StartApp.open(StartApp.waitForNextScreen(10_000));
        Button next = form.findViewById(R.id.btnNext);
        GiftCardViewModel2 model = form.getViewModel();

        // Recipient step: the recipient's form is shown; a malformed e-mail is refused, a valid one moves on.
        waitFor(() -> texts(form.getWindow().getDecorView()).contains(form.getString(R.string.gc_send_it_to)));
        assertTrue(texts(form.getWindow().getDecorView()).contains(form.getString(R.string.gc_send_it_to)));
        model.updateRecipient(0, new GiftCardRecipient("Ravi", "ravi@", "", 0, "Happy birthday!"), true);
        next.performClick();
        assertEquals(R.id.gcRecipientFragment, form.getNavController().getCurrentDestination().getId());
        model.updateRecipient(0, new GiftCardRecipient("Ravi", "ravi@mail.example", "", 0, "Happy birthday!"), true);
        next.performClick();
        waitFor(() -> form.getNavController().getCurrentDestination().getId() == R.id.gcAmountFragment);

        // Amount step: over the card's limit (10000) Next stays off; a preset amount turns it on.
        model.updateGiftRecipientAmount(0, 20000);
        assertFalse(next.isEnabled());
        model.updateGiftRecipientAmount(0, 1000);
        waitFor(next::isEnabled);
        next.performClick();
        waitFor(() -> form.getNavController().getCurrentDestination().getId() == R.id.gcSenderFragment);
        assertEquals(form.getString(R.string.pay_gc_total, 1000), next.getText().toString());
        // Pay opens the payments SDK's screen (AppAndPaymentSdkBridge) for the gift card's total.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        next.performClick();
        Activity pay = StartApp.open(StartApp.waitForNextScreen(10_000));
        waitFor(() -> texts(pay.getWindow().getDecorView()).matches("(?s).*\\b1,?000\\b.*"));
        assertTrue(texts(pay.getWindow().getDecorView()), texts(pay.getWindow().getDecorView()).matches("(?s).*\\b1,?000\\b.*"));
    }
}
