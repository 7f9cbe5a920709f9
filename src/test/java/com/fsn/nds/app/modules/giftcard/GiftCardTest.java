package com.fsn.nds.app.modules.giftcard;

import static com.fsn.nds.app.modules.cart.CartTest.texts;
import static com.fsn.nds.app.modules.cart.CartTest.waitFor;
import static com.fsn.nds.app.modules.home.myaccount.AccountTest.openAccountRow;
import static com.fsn.nds.app.modules.home.myaccount.AccountTest.tapShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;


import com.fsn.nds.R;
import com.fsn.nds.StartApp;
import com.fsn.nds.app.WebBridge;
import com.fsn.nds.app.modules.authentication.OtpLoginTest;
import com.fsn.nds.app.widgets.widget.input.impl2.NFEdittext;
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
 * The account page's Gift Cards row opens GiftCardWebView with the shop's gift card page; picking an occasion there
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

        // The app started again opens home; a tap on the bottom bar's Account tab, then on the page's Gift Cards row.
        Activity home = StartApp.follow(StartApp.launch(), false);
        Activity list = openAccountRow(home, "Gift Cards");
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

        // Recipient step: Next is on; a malformed e-mail is refused with the field's error, a valid one moves on.
        type(form, R.id.edRecipientName, "Ravi");
        type(form, R.id.edRecipientEmailOrNumber, "ravi@");
        tapShown(next);
        waitFor(() -> texts(form.getWindow().getDecorView()).contains(form.getString(R.string.gc_error_contact)));
        assertTrue(texts(form.getWindow().getDecorView()).contains(form.getString(R.string.gc_error_contact)));
        assertEquals(R.id.gcRecipientFragment, form.getNavController().getCurrentDestination().getId());
        type(form, R.id.edRecipientEmailOrNumber, "ravi@mail.example");
        tapShown(next);
        waitFor(() -> form.getNavController().getCurrentDestination().getId() == R.id.gcAmountFragment);

        // Amount step: over the card's limit (10000) Next is off; a preset tile turns it on.
        waitFor(() -> form.findViewById(R.id.edGcAmount) != null);
        ((TextView) form.findViewById(R.id.edGcAmount)).setText("20000");
        waitFor(() -> !next.isEnabled());
        assertFalse(next.isEnabled());
        tapShown(((ViewGroup) form.findViewById(R.id.llGcAmounts)).getChildAt(1));
        waitFor(next::isEnabled);
        tapShown(next);
        waitFor(() -> form.getNavController().getCurrentDestination().getId() == R.id.gcSenderFragment);
        assertEquals(form.getString(R.string.pay_gc_total, 1000), next.getText().toString());

        // Sender step: a short mobile number turns Pay off, a valid one on; Pay opens the payments SDK's screen
        // (AppAndPaymentSdkBridge) for the gift card's total.
        type(form, R.id.edSenderEmailOrNumber, "98765");
        assertFalse(next.isEnabled());
        type(form, R.id.edSenderEmailOrNumber, "9876543210");
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        tapShown(next);
        Activity pay = StartApp.open(StartApp.waitForNextScreen(10_000));
        waitFor(() -> texts(pay.getWindow().getDecorView()).matches("(?s).*\\b1,?000\\b.*"));
        assertTrue(texts(pay.getWindow().getDecorView()), texts(pay.getWindow().getDecorView()).matches("(?s).*\\b1,?000\\b.*"));
    }

    /** The shown input field of that id under the view (the list's other rows hold plain views of the same ids). */
    static NFEdittext field(View view, int id) {
        if (view instanceof NFEdittext && view.getId() == id && view.isShown()) return (NFEdittext) view;
        if (!(view instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            NFEdittext found = field(((ViewGroup) view).getChildAt(i), id);
            if (found != null) return found;
        }
        return null;
    }

    /** Types the text into the form's field of that id (its edit text, as a user's keys do). */
    static void type(Activity form, int id, String text) throws InterruptedException {
        waitFor(() -> field(form.getWindow().getDecorView(), id) != null);
        field(form.getWindow().getDecorView(), id).getEditText().setText(text);
        StartApp.settle(300);
    }
}
