/*
 * Dagger Factory bound to Android SharedPreferences. It holds no Context or other field, so get
 * runs with no stored inputs.
 */
package in.pellalor.pgwrapper.di;

import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.ScopeMetadata;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class SharedPreferencesProvider implements Factory<SharedPreferences> {
    @Override
    public final SharedPreferences get() {
        throw null;
    }
}
