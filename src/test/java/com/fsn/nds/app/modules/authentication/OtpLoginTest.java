package com.fsn.nds.app.modules.authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.fsn.nds.StartApp;
import com.fsn.nds.app.modules.authentication.v2.view.activity.RevampedOnBoardingActivity;
import com.fsn.nds.app.modules.authentication.v2.view.dialogs.revampcontainer.OnboardingRevampContainerFragment;
import com.fsn.nds.app.modules.authentication.v2.viewmodel.AuthStateViewModel;
import com.fsn.nds.app.modules.authentication.v2.viewmodel.AuthenticationViewModel;
import com.fsn.nds.app.objects.User;
import com.fsn.nds.app.objects.ViewModels.LoadingState;
import com.fsn.nds.app.objects.ViewModels.OtpViewModel;
import com.fsn.nds.infrastructure.api.response.UserAuthResponse;
import com.fsn.nds.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Login with OTP on the sign-in sheet the launch opens (RevampedOnBoardingActivity's
 * OnboardingRevampContainerFragment), through the sheet's own view models: the server issues an OTP for
 * the mobile, refuses a wrong one, and after the right one the app holds the user's session.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class OtpLoginTest {
    static final String MOBILE = "9800000001"; // user 5001 of shop.json

    @Test
    public void wrongOtpIsRefusedRightOneSignsIn() throws Exception {
        StubServer server = StartApp.startServer();
        StartApp.launch();
        Activity screen = StartApp.open(StartApp.waitForNextScreen(30_000));
        assertEquals(RevampedOnBoardingActivity.class, screen.getClass());
        OnboardingRevampContainerFragment sheet = sheet(screen);
        Application app = RuntimeEnvironment.getApplication();
        String otpId = requestOtp(sheet);
        OtpViewModel otp = sheet.getOtpViewModel();
        int sms = Integer.parseInt(server.shop().sentOtp(MOBILE));

        // What the OTP view submits (submitOtp, type 2 = login): a wrong code is refused.
        otp.login(otpId, sms == 999999 ? 100000 : sms + 1);
        waitFor(() -> otp.getVerifyLoadingState().getValue() != LoadingState.LOADING);
        assertEquals(LoadingState.LOADING_FAILED, otp.getVerifyLoadingState().getValue());
        assertNull(otp.getLoginResponse().getValue());
        assertNotEquals(User.UserLoginStatus.LoggedIn, User.getInstance(app).getUserStatus());

        otp.login(otpId, sms);
        waitFor(() -> otp.getVerifyLoadingState().getValue() != LoadingState.LOADING);
        UserAuthResponse response = otp.getLoginResponse().getValue();
        LoadingState state = otp.getVerifyLoadingState().getValue();
        assertNotNull("login: " + state + (state != null && state.getError() != null ? " " + state.getError().getMessage() : ""), response);
        // The sheet's login success (AuthResultHandler.onLoginSuccess -> the sheet's onLoginSuccess).
        sheet.onLoginSuccess(response.getUser(), User.LoggedInMethod.NDS);
        User session = User.getInstance(app);
        assertEquals("tok-5001-asha", session.getAcessToken());
        assertEquals(User.UserLoginStatus.LoggedIn, session.getUserStatus());

        // A request without a mobile number gets no OTP.
        AuthenticationViewModel auth = sheet.getAuthViewModel();
        auth.sendOtp(1, "", null);
        waitFor(() -> auth.loadingState.getValue() != LoadingState.LOADING);
        assertEquals(LoadingState.LOADING_FAILED, auth.loadingState.getValue());
    }

    /**
     * A new process has no signed-in user cached: User keeps the one it loaded in a static field, which would
     * otherwise carry one test's session into the next test of this JVM.
     */
    @Before
    @After
    public void fresh() throws Exception {
        forgetSession();
    }

    public static void forgetSession() throws Exception {
        java.lang.reflect.Field cached = User.class.getDeclaredField("mInstance");
        cached.setAccessible(true);
        cached.set(null, null);
    }

    /** The sign-in sheet that the onboarding screen shows. */
    public static OnboardingRevampContainerFragment sheet(Activity onboarding) {
        return (OnboardingRevampContainerFragment) ((AppCompatActivity) onboarding).getSupportFragmentManager()
                .findFragmentByTag("OnboardingBottomSheet");
    }

    /** What the sheet's mobile entry does on submit (OnboardingActions.onMessage); the sheet then turns to its OTP state. */
    static String requestOtp(OnboardingRevampContainerFragment sheet) throws InterruptedException {
        sheet.getAuthViewModel().sendOtp(sheet.getIdentifierType(), MOBILE, null);
        waitFor(() -> sheet.getOnboardingViewModel().getState().getValue() == AuthStateViewModel.AuthState.OTP);
        return sheet.getOtpViewModel().getOtpResponse().getValue().getOtpId();
    }

    /** Signs user 5001 in on the onboarding screen's sheet with the OTP the shop texted, as the sheet does. */
    public static User signIn(Activity onboarding, StubServer server) throws InterruptedException {
        waitFor(() -> sheet(onboarding) != null);
        OnboardingRevampContainerFragment sheet = sheet(onboarding);
        String otpId = requestOtp(sheet);
        OtpViewModel otp = sheet.getOtpViewModel();
        otp.login(otpId, Integer.parseInt(server.shop().sentOtp(MOBILE)));
        waitFor(() -> otp.getLoginResponse().getValue() != null);
        sheet.onLoginSuccess(otp.getLoginResponse().getValue().getUser(), User.LoggedInMethod.NDS);
        return User.getInstance(onboarding);
    }

    /** Runs the main looper and lets the app's background threads work until the condition holds (20 s at most). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }
}
