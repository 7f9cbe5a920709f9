package com.fsn.nds.app.modules.orders;

import static com.fsn.nds.app.modules.cart.CartTest.signIn;
import static com.fsn.nds.app.modules.cart.CartTest.texts;
import static com.fsn.nds.app.modules.cart.CartTest.waitFor;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.fsn.nds.StartApp;
import com.fsn.nds.app.analytics.EventTracker;
import com.fsn.nds.app.objects.AvailablePaymentMethod;
import com.fsn.nds.app.routes.ScreenRouter;
import com.fsn.nds.infrastructure.api.response.PaymentResponse2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

/** Job 11: the order confirmation page shows the placed order (shop.json ORD-7001 of user 5001) from the server. */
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
        PaymentResponse2 payment = new PaymentResponse2();
        payment.setOrderNo("ORD-7001");
        payment.setHashValue("hash-ORD-7001");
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
}
