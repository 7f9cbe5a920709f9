package com.fsn.nds.app.modules.authentication;

import static com.fsn.nds.app.modules.authentication.OtpLoginTest.waitFor;
import static com.fsn.nds.app.modules.authentication.RevampedLoginSheetTest.act;
import static com.fsn.nds.app.modules.authentication.RevampedLoginSheetTest.node;
import static com.fsn.nds.app.modules.authentication.RevampedSheetSuccessTest.sheet;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.semantics.SemanticsActions;

import com.fsn.nds.R;
import com.fsn.nds.StartApp;
import com.fsn.nds.app.modules.cart.v3.view.activity.CartActivity;
import com.fsn.nds.app.objects.User;
import com.fsn.nds.app.routes.AppScreen;
import com.fsn.nds.infrastructure.RemoteConfigManager;
import com.fsn.nds.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.Map;

/**
 * A mobile number the shop has no account for signs up on the cart's revamped login sheet (NUPI on):
 * the right OTP creates the user on the server, the sheet shows its sign-up success, then the profile found
 * for the import, whose import the server saves on the user. Its own class (JVM), as RevampedSheetSuccessTest.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class RevampedSignupTest {
    static final String NEW_MOBILE = "9811100001";

    @Test
    public void newMobileSignsUpOnCartsRevampedSheet() throws Exception {
        StubServer server = StartApp.startServer();
        CartActivity cart = signUp(server, NEW_MOBILE, "a");
        View sheet = sheet(cart);

        // The server's new user: the sheet's sign-up success, then the profile found for the import (variant a).
        waitFor(() -> node(sheet, "Signed up successfully", null) != null);
        assertNotNull(node(sheet, "Signed up successfully", null));
        assertNotNull(server.shop().signedUp(NEW_MOBILE));
        assertEquals(server.shop().signedUp(NEW_MOBILE).get("acessToken").getAsString(), User.getInstance(cart).getAcessToken());
        waitFor(() -> node(sheet, "Import details", SemanticsActions.INSTANCE.getOnClick()) != null);
        assertNotNull(node(sheet, "We found your profile", null));

        // Its import: the offered profile saved on the server's user, the sheet showing the server's answer.
        act(node(sheet, "Import details", SemanticsActions.INSTANCE.getOnClick()), null);
        waitFor(() -> node(sheet, "Profile imported", null) != null);
        assertNotNull(node(sheet, "Profile imported", null));
        assertEquals("Meera", server.shop().signedUp(NEW_MOBILE).get("firstname").getAsString());
        assertEquals("meera.iyer@mail.example", server.shop().signedUp(NEW_MOBILE).get("email").getAsString());
    }

    /** A new mobile's sign-up on the cart's revamped sheet with NUPI's variant on, up to its OTP typed in. */
    static CartActivity signUp(StubServer server, String mobile, String variant) throws Exception {
        Map<String, String> config = RemoteConfigManager.getDefaults();
        config.put("loginPopupDataConfig", "{\"default_config\": {\"isPopupLogin\": true}}");
        config.put("appConfig", config.get("appConfig").replace("{",
                "{\"enableRevampedLoginBottomSheet\": true, \"nupiConfig\": {\"enabled\": true, \"variant\": \"" + variant + "\"}, "));
        CartActivity cart = (CartActivity) StartApp.open(AppScreen.CartScreenV3.getIntent(StartApp.follow(StartApp.launch(), false)));
        Toolbar toolbar = cart.findViewById(R.id.toolbar);
        waitFor(() -> toolbar.getMenu().findItem(R.id.action_wishlist) != null);
        toolbar.getMenu().performIdentifierAction(R.id.action_wishlist, 0);
        waitFor(() -> sheet(cart) != null && node(sheet(cart), "Get OTP", SemanticsActions.INSTANCE.getOnClick()) != null);
        View sheet = sheet(cart);
        act(node(sheet, "", SemanticsActions.INSTANCE.getSetText()), mobile);
        act(node(sheet, "Get OTP", SemanticsActions.INSTANCE.getOnClick()), null);
        waitFor(() -> server.shop().sentOtp(mobile) != null && node(sheet, "OTP Verification", null) != null);
        act(node(sheet, "", SemanticsActions.INSTANCE.getSetText()), server.shop().sentOtp(mobile));
        return cart;
    }

    @Before
    @After
    public void fresh() throws Exception {
        OtpLoginTest.forgetSession();
    }
}
