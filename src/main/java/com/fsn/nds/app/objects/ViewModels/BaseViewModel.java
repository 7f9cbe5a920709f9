/*
 * Base for the app's view models. The constructor gives each subclass an ApiService, a LiveData
 * for loading progress and a CompositeDisposable, and onCleared disposes that CompositeDisposable
 * when the view model is cleared.
 */
package com.fsn.nds.app.objects.ViewModels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.fsn.nds.infrastructure.api.ApiService;
import com.fsn.nds.infrastructure.api.provider.retrofit.RetrofitApiProvider;

import io.reactivex.disposables.CompositeDisposable;

public class BaseViewModel extends AndroidViewModel {

  protected ApiService api;

  protected CompositeDisposable compositeDisposable;

  protected MutableLiveData<LoadingState> loadingState;

  public BaseViewModel(@NonNull Application application) {
    super(application);
    api = new RetrofitApiProvider(application);
    loadingState = new MutableLiveData<>();
    compositeDisposable = new CompositeDisposable();
  }

  @Override
  public void onCleared() {
    // Disposes every subscription that subclasses added, so requests registered there are
    // cancelled once the view model is gone.
    compositeDisposable.dispose();
    super.onCleared();
  }

  public MutableLiveData<LoadingState> getLoadingState() {
    return loadingState;
  }
}
