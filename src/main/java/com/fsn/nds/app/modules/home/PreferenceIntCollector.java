/*
 * A single shared flow collector that stores each emitted Integer in the static
 * CouponPreferences.cachedCouponType.
 */
package com.fsn.nds.app.modules.home;

import androidx.datastore.preferences.core.Preferences;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class PreferenceIntCollector implements FlowCollector {
    public static final PreferenceIntCollector instance = new PreferenceIntCollector();

    @Override
    public final Object emit(Object value, Continuation continuation) {
        Integer cachedValue = (Integer) value;
        Preferences.Key key = CouponPreferences.couponTypeKey;
        // Each emission, null included, overwrites the previous value. Unit is returned at once,
        // so collection never suspends here.
        CouponPreferences.cachedCouponType = cachedValue;
        return Unit.INSTANCE;
    }
}
