/*
 * Builds one view model per home component that watches the component's category in the local
 * product database and publishes results to the fragment. The constructor starts two subscriptions
 * on the same repository stream straight away, each run on the io scheduler. onCleared disposes
 * both.
 */
package com.fsn.nds.app.modules.home.dynamichomepage.core.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.fsn.nds.app.modules.cart.v3.view.fragment.FragmentListenerDispatcher;
import com.fsn.nds.app.modules.home.dynamichomepage.core.model.HomeComponent;
import com.fsn.nds.app.events.Event;
import com.fsn.nds.app.modules.home.HomeThrowableConsumer;
import com.fsn.nds.app.objects.local.room.FashionDb;
import com.fsn.nds.app.objects.local.room.ProductRepository;

import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public final class HomeComponentViewModel
        extends ViewModel
{
    public final CompositeDisposable disposables = new CompositeDisposable();
    public final MutableLiveData products = new MutableLiveData();
    public final MutableLiveData isLoading = new MutableLiveData();
    public final MutableLiveData errorMessage = new MutableLiveData();

    @Override
    public final void onCleared() {
        this.disposables.clear();
        super.onCleared();
    }

    public HomeComponentViewModel(Application application, HomeComponent item) {
        FashionDb db = FashionDb.Companion.getDb(application);
        ProductRepository repository  = new ProductRepository(db.productDao());
        Flowable source = repository.get(item.getCategoryId());
        // Only changes in the mapped Boolean pass distinctUntilChanged, so repeated equal results
        // post nothing. postValue is used because emissions arrive off the main thread.
        this.disposables.add(source.map(
                new ComponentFilterFunction(2, item)).distinctUntilChanged().subscribeOn(
                Schedulers.io()).subscribe(enough -> {
                    // A component with a full row is shown (update), otherwise removed.
                    if ((Boolean) enough) isLoading.postValue(new Event(item));
                    else errorMessage.postValue(new Event(item));
                }, new HomeThrowableConsumer(4)));
        // The second chain subscribes to the source again, passing only filtered emissions on to
        // be mapped and handed to the dispatcher.
        this.disposables.add(source.filter(
                new ComponentFilterFunction(1, item)).subscribeOn(Schedulers.io()).map(
                new ComponentFilterFunction(3, item)).subscribe(new FragmentListenerDispatcher(this, 10),
                new HomeThrowableConsumer(5)));
    }

}
