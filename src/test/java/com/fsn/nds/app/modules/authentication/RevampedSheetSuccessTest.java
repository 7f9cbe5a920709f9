package com.fsn.nds.app.modules.authentication;

import static com.fsn.nds.app.modules.authentication.OtpLoginTest.MOBILE;
import static com.fsn.nds.app.modules.authentication.OtpLoginTest.waitFor;
import static com.fsn.nds.app.modules.authentication.RevampedLoginSheetTest.act;
import static com.fsn.nds.app.modules.authentication.RevampedLoginSheetTest.node;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.fsn.nds.R;
import com.fsn.nds.StartApp;
import com.fsn.nds.app.modules.authentication.v2.view.dialogs.revampcontainer.OnboardingRevampContainerFragment;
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
 * The revamped login sheet of a guest action (the cart's wishlist icon, with the remote config's revamped
 * sheet on) draws its success state after the OTP: the server's returning user gets the login success message.
 * Its own class (JVM), as RevampedLoginSheetTest: after another sheet test in the same JVM the mobile field's
 * semantic SetText no longer lands (see the notes).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class RevampedSheetSuccessTest {

    @Test
    @SuppressWarnings("unchecked")
    public void cartsRevampedSheetShowsTheServersLoginSuccess() throws Exception {
        StubServer server = StartApp.startServer();
        // The remote config's switches for the sheet login and its revamped sheet (their in-app defaults are off).
        Map<String, String> config = RemoteConfigManager.getDefaults();
        config.put("loginPopupDataConfig", "{\"default_config\": {\"isPopupLogin\": true}}");
        config.put("appConfig", config.get("appConfig").replace("{", "{\"enableRevampedLoginBottomSheet\": true, "));
        CartActivity cart = (CartActivity) StartApp.open(AppScreen.CartScreenV3.getIntent(StartApp.follow(StartApp.launch(), false)));
        Toolbar toolbar = cart.findViewById(R.id.toolbar);
        waitFor(() -> toolbar.getMenu().findItem(R.id.action_wishlist) != null);
        toolbar.getMenu().performIdentifierAction(R.id.action_wishlist, 0);
        waitFor(() -> sheet(cart) != null && node(sheet(cart), "Get OTP", SemanticsActions.INSTANCE.getOnClick()) != null);
        View sheet = sheet(cart);
        act(node(sheet, "", SemanticsActions.INSTANCE.getSetText()), MOBILE);
        act(node(sheet, "Get OTP", SemanticsActions.INSTANCE.getOnClick()), null);
        waitFor(() -> server.shop().sentOtp(MOBILE) != null && node(sheet, "OTP Verification", null) != null);
        act(node(sheet, "", SemanticsActions.INSTANCE.getSetText()), server.shop().sentOtp(MOBILE));

        // A returning user (the server's answer: not new): the sheet's login success state.
        waitFor(() -> node(sheet, "Login Successful", null) != null);
        assertNotNull(node(sheet, "Dive into your Glowmart profile, coupons, & more", null));
        assertEquals("tok-5001-asha", User.getInstance(cart).getAcessToken());
    }

    static View sheet(FragmentActivity screen) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof OnboardingRevampContainerFragment && f.getView() != null) return f.getView();
        }
        return null;
    }

    @Before
    @After
    public void fresh() throws Exception {
        OtpLoginTest.forgetSession();
    }
}
