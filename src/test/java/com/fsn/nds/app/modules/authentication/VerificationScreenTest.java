package com.fsn.nds.app.modules.authentication;

import static com.fsn.nds.app.modules.authentication.OtpLoginTest.signIn;
import static com.fsn.nds.app.modules.authentication.OtpLoginTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.fsn.nds.R;
import com.fsn.nds.StartApp;
import com.fsn.nds.app.modules.authentication.v2.view.activity.LoginActivity;
import com.fsn.nds.app.routes.ScreenRouter;
import com.fsn.nds.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;


/**
 * Job 12: a signed-in user's verification screen (UserIdentityVerificationActivity). Its own class (JVM), as the
 * other sign-in tests.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class VerificationScreenTest {

    /**
     * A signed-in user's "Verify your mobile number" (UserIdentityVerificationActivity): a number that is a customer's
     * already is refused with the shop's message; a free one is texted an OTP and the screen turns to its entry.
     * Opened by the intent that the order confirmation's "Verify" button builds (ItemClickListener kind 3): that
     * button, as the home screen's MobileVerificationDialog, shows only to a signed-in user without a mobile number
     * (User.getPendingVerificationIdentifier 1, isEligibleForMobileVerification), and the app signs users in only by
     * their mobile number's OTP.
     */
    @Test
    public void verificationScreenTextsTheOtpToAFreeNumber() throws Exception {
        StubServer server = StartApp.startServer();
        StartApp.launch();
        Activity first = StartApp.open(StartApp.waitForNextScreen(30_000));
        signIn(first, server);
        LoginActivity verify = (LoginActivity) StartApp.open(ScreenRouter.createVerificationIntent((FragmentActivity) first, 1, "my orders"));
        waitFor(() -> verify.findViewById(R.id.etMobileNumber) != null);
        assertEquals(R.id.verifyUserIdentifierFragment, verify.navController.getCurrentDestination().getId());
        ((EditText) verify.findViewById(R.id.etMobileNumber)).setText("9800000002");
        verify.findViewById(R.id.btnSubmit).performClick();
        TextView error = verify.findViewById(R.id.txtErrorMessage);
        waitFor(() -> error.getVisibility() == View.VISIBLE && error.getText().length() > 0);
        assertEquals("This mobile number is already registered", error.getText().toString());

        ((EditText) verify.findViewById(R.id.etMobileNumber)).setText("9811100003");
        verify.findViewById(R.id.btnSubmit).performClick();
        waitFor(() -> server.shop().sentOtp("9811100003") != null
                && verify.navController.getCurrentDestination().getId() == R.id.otpVerificationFragment);
        assertNotNull(server.shop().sentOtp("9811100003"));
        assertEquals(R.id.otpVerificationFragment, verify.navController.getCurrentDestination().getId());
    }

    @Before
    @After
    public void fresh() throws Exception {
        OtpLoginTest.forgetSession();
    }
}
