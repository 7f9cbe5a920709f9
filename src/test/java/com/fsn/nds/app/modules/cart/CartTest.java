package com.fsn.nds.app.modules.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fsn.nds.StartApp;
import com.fsn.nds.app.modules.cart.v3.object.CartItem2;
import com.fsn.nds.app.modules.cart.v3.object.CartResponse2;
import com.fsn.nds.app.modules.cart.v3.view.activity.CartActivity;
import com.fsn.nds.app.modules.cart.v3.viewmodel.CartViewModel2;
import com.fsn.nds.app.objects.AddToBagPayload;
import com.fsn.nds.app.objects.User;
import com.fsn.nds.app.routes.AppScreen;
import com.fsn.nds.infrastructure.api.GsonHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

/** Job 8: CartActivity shows the signed-in user's cart from the server; add, change and remove change it there. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class CartTest {

    @Test
    public void cartOfSignedInUserChangesOnServerAndScreen() throws Exception {
        StartApp.startServer();
        Activity splash = StartApp.launch();
        // User 5001 of shop.json (cart: one Oxford Cotton Shirt), stored as the OTP login's success does.
        signIn("{\"userId\":\"5001\",\"firstname\":\"Asha\",\"acessToken\":\"tok-5001-asha\"}");
        CartActivity cart = (CartActivity) StartApp.open(AppScreen.CartScreenV3.getIntent(splash));
        waitFor(() -> texts(cart.getWindow().getDecorView()).contains("Oxford Cotton Shirt"));
        CartViewModel2 model = cart.getCartViewModel();
        assertTrue("items " + model.getTotalItems() + ": " + texts(cart.getWindow().getDecorView()), texts(cart.getWindow().getDecorView()).contains("Oxford Cotton Shirt"));
        assertEquals(1, model.getTotalItems());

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

        model.removeCartItem(items(model).get(0));
        waitFor(() -> !texts(cart.getWindow().getDecorView()).contains("Oxford Cotton Shirt"));
        assertEquals(1, items(model).size());
        assertFalse(texts(cart.getWindow().getDecorView()).contains("Oxford Cotton Shirt"));
        assertTrue(texts(cart.getWindow().getDecorView()).contains("Slim Fit Chinos"));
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

    static java.util.List<CartItem2> items(CartViewModel2 model) {
        kotlin.Triple<?, ?, ?> value = (kotlin.Triple<?, ?, ?>) model.getCartLiveData().getValue();
        return ((CartResponse2) value.getSecond()).getItems();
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
