package com.fsn.nds.app.modules.authentication;

import static com.fsn.nds.app.modules.authentication.OtpLoginTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.fsn.nds.R;
import com.fsn.nds.StartApp;
import com.fsn.nds.app.modules.authentication.v2.view.activity.LoginActivity;
import com.fsn.nds.app.modules.authentication.v2.view.activity.UserIdentityVerificationActivity;
import com.fsn.nds.app.modules.authentication.v2.view.dialogs.revampcontainer.OnboardingRevampContainerFragment;
import com.fsn.nds.app.objects.User;
import com.fsn.nds.app.objects.ViewModels.OtpViewModel;
import com.fsn.nds.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;


/**
 * A signed-in user's verification screen (UserIdentityVerificationActivity). Its own class (JVM), as the
 * other sign-in tests.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class VerificationScreenTest {

    /**
     * A signed-in user's "Verify your mobile number" (UserIdentityVerificationActivity): a number that is a customer's
     * already is refused with the shop's message; a free one is texted an OTP and the screen turns to its entry.
     */
    @Test
    public void verificationScreenTextsTheOtpToAFreeNumber() throws Exception {
        StubServer server = StartApp.startServer();
        StartApp.launch();
        Activity first = StartApp.open(StartApp.waitForNextScreen(30_000));
        // Divya (shop.json user 5005, no mobile number) signs in on the sheet with the OTP mailed to her email.
        OnboardingRevampContainerFragment sheet = OtpLoginTest.sheet(first);
        OtpViewModel otp = sheet.getOtpViewModel();
        sheet.getAuthViewModel().sendOtp(2, "divya.iyer@mail.example", null);
        waitFor(() -> otp.getOtpResponse().getValue() != null);
        otp.login(otp.getOtpResponse().getValue().getOtpId(), Integer.parseInt(server.shop().sentOtp("divya.iyer@mail.example")));
        waitFor(() -> otp.getLoginResponse().getValue() != null);
        sheet.onLoginSuccess(otp.getLoginResponse().getValue().getUser(), User.LoggedInMethod.NDS);

        // The app started again opens home, whose dialog asks her to verify a mobile number: its Verify opens the screen.
        FragmentManager fragments = ((FragmentActivity) StartApp.follow(StartApp.launch(), false)).getSupportFragmentManager();
        waitFor(() -> fragments.findFragmentByTag("mobileVerificationNudge") != null
                && fragments.findFragmentByTag("mobileVerificationNudge").getView() != null);
        fragments.findFragmentByTag("mobileVerificationNudge").getView().findViewById(R.id.btn_verify).performClick();
        Intent next = StartApp.waitForNextScreen(5_000);
        assertEquals(UserIdentityVerificationActivity.class.getName(), next.getComponent().getClassName());
        LoginActivity verify = (LoginActivity) StartApp.open(next);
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
