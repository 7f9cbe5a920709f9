/*
 * Base for view model factories that also build a String key per class.
 */
package com.evleno.explore.viewmodel.factories;

import androidx.lifecycle.ViewModelProvider;

public abstract class KeyedViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    public abstract String buildKey(Class<?> modelClass);
}
