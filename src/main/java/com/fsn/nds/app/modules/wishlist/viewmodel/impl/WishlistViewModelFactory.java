/*
 * Builds view models by reflection. Any AndroidViewModel subclass gets its one-argument
 * constructor called with the stored Application; every other class is passed to
 * BaseViewModelFactory.
 */
package com.fsn.nds.app.modules.wishlist.viewmodel.impl;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.ViewModel;

import com.fsn.nds.infrastructure.viewmodel.factory.BaseViewModelFactory;

import java.lang.reflect.InvocationTargetException;

public final class WishlistViewModelFactory extends BaseViewModelFactory {
    public final Application application;

    public WishlistViewModelFactory(Application application) {
        this.application = application;
    }

    @Override
    public ViewModel create(Class cls) {
        // Only AndroidViewModel subclasses are expected to take an Application in their
        // constructor, so only they take the reflective path.
        if (AndroidViewModel.class.isAssignableFrom(cls)) {
            try {
                // getConstructor finds public constructors only, so the class needs a public
                // constructor whose sole parameter is Application.
                return (ViewModel) cls.getConstructor(new Class[]{Application.class}).newInstance(new Object[]{this.application});
            } catch (NoSuchMethodException e) {
                // Each reflective failure is wrapped in a RuntimeException that names the class,
                // so a caller sees which view model failed.
                throw new RuntimeException("Cannot create an instance of " + cls, e);
            } catch (IllegalAccessException e2) {
                throw new RuntimeException("Cannot create an instance of " + cls, e2);
            } catch (InstantiationException e3) {
                throw new RuntimeException("Cannot create an instance of " + cls, e3);
            } catch (InvocationTargetException e4) {
                // InvocationTargetException wraps an exception thrown inside the view model's own
                // constructor, for example while it creates its repository.
                throw new RuntimeException("Cannot create an instance of " + cls, e4);
            }
        }
        // Classes that are not AndroidViewModel subclasses are built however the base factory
        // builds them.
        return super.create(cls);
    }
}
