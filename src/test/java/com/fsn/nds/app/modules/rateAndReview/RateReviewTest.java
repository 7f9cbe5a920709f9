package com.fsn.nds.app.modules.rateAndReview;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.fsn.nds.StartApp;
import com.fsn.nds.app.analytics.EventTracker;
import com.fsn.nds.app.modules.address.AddressTest;
import com.fsn.nds.app.modules.authentication.OtpLoginTest;
import com.fsn.nds.app.routes.AppScreen;
import com.fsn.nds.app.utils.activities.NdsBaseActivity;
import com.fsn.nds.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.List;

/**
 * Job 15: the account page's "Rate & Review" list (RateReviewListScreen) shows the products of the signed-in
 * user's delivered order (shop.json order ORD-7001: products 1001 and 3002) as waiting for a rating.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class RateReviewTest {

    @Before
    @After
    public void fresh() throws Exception {
        OtpLoginTest.forgetSession();
    }

    @Test
    public void deliveredProductsWaitForARating() throws Exception {
        StubServer server = StartApp.startServer();
        StartApp.launch();
        Activity onboarding = StartApp.open(StartApp.waitForNextScreen(30_000));
        OtpLoginTest.signIn(onboarding, server);

        // The intent the account page's REVIEWS item builds (AccountItemClickHandler).
        Activity list = StartApp.open(AppScreen.RateReviewListScreen.getIntent(onboarding)
                .putExtras(NdsBaseActivity.addPreviousPage(EventTracker.PageType.AccountPage)));
        OtpLoginTest.waitFor(() -> AddressTest.texts(list.getWindow().getDecorView()).contains("Classic Steel Watch"));
        List<String> shown = AddressTest.texts(list.getWindow().getDecorView());
        assertTrue("shown: " + shown, shown.contains("Floral Wrap Dress") && shown.contains("Classic Steel Watch"));
        assertTrue("shown: " + shown, !shown.contains("Leather Tote Bag"));
    }
}
