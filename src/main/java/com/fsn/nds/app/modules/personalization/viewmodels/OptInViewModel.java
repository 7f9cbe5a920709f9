/*
 * Holds the opt-in screen's state and sends its two requests. The constructor starts the
 * configuration load at once through OptInCallback in mode 0, which later fills items, the field
 * LiveData, savedOptions, fieldsByKey and nonUpsKeys. submitOptIn diffs the user's answers against
 * savedOptions, splits them into "nf" and "ups" parts and posts them, hearing back through
 * OptInCallback in mode 1. onCleared disposes any submit still in flight.
 */
package com.fsn.nds.app.modules.personalization.viewmodels;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.fsn.nds.app.modules.address.v3.view.adapter.AddressAdapterUtils;
import com.fsn.nds.app.modules.personalization.model.PersonalizationField;
import com.fsn.nds.app.objects.ViewModels.LifeCycleOwnerViewModel;
import com.fsn.nds.app.objects.ViewModels.LoadingState;
import com.fsn.nds.infrastructure.api.ApiConfig;
import com.fsn.nds.infrastructure.api.GsonHelper;
import com.fsn.nds.infrastructure.api.provider.retrofit.ApiObserver;
import com.fsn.nds.infrastructure.api.provider.retrofit.RetrofitApiProvider;
import com.fsn.nds.infrastructure.api.provider.retrofit.RetrofitClient;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class OptInViewModel extends LifeCycleOwnerViewModel {
  public final RetrofitApiProvider api;
  public final MutableLiveData items;
  public final MutableLiveData brandField;
  public final MutableLiveData interestField;
  public final MutableLiveData savedOptions;
  public final io.reactivex.disposables.CompositeDisposable disposables;
  public final MutableLiveData loadingState;
  public final MutableLiveData submitState;
  public final MutableLiveData messageEvent;
  public final MutableLiveData pendingState;
  /**
   * Keys of fields whose isUPS flag is false, filled on load; this set decides which answers go
   * under "nf".
   */
  public final HashSet nonUpsKeys = new HashSet<String>();
  public final HashMap fieldsByKey = new HashMap<String, PersonalizationField>();

  public OptInViewModel(@NonNull Application application) {
    super(application);
    api = new RetrofitApiProvider(application);
    disposables = new io.reactivex.disposables.CompositeDisposable();
    items = new MutableLiveData();
    savedOptions = new MutableLiveData();
    loadingState = new MutableLiveData();
    submitState = new MutableLiveData();
    messageEvent = new MutableLiveData();
    pendingState = new MutableLiveData();
    brandField = new MutableLiveData();
    interestField = new MutableLiveData();
    // LOADING is set before the request is issued, so it is in place ahead of any result the
    // callback writes.
    loadingState.setValue(LoadingState.LOADING);
    api.loadOptInConfig(new OptInCallback(this, 0));
  }

  public void submitOptIn(final HashMap<String, HashSet<String>> map) {
    // A null or empty map returns at once and leaves submitState untouched.
    if (map == null || map.isEmpty()) {
      return;
    }

    final GsonHelper gsonHelper = GsonHelper.getInstance();
    final Type stringSetType = new TypeToken<HashMap<String, Set<String>>>() {
    }.getType();
    final Gson gson = gsonHelper.gson;
    // The JSON round trip builds a separate map, so the removals below do not touch the caller's
    // map.
    final HashMap<String, Set<String>> postMap = gson.fromJson(gson.toJson(map), stringSetType);
    submitState.setValue(LoadingState.LOADING);

    final HashMap<String, Object> requestBody = new HashMap<>();
    final HashMap<String, Object> nfValues = new HashMap<>();
    final HashMap<String, Object> upsData = new HashMap<>();
    final HashMap<String, Object> upsOptions = new HashMap<>();
    final HashMap<String, Object> upsAttributes = new HashMap<>();

    final Map<String, Set<String>> exisitngOptions = (Map<String, Set<String>>) savedOptions.getValue();
    // Unchanged answers are dropped. If savedOptions holds name {"A B"} and the post holds the
    // same set, name is not sent, because set equality ignores order.
    if (exisitngOptions != null && !exisitngOptions.isEmpty()) {
      for (final String key : exisitngOptions.keySet()) {
        final Set<String> theirs = exisitngOptions.get(key);
        if (postMap.containsKey(key) && Objects.equals(theirs, postMap.get(key))) {
          postMap.remove(key);
        }
      }
    }

    // Answers of non-UPS fields go under "nf", all others under ups.attributes.options
    for (final String key : postMap.keySet()) {
      // A null answer is treated as an empty set.
      Set<String> values = postMap.get(key);
      if (values == null) {
        values = new HashSet<>();
      }
      // Only non-empty answers of keys in nonUpsKeys go under "nf"; empty sets and all other keys
      // go to the ups options.
      if (!values.isEmpty() && nonUpsKeys.contains(key)) {
        if ("name".equalsIgnoreCase(key)) {
          // The name answer is sent as one string: the first element the set's iterator yields.
          nfValues.put(key, values.iterator().next());
        } else {
          nfValues.put(key, values);
        }
      } else {
        upsOptions.put(key, values);
      }
    }
    upsAttributes.put("options", upsOptions);
    upsData.put("attributes", upsAttributes);
    // The body takes the shape {"nf": {...}, "ups": {"attributes": {"options": {...}}}}. "nf" is
    // left out when empty, while "ups" is always present even with no options.
    if (!nfValues.isEmpty()) {
      requestBody.put("nf", nfValues);
    }
    requestBody.put("ups", upsData);
    final OptInCallback callback = new OptInCallback(this, 1);
    final String url = AddressAdapterUtils.buildUrl(ApiConfig.environment, new StringBuilder(), "://",
            "/webscripts/api/pub/optin/add");
    final Context context = api.context;
    // The request runs on the io scheduler and delivers its result on the main thread, where the
    // callback's LiveData setValue calls must run.
    final io.reactivex.disposables.Disposable disposable = RetrofitClient.getService(context).postOptIn(url, requestBody)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(new ApiObserver<>(context, "submitOptInData", callback));
    disposables.add(disposable);
  }

  @Override
  public void onCleared() {
    super.onCleared();
    // Clearing the composite disposes a pending submit, so its callback does not fire after the
    // ViewModel is gone.
    disposables.clear();
  }

}
