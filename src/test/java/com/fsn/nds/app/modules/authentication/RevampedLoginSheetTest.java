package com.fsn.nds.app.modules.authentication;

import static com.fsn.nds.app.modules.authentication.OtpLoginTest.MOBILE;
import static com.fsn.nds.app.modules.authentication.OtpLoginTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfiguration;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.semantics.SemanticsPropertyKey;
import androidx.compose.ui.text.AnnotatedString;

import com.fsn.nds.StartApp;
import com.fsn.nds.app.objects.User;
import com.fsn.nds.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.ArrayList;
import java.util.List;


/**
 * The revamped (Compose) login sheet that the app's start (RevampedOnBoardingActivity) shows: its mobile entry
 * sends the shop's OTP to the typed mobile, and the OTP typed into its OTP view signs the user in. Its own class (JVM):
 * after another sheet test in the same JVM the text field's semantic SetText no longer lands (see the notes).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class RevampedLoginSheetTest {

    @Test
    public void revampedSheetFromTheStartSignsInTheTypedMobile() throws Exception {
        StubServer server = StartApp.startServer();
        StartApp.launch();
        View sheet = OtpLoginTest.sheet(StartApp.open(StartApp.waitForNextScreen(30_000))).getView();
        waitFor(() -> node(sheet, "Get OTP", SemanticsActions.INSTANCE.getOnClick()) != null);
        act(node(sheet, "", SemanticsActions.INSTANCE.getSetText()), MOBILE);
        act(node(sheet, "Get OTP", SemanticsActions.INSTANCE.getOnClick()), null);

        waitFor(() -> server.shop().sentOtp(MOBILE) != null && node(sheet, "OTP Verification", null) != null
                && node(sheet, "Get OTP", null) == null);
        assertNotNull(node(sheet, "+91 " + MOBILE, null));
        act(node(sheet, "", SemanticsActions.INSTANCE.getSetText()), server.shop().sentOtp(MOBILE));
        waitFor(() -> User.getInstance(sheet.getContext()).getUserStatus() == User.UserLoginStatus.LoggedIn);
        assertEquals("tok-5001-asha", User.getInstance(sheet.getContext()).getAcessToken());
    }

    /**
     * The first node of a ComposeView's (merged) semantics whose text holds the given text and that has the key. The
     * view is measured and laid out first, as a drawn frame does (the harness draws none): Compose lays out new content
     * of an unchanged size (a lazy list's rows) only then.
     */
    public static SemanticsNode node(View composeView, String text, SemanticsPropertyKey<?> key) {
        if (!(composeView instanceof ViewGroup) || ((ViewGroup) composeView).getChildCount() == 0) return null;
        RootForTest root = (RootForTest) ((ViewGroup) composeView).getChildAt(0);
        root.measureAndLayoutForTest();
        List<SemanticsNode> nodes = new ArrayList<>();
        nodes.add(root.getSemanticsOwner().getRootSemanticsNode());
        for (int i = 0; i < nodes.size(); i++) {
            SemanticsConfiguration c = nodes.get(i).getConfig();
            String shown = (c.contains(SemanticsProperties.INSTANCE.getText()) ? c.get(SemanticsProperties.INSTANCE.getText()) : "")
                    + "" + (c.contains(SemanticsProperties.INSTANCE.getEditableText()) ? c.get(SemanticsProperties.INSTANCE.getEditableText()) : "");
            if (shown.contains(text) && (key == null || c.contains(key))) return nodes.get(i);
            nodes.addAll(nodes.get(i).getChildren());
        }
        return null;
    }

    /** Types the text into the node (null: clicks it), as the user does. */
    @SuppressWarnings("unchecked")
    public static void act(SemanticsNode node, String text) {
        if (text == null) {
            node.getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
        } else {
            node.getConfig().get(SemanticsActions.INSTANCE.getSetText()).getAction()
                    .invoke(new AnnotatedString(text, new ArrayList<>(), new ArrayList<>()));
        }
    }

    @Before
    @After
    public void fresh() throws Exception {
        OtpLoginTest.forgetSession();
    }
}
