package com.fsn.nds.app.modules.wishlist;

import static com.fsn.nds.app.modules.cart.CartTest.signIn;
import static com.fsn.nds.app.modules.cart.CartTest.texts;
import static com.fsn.nds.app.modules.cart.CartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.fsn.nds.R;
import com.fsn.nds.StartApp;
import com.fsn.nds.app.analytics.EventTracker;
import com.fsn.nds.app.modules.wishlist.viewmodel.WishlistViewModelApi;
import com.fsn.nds.app.modules.wishlist.viewmodel.WishlistViewModelProvider;
import com.fsn.nds.app.routes.ScreenRouter;
import com.fsn.nds.infrastructure.RemoteConfigManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

/** Job 7: a signed-in user's wishlist kept on the server, listed by WishlistActivity, emptied by its cross. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class WishlistTest {

    @Test
    public void addedProductIsListedAndRemoved() throws Exception {
        StartApp.startServer();
        // The shop's remote config names the wishlist settings (the stand-in has no server to fetch them from).
        RemoteConfigManager.getDefaults().put("wishlistConfig", "{\"isNewApi\": true}");
        Activity splash = StartApp.launch();
        signIn("{\"userId\":\"5001\",\"firstname\":\"Asha\",\"acessToken\":\"tok-5001-asha\"}");
        Activity empty = StartApp.open(ScreenRouter.createWishListIntent(splash, EventTracker.PageType.Homepage, false));
        // The app's own call (as a product card's heart does); the server keeps it.
        WishlistViewModelApi model = new WishlistViewModelProvider().getWishlistViewModel((WishlistActivity) empty);
        model.addToWishlist("1001");
        waitFor(() -> Integer.valueOf(1).equals(model.getItemCount().getValue()));
        assertEquals(1, model.getItemCount().getValue());

        WishlistActivity screen = open(splash);
        waitFor(() -> texts(screen.getWindow().getDecorView()).contains("Floral Wrap Dress"));
        assertTrue(texts(screen.getWindow().getDecorView()), texts(screen.getWindow().getDecorView()).contains("Floral Wrap Dress"));

        // The card's cross removes it from the server and the list.
        screen.findViewById(R.id.img_wishlist_toggle).performClick();
        waitFor(() -> !texts(screen.getWindow().getDecorView()).contains("Floral Wrap Dress"));
        assertFalse(texts(screen.getWindow().getDecorView()).contains("Floral Wrap Dress"));
        // The server's list is empty too: the app's sync (as the home screen runs it after getCustomer) reads its ids.
        model.syncWishlist(0, System.currentTimeMillis());
        waitFor(() -> Integer.valueOf(0).equals(model.getItemCount().getValue()));
        assertEquals(0, model.getItemCount().getValue());
    }

    static WishlistActivity open(Activity from) throws Exception {
        return (WishlistActivity) StartApp.open(ScreenRouter.createWishListIntent(from, EventTracker.PageType.Homepage, false));
    }
}
