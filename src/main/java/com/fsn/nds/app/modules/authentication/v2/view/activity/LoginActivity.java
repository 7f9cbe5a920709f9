/*
 * Hosts the login navigation graph and closes the login once the view model delivers a user.
 * onCreate reads the intent extras (the disposable flag, the direct-to-mobile flag and the login
 * path) and then builds the graph, choosing its start destination and arguments from those flags.
 * Subclasses override getNavGraphId, getStartDestinationId, getNavArguments and readIntentExtras
 * to reuse this setup. Result and loading updates from RegisterViewModel go through
 * LoginStateObserver, which calls finishWithResult on a non-null user. On the two success
 * destinations, back and up either register a pending guest merge or finish with RESULT_OK,
 * relaunching home unless the screen was opened as disposable.
 */
package com.fsn.nds.app.modules.authentication.v2.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;
import androidx.navigation.NavInflater;
import androidx.navigation.fragment.NavHostFragment;

import com.fsn.nds.AppUtils;
import com.fsn.nds.R;
import com.fsn.nds.app.analytics.EventTracker;
import com.fsn.nds.app.modules.address.fragments.AddressResponseCallback;
import com.fsn.nds.app.modules.authentication.v2.view.LoginView;
import com.fsn.nds.app.modules.authentication.v2.view.fragments.GetUserIdentifierFragment;
import com.fsn.nds.app.modules.authentication.v2.viewmodel.RegisterViewModel;
import com.fsn.nds.app.objects.User;
import com.fsn.nds.app.routes.ScreenRouter;
import com.fsn.nds.app.utils.activities.NdsBaseActivity;

/**
 * Container for {@link com.fsn.nds.app.modules.authentication.v2.view.fragments.LoginOptionSelector}.
 * Account addition/Login/Signup/registration will be performed from here.
 */
public class LoginActivity extends NdsBaseActivity implements NavController.OnDestinationChangedListener, LoginView
{
    public static final int DEFAULT_RESULT = RESULT_CANCELED;
    public NavController navController;
    public static final String DISPOSABLE_FLAG = "LoginActivity.isDisposable";
    public static final String NAVIGATION_DIRECT_TO_MOBILE = "LoginActivity.navigationDirectToMobile";
    public static final String PARSED_PATH = "LoginActivity.loginPath";
    /**
     * Read from DISPOSABLE_FLAG. When true, finishWithResult skips relaunching home, and the value
     * is handed to the first destination in its arguments.
     */
    public boolean isDisposable = false;
    /**
     * Read from NAVIGATION_DIRECT_TO_MOBILE; it decides both the start destination and the
     * arguments the graph starts with.
     */
    public boolean navigateDirectToMobile = false;
    public String loginPath;
    public Toolbar toolbar;
    public ImageView illustrationView;
    /**
     * Only LoginStateObserver in STATE mode uses this; it is built in onCreate before the
     * loading-state observer is registered.
     */
    public AddressResponseCallback loadingIndicator;
    public RegisterViewModel viewModel;

    public int getNavGraphId()
    {
        return R.navigation.login_nav_graph;
    }

    @Override
    public EventTracker.PageType getCurrentPage()
    {
        return null;
    }

    public int getStartDestinationId()
    {
        // With the flag true the graph opens on identifier entry; otherwise it opens on the option
        // selector.
        return navigateDirectToMobile ? R.id.getUserIdentifierFragment : R.id.loginOptionSelectorFragment;
    }

    public Bundle getNavArguments()
    {
        if (navigateDirectToMobile)
        {
            // A direct start hands the identifier fragment its own arguments, built from 1 and the
            // disposable flag.
            return GetUserIdentifierFragment.createArguments(1, isDisposable);
        }
        Bundle bundle = new Bundle();
        bundle.putBoolean("LoginOptionSelector.disposableFlag", isDisposable);
        return bundle;
    }

    public void readIntentExtras()
    {
        Bundle state = getIntent().getExtras();
        if (state != null)
        {
            // Without any extras, both flags stay false and loginPath stays null. With extras
            // present but keys missing, the values fall back to false, false and "".
            isDisposable = state.getBoolean(DISPOSABLE_FLAG, false);
            navigateDirectToMobile = state.getBoolean(NAVIGATION_DIRECT_TO_MOBILE, false);
            loginPath = state.getString(PARSED_PATH, "");
        }
    }

    /**
     * Registers the merged guest login, if a merge is pending.
     *
     * @return true if merging happening after this call, false otherwise
     */
    public final boolean tryMergeLogin()
    {
        User newUser = User.getInstance(this);
        // Registration runs only when the status is Merging and the merge token is non-empty.
        // Returning true tells back and up not to finish yet.
        if (newUser.getUserStatus() == User.UserLoginStatus.Merging && !TextUtils.isEmpty(newUser.getMergeToken()))
        {
            viewModel.registerGuest(newUser.getMergeToken(), newUser.getAcessToken());
            return true;
        }
        return false;
    }

