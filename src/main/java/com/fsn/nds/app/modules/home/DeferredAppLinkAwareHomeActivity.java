/*
 * Home activity that, on every start, routes the launch intent through AFDeeplinkRouter and asks
 * the Facebook SDK for deferred app link data. It also reads the intent's data string on an IO
 * thread and hands it to a DeepLinkHandler on the main thread.
 */
package com.fsn.nds.app.modules.home;

import com.facebook.applinks.AppLinkData;
import com.fsn.nds.app.modules.authentication.profile.view.fragment.DispatchingCallback;
import com.fsn.nds.app.routes.deeplink.core.AFDeeplinkRouter;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class DeferredAppLinkAwareHomeActivity extends HomeActivity {

    public static final int DEFAULT_MODE = 0;

    @Override
    public final void onStart() {
        super.onStart();
        new AFDeeplinkRouter(this, getIntent(), getCurrentPage());
        // deferred deeplink handling
        AppLinkData.fetchDeferredAppLinkData(
                this,
                new DeepLinkHandler(this));

        // Check for applink: the link the activity was opened with, "" (ignored) when none
        Disposable disposable = Single.fromCallable(() -> {
                    String link = getIntent().getDataString();
                    return link != null ? link : "";
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DeepLinkHandler(this),
                        new DispatchingCallback(29));
        // Added to the activity's disposables so the subscription can be disposed along with them.
        disposables.add(disposable);
    }


}
