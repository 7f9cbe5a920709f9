package in.pellalor.pgwrapper.di;

import android.content.SharedPreferences;

import dagger.internal.f;
import dagger.internal.i;
import dagger.internal.s;
import dagger.internal.t;

/**
 * Holds no state, so any reuse of SharedPreferences is decided outside this class.
 */
@f
@s
@t
public final class SharedPreferencesProvider implements i<SharedPreferences> {
    @Override
    public final Object get() {
        throw null;
    }
}
