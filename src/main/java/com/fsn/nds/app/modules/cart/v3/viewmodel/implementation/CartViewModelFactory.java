/*
 * Creates view models for the cart screens. Classes extending AndroidViewModel are built by
 * reflection through a public constructor that takes the stored Application, and every other class
 * is passed to BaseViewModelFactory.create.
 */
package com.fsn.nds.app.modules.cart.v3.viewmodel.implementation;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.ViewModel;

import com.fsn.nds.infrastructure.viewmodel.factory.BaseViewModelFactory;

import java.lang.reflect.InvocationTargetException;

public final class CartViewModelFactory extends BaseViewModelFactory {

    public final Application application;

    public CartViewModelFactory(Application application) {

        this.application = application;
    }

    @NonNull
    @Override
    public <TABLE extends ViewModel> TABLE create(@NonNull Class<TABLE> modelClass) {
        if (AndroidViewModel.class.isAssignableFrom(modelClass)) {
            try {
                // Use reflection to create a new instance of the class with the application parameter
                Class<?> applicationClass = Application.class;
                // getConstructor finds only public constructors, so a subclass whose Application
                // constructor is not public fails here.
                return modelClass.getConstructor(applicationClass).newInstance(application);
            } catch (NoSuchMethodException | IllegalAccessException | InstantiationException |
                     InvocationTargetException e) {
                // Reflection failures, including an exception thrown inside the constructor,
                // surface as an unchecked error naming the class.
                throw new RuntimeException("Cannot create an instance of " + modelClass, e);
            }
        }

        return super.create(modelClass);
    }
}
