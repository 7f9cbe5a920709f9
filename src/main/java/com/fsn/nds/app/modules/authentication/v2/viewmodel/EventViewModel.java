/*
 * Holds a single event LiveData for observers of the application-scoped lifecycle view model. It
 * starts out holding Event(TRUE), so an observer gets that value as soon as it becomes active.
 */
package com.fsn.nds.app.modules.authentication.v2.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.fsn.nds.app.events.Event;
import com.fsn.nds.app.objects.ViewModels.LifeCycleOwnerViewModel;

public final class EventViewModel extends LifeCycleOwnerViewModel {
    public EventViewModel(@NonNull Application application) {
        super(application);
    }

    public final MutableLiveData eventLiveData =
    new MutableLiveData<>(new Event(Boolean.TRUE));
}
