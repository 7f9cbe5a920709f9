package com.fsn.nds.app.modules.address.importaddress;

import static com.fsn.nds.app.modules.authentication.OtpLoginTest.waitFor;
import static com.fsn.nds.app.modules.authentication.RevampedLoginSheetTest.act;
import static com.fsn.nds.app.modules.authentication.RevampedLoginSheetTest.node;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nds.R;
import com.fsn.nds.StartApp;
import com.fsn.nds.app.analytics.EventTracker;
import com.fsn.nds.app.modules.address.AddressTest;
import com.fsn.nds.app.modules.address.importaddress.data.datastore.AddressImportDataStore;
import com.fsn.nds.app.modules.address.importaddress.presentation.addresslist.ImportAddressListActivity;
import com.fsn.nds.app.modules.address.v3.view.widget.AddressField;
import com.fsn.nds.app.modules.authentication.OtpLoginTest;
import com.fsn.nds.app.modules.cart.CartTest;
import com.fsn.nds.app.routes.ScreenRouter;
import com.fsn.nds.infrastructure.RemoteConfigManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/**
 * Address import: with the remote config's addressImportConfig on, the home screen asks the shop whether the
 * signed-in user keeps addresses with its other store; the add-address form then offers the import sheet, whose Import
 * opens ImportAddressListActivity with those addresses, and the one picked there joins the user's address book; sent
 * again, it is refused (the shop has it imported already) and the screen reports the failure; its row on the
 * address list opens the edit form.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class AddressImportTest {

    @Before
    @After
    public void fresh() throws Exception {
        OtpLoginTest.forgetSession();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void importedAddressJoinsTheAddressBook() throws Exception {
        Map<String, Object> config = RemoteConfigManager.getDefaults();
        config.put("appConfig", ((String) config.get("appConfig")).replaceFirst("\\{", "{\"addressImportConfig\": "
                + "{\"enabled\": true, \"apiIntervalInHour\": 12, \"enabledOnAddEditAddressPage\": true}, "));
        StartApp.startServer();
        CartTest.signIn("{\"userId\":\"5001\",\"firstname\":\"Asha\",\"acessToken\":\"tok-5001-asha\"}");
        Activity home = StartApp.follow(StartApp.launch(), false);
        assertTrue(home.toString(), StartApp.isHome(home));
        AddressImportDataStore store = new AddressImportDataStore(home);
        waitFor(() -> eligible(store));
        assertTrue(eligible(store));

        Activity form = StartApp.open(ScreenRouter.createAddAddressIntent((FragmentActivity) home, "", 0.0,
                EventTracker.PageType.CheckoutAddress, false));
        DialogFragment[] sheet = new DialogFragment[1];
        waitFor(() -> (sheet[0] = (DialogFragment) ((FragmentActivity) form).getSupportFragmentManager()
                .findFragmentByTag("IMPORT_ADDRESS_BOTTOM_SHEET")) != null && sheet[0].getView() != null
                && node(sheet[0].getView(), "Import address", SemanticsActions.INSTANCE.getOnClick()) != null);
        act(node(sheet[0].getView(), "Import address", SemanticsActions.INSTANCE.getOnClick()), null);

        ImportAddressListActivity list = (ImportAddressListActivity) StartApp.open(StartApp.waitForNextScreen(20_000));
        View content = ((ViewGroup) list.findViewById(android.R.id.content)).getChildAt(0);
        waitFor(() -> node(content, "Vikram Rao", null) != null);
        act(checkOf(node(content, "Meena Rao", null)), null);
        String importText = list.getString(R.string.import_address_btn);
        waitFor(() -> !node(content, importText, null).getConfig().contains(SemanticsProperties.INSTANCE.getDisabled()));
        act(node(content, importText, SemanticsActions.INSTANCE.getOnClick()), null);
        waitFor(() -> list.getSupportFragmentManager().findFragmentByTag("Success_Bottom_Sheet") != null
                && node(content, importText, SemanticsActions.INSTANCE.getOnClick()) != null);
        assertTrue(list.getSupportFragmentManager().findFragmentByTag("Success_Bottom_Sheet") != null);
        // Sent again (the button shows its text again once the import is done), the address already imported is
        // refused by the shop: the screen says so and closes.
        act(node(content, importText, SemanticsActions.INSTANCE.getOnClick()), null);
        waitFor(list::isFinishing);
        assertEquals(list.getString(R.string.import_address_error_msg), ShadowToast.getTextOfLatestToast());

        // The checkout's address list, as the shop answers it now.
        Activity book = StartApp.open(ScreenRouter.createAddressListIntent((FragmentActivity) home, null, null, 0.0,
                EventTracker.PageType.Payment));
        waitFor(() -> AddressTest.texts(book.getWindow().getDecorView()).contains("Meena Rao"));
        List<String> shown = AddressTest.texts(book.getWindow().getDecorView());
        assertTrue("shown: " + shown, shown.contains("Meena Rao") && shown.contains("Asha Rao"));
        assertFalse("shown: " + shown, shown.contains("Vikram Rao"));
        // The imported address is an Indian one: its row's Edit opens the edit form with its details.
        RecyclerView rows = book.findViewById(R.id.r_address_list);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (AddressTest.texts(rows.getChildAt(i)).contains("Meena Rao")) rows.getChildAt(i).findViewById(R.id.btn_edit).performClick();
        }
        Activity edit = StartApp.open(StartApp.waitForNextScreen(20_000));
        assertEquals("Meena Rao", ((AddressField) edit.findViewById(R.id.af_name)).getText());
        assertEquals("411001", ((AddressField) edit.findViewById(R.id.af_pin_code)).getText());
    }

    /** A row's check: the first clickable node after the given one (the row's name) among its siblings. */
    static SemanticsNode checkOf(SemanticsNode name) {
        boolean after = false;
        for (SemanticsNode n : name.getParent().getChildren()) {
            if (after && n.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) return n;
            after |= n.getId() == name.getId();
        }
        return null;
    }

    /** What the eligibility data store holds (read off the main thread). */
    static boolean eligible(AddressImportDataStore store) {
        return CompletableFuture.supplyAsync(() -> {
            try {
                return (Boolean) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> store.isEligibleForImport(cont));
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }).join();
    }
}