    public final void setupNavGraph()
    {
        NavHostFragment host = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_host);
        navController = host.getNavController();

        NavInflater inflater = navController.getNavInflater();
        NavGraph graph = inflater.inflate(getNavGraphId());
        // The graph is inflated in code so that its start destination and arguments can follow the
        // intent flags, which must already be read.
        graph.setStartDestination(getStartDestinationId());
        navController.setGraph(graph, getNavArguments());
        // Destination changes swap the up indicator and the illustration in onDestinationChanged.
        navController.addOnDestinationChangedListener(this);
    }

    public final void finishWithResult()
    {
        // RESULT_OK is set before finish so the caller sees success. The home intent below still
        // starts, because finish does not end this method.
        setResult(Activity.RESULT_OK);
        finish();
        // relaunch home unless opened as disposable login
        if (!isDisposable)
        {
            Intent intent = ScreenRouter.createDeferredAppLinkHomeIntent(this, getCurrentPage());
            startActivity(intent);
        }
    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState)
    {
        super.onRestoreInstanceState(savedInstanceState);
        // When the activity is recreated, onCreate skips graph setup, so it is done here using the
        // flags onCreate already read.
        setupNavGraph();
    }

    @Override
    public final void onBackPressed()
    {
        // On either success screen, back does not pop; it completes the login by merging or by
        // finishing.
        if (navController.getCurrentDestination().getId() == R.id.loginSuccessFragment || navController.getCurrentDestination().getId() == R.id.signUpSuccessFragment)
        {
            if (!tryMergeLogin())
            {
                finishWithResult();
            }
        }
        else
        {
            super.onBackPressed();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        // The status bar is made transparent with dark icons before super.onCreate and before the
        // content is set.
        AppUtils.makeStatusBarTransparent(getWindow());
        Window window = getWindow();
        if (window != null)
        {
            window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // This must run before setupNavGraph, because the start destination and arguments depend
        // on these flags.
        readIntentExtras();

        toolbar = findViewById(R.id.toolbar);
        illustrationView = findViewById(R.id.image);
        setSupportActionBar(toolbar);

        if (toolbar != null && getSupportActionBar() != null)
        {
            getSupportActionBar().setDisplayShowTitleEnabled(false);

            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back_thick);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().show();
        }


        // Graph setup runs here only on a first launch; recreated instances do it in
        // onRestoreInstanceState.
        if (savedInstanceState == null)
        {
            setupNavGraph();
        }

        viewModel = new ViewModelProvider(this).get(RegisterViewModel.class);

        // One observer class serves both streams: DATA handles the user result and STATE drives
        // loadingIndicator.
        viewModel.result.observe(this, new LoginStateObserver(this, LoginStateObserver.DATA));
        getSupportFragmentManager();
        loadingIndicator = new AddressResponseCallback(this, this, "", 2);
        viewModel.loadingState.observe(this, new LoginStateObserver(this, LoginStateObserver.STATE));
    }

    @Override
    public void onDestinationChanged(@NonNull NavController controller, @NonNull NavDestination destination, @Nullable Bundle arguments)
    {
        // Destinations not listed keep the current indicator and illustration. The success screens
        // show a cross because leaving them completes the login rather than going back.
        switch (destination.getId())
        {
            case R.id.loginOptionSelectorFragment:
            case R.id.getUserIdentifierFragment:
                if (getSupportActionBar() != null)
                    getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back_thick);
                illustrationView.setImageResource(R.drawable.ic_otp_illustration_step_one);
                break;
            case R.id.signUpSuccessFragment:
            case R.id.loginSuccessFragment:
                if (getSupportActionBar() != null)
                    getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_cross_thick);
                illustrationView.setImageResource(R.drawable.ic_otp_illustration_step_three);
                break;
            case R.id.otpVerificationFragment:
                if (getSupportActionBar() != null)
                    getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back_thick);
                illustrationView.setImageResource(R.drawable.ic_otp_illustration_step_two);
                break;
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
    }

    @Override
    public final boolean onSupportNavigateUp()
    {
        // Up on the success screens mirrors back handling and reports the event as handled.
        if (navController.getCurrentDestination().getId() == R.id.loginSuccessFragment || navController.getCurrentDestination().getId() == R.id.signUpSuccessFragment)
        {
            if (!tryMergeLogin())
            {
                finishWithResult();
            }

            return true;
        }

        if (navController.navigateUp())
        {
            return true;
        }
        else
        {
            // When nothing remains to pop, back handling runs first and then the default up result
            // is returned.
            onBackPressed();
            return super.onSupportNavigateUp();
        }
    }

    @Override
    public final boolean isDirectToMobile()
    {
        return navigateDirectToMobile;
    }

    @Override
    public final void setDisposableFlag(boolean disposable)
    {

    }
}
