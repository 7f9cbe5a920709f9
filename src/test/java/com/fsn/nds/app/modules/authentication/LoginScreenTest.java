package com.fsn.nds.app.modules.authentication;

import static com.fsn.nds.app.modules.authentication.OtpLoginTest.MOBILE;
import static com.fsn.nds.app.modules.authentication.OtpLoginTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.fsn.nds.R;
import com.fsn.nds.StartApp;
import com.fsn.nds.app.modules.authentication.v2.view.activity.LoginActivity;
import com.fsn.nds.app.modules.authentication.v2.view.dialogs.container.OnboardingBottomSheetContainerFragment;
import com.fsn.nds.app.modules.cart.v3.view.activity.CartActivity;
import com.fsn.nds.app.objects.User;
import com.fsn.nds.app.routes.AppScreen;
import com.fsn.nds.app.routes.ScreenRouter;
import com.fsn.nds.infrastructure.RemoteConfigManager;
import com.fsn.nds.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * The sign-in screen (LoginActivity). Opened by the onboarding's login intent it goes straight to the mobile
 * entry: type the mobile, submit, type the OTP the shop texted into the boxes, and the app holds the user's session.
 * Opened without that, it offers the login options, and the mobile one leads to the mobile entry and the shop's OTP.
 * A guest's login from the cart comes up as the login sheet when the remote config turns it on, and signs in the same way.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class LoginScreenTest {

    @Test
    public void mobileAndOtpTypedOnTheLoginScreenSignIn() throws Exception {
        StubServer server = StartApp.startServer();
        StartApp.launch();
        Activity first = StartApp.open(StartApp.waitForNextScreen(30_000));
        LoginActivity login = (LoginActivity) StartApp.open(ScreenRouter.createLoginIntent(first, false));
        waitFor(() -> login.findViewById(R.id.etMobileNumber) != null);
        ((EditText) login.findViewById(R.id.etMobileNumber)).setText(MOBILE);
        login.findViewById(R.id.btnSubmit).performClick();

        waitFor(() -> login.navController.getCurrentDestination().getId() == R.id.otpVerificationFragment
                && login.findViewById(R.id.layoutOtp) != null && server.shop().sentOtp(MOBILE) != null);
        type(server.shop().sentOtp(MOBILE), login.findViewById(R.id.layoutOtp));
        waitFor(() -> User.getInstance(login).getUserStatus() == User.UserLoginStatus.LoggedIn);
        assertEquals(User.UserLoginStatus.LoggedIn, User.getInstance(login).getUserStatus());
        assertEquals("tok-5001-asha", User.getInstance(login).getAcessToken());
    }

    @Test
    public void optionSelectorsMobileChoiceSendsTheOtpToTheTypedMobile() throws Exception {
        StubServer server = StartApp.startServer();
        StartApp.launch();
        Activity first = StartApp.open(StartApp.waitForNextScreen(30_000));
        LoginActivity login = (LoginActivity) StartApp.open(AppScreen.LoginScreen.getIntent(first));
        waitFor(() -> login.findViewById(R.id.btnActionSecondary) != null);
        assertEquals(R.id.loginOptionSelectorFragment, login.navController.getCurrentDestination().getId());
        login.findViewById(R.id.btnActionSecondary).performClick();

        waitFor(() -> login.navController.getCurrentDestination().getId() == R.id.getUserIdentifierFragment
                && login.findViewById(R.id.etMobileNumber) != null);
        ((EditText) login.findViewById(R.id.etMobileNumber)).setText(MOBILE);
        login.findViewById(R.id.btnSubmit).performClick();
        waitFor(() -> server.shop().sentOtp(MOBILE) != null
                && login.navController.getCurrentDestination().getId() == R.id.otpVerificationFragment);
        assertEquals(R.id.otpVerificationFragment, login.navController.getCurrentDestination().getId());
        assertNotNull(server.shop().sentOtp(MOBILE));
    }

    @Test
    public void cartsLoginSheetSignsInTheTypedMobile() throws Exception {
        StubServer server = StartApp.startServer();
        // The remote config's switch for the sheet login (its in-app defaults have none).
        RemoteConfigManager.getDefaults().put("loginPopupDataConfig", "{\"default_config\": {\"isPopupLogin\": true}}");
        Activity home = StartApp.follow(StartApp.launch(), false);
        CartActivity cart = (CartActivity) StartApp.open(AppScreen.CartScreenV3.getIntent(home));
        Toolbar toolbar = cart.findViewById(R.id.toolbar);
        waitFor(() -> toolbar.getMenu().findItem(R.id.action_wishlist) != null);
        // A guest's tap on the cart's wishlist icon asks for the login first.
        toolbar.getMenu().performIdentifierAction(R.id.action_wishlist, 0);
        waitFor(() -> sheet(cart) != null && sheet(cart).getDialog().findViewById(R.id.etMobileNumber) != null);
        Dialog dialog = sheet(cart).getDialog();
        ((EditText) dialog.findViewById(R.id.etMobileNumber)).setText(MOBILE);
        dialog.findViewById(R.id.btnSubmit).performClick();

        waitFor(() -> dialog.findViewById(R.id.layoutOtp) != null && server.shop().sentOtp(MOBILE) != null);
        type(server.shop().sentOtp(MOBILE), dialog.findViewById(R.id.layoutOtp));
        waitFor(() -> User.getInstance(cart).getUserStatus() == User.UserLoginStatus.LoggedIn);
        assertEquals("tok-5001-asha", User.getInstance(cart).getAcessToken());
    }

    static OnboardingBottomSheetContainerFragment sheet(FragmentActivity screen) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof OnboardingBottomSheetContainerFragment && ((DialogFragment) f).getDialog() != null) {
                return (OnboardingBottomSheetContainerFragment) f;
            }
        }
        return null;
    }

    /** Types the texted OTP one digit a box, as the user does. */
    static void type(String sms, ViewGroup boxes) {
        for (int i = 0; i < sms.length(); i++) {
            ((EditText) boxes.getChildAt(i)).setText(sms.substring(i, i + 1));
        }
    }

    @Before
    @After
    public void fresh() throws Exception {
        OtpLoginTest.forgetSession();
    }
}
