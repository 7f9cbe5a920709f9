/*
 * Supplies the ViewModel for an order details screen: the AndroidViewModelFactory base receives
 * the application, and create builds an OrderDetailsVM from that same application.
 */
package com.fsn.nds.app.objects.FactoryClass;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.fsn.nds.app.objects.ViewModels.OrderDetailsVM;

public class OrderDetailsFactory extends ViewModelProvider.AndroidViewModelFactory {


    private Application application ;
    private String orderId ;

    public OrderDetailsFactory(@NonNull Application application, String orderId) {
        super(application);

        this.application = application ;
        this.orderId = orderId ;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // modelClass is never checked, so this unchecked cast holds only when OrderDetailsVM is
        // the requested type.
        return (T) new OrderDetailsVM(application);
    }
}
