/*
 * Gates and starts the address sync. As a Predicate it blocks on the EddDatastore repository to
 * check that no address id is stored and that the default address has not yet been requested. As a
 * Consumer it fetches the address list, which is handled by a CarouselFilterCallback. The Boolean
 * passed to both methods is ignored.
 */
package com.fsn.nds.app.modules.authentication.v2.viewmodel.provider;

import android.text.TextUtils;

import com.fsn.nds.app.modules.pdp.edd.repository.EddDatastore;
import com.fsn.nds.infrastructure.api.ApiClientFactory;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

public final class WelcomeScreenFilter implements Predicate<Boolean>, Consumer<Boolean> {
    public final AuthViewModel viewModel;

    public WelcomeScreenFilter(AuthViewModel authViewModel) {
        this.viewModel = authViewModel;
    }

    @Override
    public boolean test(Boolean ignoreSubscriptionsEnabled) throws Exception {
        EddDatastore.Factory eddContinuationFactory = new EddDatastore.Factory(viewModel.getApplication());
        // Both reads use runBlocking, so the calling thread waits for them; the second read is
        // skipped when an address id is already present.
        String orderId = (String) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> eddContinuationFactory.repository.getAddressId(continuation));
        return TextUtils.isEmpty(orderId)
                && !(Boolean) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> eddContinuationFactory.repository.isDefaultAddressCalled(continuation));
    }

    @Override
    public void accept(Boolean ignore) {
        // The request's disposable joins the view model's set, so disposing that set cancels the
        // fetch.
        Disposable disposable = ApiClientFactory.createProvider().getAddressList(new CarouselFilterCallback(viewModel));
        viewModel.disposables.add(disposable);
    }
}
