package in.pellalor.pgwrapper.di;

import dagger.internal.f;
import dagger.internal.i;
import dagger.internal.q;
import dagger.internal.s;
import dagger.internal.t;

import in.pellalor.pgwrapper.network.NetworkConfig;

@f
@s
@t
public final class NetworkModuleProvider implements i<NetworkConfig> {
    @Override
    public final Object get() {
        // Reading INSTANCE loads PgDiModule first; getClass throws NullPointerException if
        // INSTANCE is null.
        PgDiModule.INSTANCE.getClass();
        NetworkConfig networkConfig = NetworkConfig.INSTANCE;
        q.d(networkConfig);
        return networkConfig;
    }
}
