package com.fsn.nds.app.modules.authentication;

import static com.fsn.nds.app.modules.authentication.OtpLoginTest.MOBILE;
import static com.fsn.nds.app.modules.authentication.OtpLoginTest.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.EditText;

import com.fsn.nds.R;
import com.fsn.nds.StartApp;
import com.fsn.nds.app.modules.authentication.v2.view.activity.LoginActivity;
import com.fsn.nds.app.objects.User;
import com.fsn.nds.app.routes.AppScreen;
import com.fsn.nds.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * Job 12: the sign-in screen (LoginActivity, straight to the mobile entry): type the mobile, submit, type the
 * OTP the shop texted into the boxes, and the app holds the user's session.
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
        LoginActivity login = (LoginActivity) StartApp.open(AppScreen.MobileNumberScreen.getIntent(first)
                .putExtra(LoginActivity.NAVIGATION_DIRECT_TO_MOBILE, true));
        waitFor(() -> login.findViewById(R.id.etMobileNumber) != null);
        ((EditText) login.findViewById(R.id.etMobileNumber)).setText(MOBILE);
        login.findViewById(R.id.btnSubmit).performClick();

        waitFor(() -> login.navController.getCurrentDestination().getId() == R.id.otpVerificationFragment
                && login.findViewById(R.id.layoutOtp) != null && server.shop().sentOtp(MOBILE) != null);
        String sms = server.shop().sentOtp(MOBILE);
        ViewGroup boxes = login.findViewById(R.id.layoutOtp);
        for (int i = 0; i < sms.length(); i++) {
            ((EditText) boxes.getChildAt(i)).setText(sms.substring(i, i + 1));
        }
        waitFor(() -> User.getInstance(login).getUserStatus() == User.UserLoginStatus.LoggedIn);
        assertEquals(User.UserLoginStatus.LoggedIn, User.getInstance(login).getUserStatus());
        assertEquals("tok-5001-asha", User.getInstance(login).getAcessToken());
    }

    @Before
    @After
    public void fresh() throws Exception {
        OtpLoginTest.forgetSession();
    }
}
