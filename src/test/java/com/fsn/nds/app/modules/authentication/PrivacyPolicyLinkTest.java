package com.fsn.nds.app.modules.authentication;

import static com.fsn.nds.app.modules.authentication.OtpLoginTest.sheet;
import static com.fsn.nds.app.modules.authentication.OtpLoginTest.waitFor;
import static com.fsn.nds.app.modules.authentication.RevampedLoginSheetTest.node;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.text.TextLayoutResult;

import com.fsn.nds.R;
import com.fsn.nds.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;


/**
 * The sign-in sheet, as a new user sees it at the app's start: in a JVM of its own, so that no other test's
 * signed-in session can carry over and open the home screen instead.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class PrivacyPolicyLinkTest {
    /** The sheet's "Privacy Policy" link, tapped from the app's start, opens the web screen on the shop's policy page. */
    @Test
    @SuppressWarnings("unchecked")
    public void privacyPolicyLinkOpensTheShopsPolicyPage() throws Exception {
        StartApp.startServer();
        StartApp.launch();
        Activity screen = StartApp.open(StartApp.waitForNextScreen(30_000));
        waitFor(() -> sheet(screen) != null);
        View sheet = sheet(screen).getView();
        waitFor(() -> node(sheet, "Privacy Policy", SemanticsActions.INSTANCE.getGetTextLayoutResult()) != null);
        SemanticsNode terms = node(sheet, "Privacy Policy", SemanticsActions.INSTANCE.getGetTextLayoutResult());
        List<TextLayoutResult> layout = new ArrayList<>();
        terms.getConfig().get(SemanticsActions.INSTANCE.getGetTextLayoutResult()).getAction().invoke(layout);
        // A finger's tap on the link's words (the text's own layout says where they are).
        String text = layout.get(0).getLayoutInput().getText().getText();
        Rect word = layout.get(0).getBoundingBox(text.indexOf("Privacy Policy") + 3);
        float x = terms.getBoundsInRoot().getLeft() + word.getLeft() + 2, y = terms.getBoundsInRoot().getTop() + (word.getTop() + word.getBottom()) / 2;
        View root = ((ViewGroup) sheet).getChildAt(0);
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 80, MotionEvent.ACTION_UP, x, y, 0));

        WebView web = StartApp.open(StartApp.waitForNextScreen(5_000)).findViewById(R.id.webView);
        waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
        String url = shadowOf(web).getLastLoadedUrl();
        assertEquals("https://www.shop.example/privacy-policy", url);
        String page = new String(new URL(url).openStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(page, page.contains("<h1>Privacy Policy</h1>") && page.contains("never sell them"));
    }
}
