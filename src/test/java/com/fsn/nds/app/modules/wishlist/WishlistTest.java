package com.fsn.nds.app.modules.wishlist;

import static com.fsn.nds.app.modules.cart.CartTest.signIn;
import static com.fsn.nds.app.modules.cart.CartTest.texts;
import static com.fsn.nds.app.modules.cart.CartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.fsn.nds.R;
import com.fsn.nds.StartApp;
import com.fsn.nds.app.analytics.EventTracker;
import com.fsn.nds.app.modules.wishlist.viewmodel.WishlistViewModelApi;
import com.fsn.nds.app.modules.wishlist.viewmodel.WishlistViewModelProvider;
import com.fsn.nds.app.objects.User;
import com.fsn.nds.app.routes.ScreenRouter;
import com.fsn.nds.app.utils.MenuHelperActivity;
import com.fsn.nds.stubserver.Shop;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * A signed-in user's wishlist kept on the server, listed by WishlistActivity (also opened by a list screen's
 * toolbar heart), emptied by its cross; a row's "Move to bag" moves its product to the cart.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class WishlistTest {

    @Test
    public void addedProductIsListedAndRemoved() throws Exception {
        StartApp.startServer();
        Activity splash = StartApp.launch();
        signIn("{\"userId\":\"5001\",\"firstname\":\"Asha\",\"acessToken\":\"tok-5001-asha\"}");
        Activity empty = open(splash);
        // A user with an empty wishlist sees its empty state.
        waitFor(() -> showsEmptyState(empty));
        assertTrue(texts(empty.getWindow().getDecorView()), showsEmptyState(empty));
        // The app's own call (as a product card's heart does); the server keeps it.
        WishlistViewModelApi model = new WishlistViewModelProvider().getWishlistViewModel((WishlistActivity) empty);
        model.addToWishlist("1001");
        waitFor(() -> Integer.valueOf(1).equals(model.getItemCount().getValue()));
        assertEquals(1, model.getItemCount().getValue());
        // Its empty first page ended the screen's loading, so the screen reloads on the change and lists the product.
        waitFor(() -> texts(empty.getWindow().getDecorView()).contains("Floral Wrap Dress"));
        assertTrue(texts(empty.getWindow().getDecorView()), texts(empty.getWindow().getDecorView()).contains("Floral Wrap Dress"));
        // A list screen (a WishListMenuActivity) shows the wishlist in its menu when the shop's config asks for it
        // for a signed-in user with items (wishlistAccessibilityMode 3).
        Map<String, Object> config = new HashMap<>();
        FirebaseRemoteConfig.getInstance().getAll().forEach((key, value) -> config.put(key, value.asString()));
        config.put("wishlistConfig", "{\"wishlistAccessibilityMode\": 3}");
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(config);
        MenuHelperActivity list = (MenuHelperActivity) StartApp.open(ScreenRouter.createProductListingIntent(splash, "women", "w1", "Widget", EventTracker.PageType.Homepage));
        // Its heart in the toolbar opens the wishlist.
        waitFor(() -> list.findViewById(R.id.action_wishlist) != null && list.findViewById(R.id.action_wishlist).isShown());
        list.findViewById(R.id.action_wishlist).performClick();
        WishlistActivity screen = (WishlistActivity) StartApp.open(com.fsn.nds.app.modules.search.SearchTest.next(WishlistActivity.class));
        waitFor(() -> texts(screen.getWindow().getDecorView()).contains("Floral Wrap Dress"));
        assertTrue(texts(screen.getWindow().getDecorView()), texts(screen.getWindow().getDecorView()).contains("Floral Wrap Dress"));

        // The card's cross removes it from the list, the app's count and the server (a new screen shows the empty state).
        screen.findViewById(R.id.img_wishlist_toggle).performClick();
        waitFor(() -> !texts(screen.getWindow().getDecorView()).contains("Floral Wrap Dress"));
        assertFalse(texts(screen.getWindow().getDecorView()).contains("Floral Wrap Dress"));
        assertEquals(0, new WishlistViewModelProvider().getWishlistViewModel(screen).getItemCount().getValue());
        WishlistActivity after = open(splash);
        waitFor(() -> showsEmptyState(after));
        assertTrue(texts(after.getWindow().getDecorView()), showsEmptyState(after));
    }

    /**
     * "Move to bag" on a wishlist row moves the product: the server's cart holds it, the server's wishlist no longer
     * does, the row leaves the screen and the bag's count rises.
     */
    @Test
    public void moveToBagPutsProductInCart() throws Exception {
        StartApp.startServer();
        Activity splash = StartApp.launch();
        signIn("{\"userId\":\"5002\",\"firstname\":\"Ravi\",\"acessToken\":\"tok-5002-ravi\"}");
        // A shop's wishlist config (its defaults) shows the rows' "Move to bag".
        Map<String, Object> config = new HashMap<>();
        FirebaseRemoteConfig.getInstance().getAll().forEach((key, value) -> config.put(key, value.asString()));
        config.put("wishlistConfig", "{}");
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(config);
        WishlistActivity screen = open(splash);
        new WishlistViewModelProvider().getWishlistViewModel(screen).addToWishlist("1002");
        waitFor(() -> texts(screen.getWindow().getDecorView()).contains("Linen Button Shirt"));

        TextView move = screen.findViewById(R.id.btn_add_to_bag);
        assertTrue(move.isEnabled() && move.isShown());
        assertEquals(screen.getString(R.string.move_to_bag), move.getText().toString());
        move.performClick();
        waitFor(() -> !texts(screen.getWindow().getDecorView()).contains("Linen Button Shirt"));
        assertFalse(texts(screen.getWindow().getDecorView()).contains("Linen Button Shirt"));
        assertTrue(get(Shop.API + "carts/mine"), get(Shop.API + "carts/mine").contains("\"id\":\"1002\""));
        assertFalse(get("wishlist/api/v1/wishlist/itemIds"), get("wishlist/api/v1/wishlist/itemIds").contains("1002"));
        // The bag's count is the server's: Ravi's chinos and the shirt.
        assertEquals(2, User.getInstance(screen).getCartQuantity());
    }

    static String get(String path) throws Exception {
        return com.fsn.payments.PaymentScreenTest.get(path, "tok-5002-ravi");
    }

    static boolean showsEmptyState(Activity screen) {
        return texts(screen.getWindow().getDecorView()).contains(screen.getString(R.string.empty_wish_list));
    }

    static WishlistActivity open(Activity from) throws Exception {
        return (WishlistActivity) StartApp.open(ScreenRouter.createWishListIntent(from, EventTracker.PageType.Homepage, false));
    }
}
