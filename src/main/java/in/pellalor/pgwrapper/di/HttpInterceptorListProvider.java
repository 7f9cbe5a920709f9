package in.pellalor.pgwrapper.di;

import dagger.internal.f;
import dagger.internal.i;
import dagger.internal.s;
import dagger.internal.t;

import java.util.List;

import okhttp3.i0;

/**
 * Typed on a List of i0 and keeps no fields between get calls.
 */
@f
@s
@t
public final class HttpInterceptorListProvider implements i<List<i0>> {
    @Override
    public final Object get() {
        throw null;
    }
}
