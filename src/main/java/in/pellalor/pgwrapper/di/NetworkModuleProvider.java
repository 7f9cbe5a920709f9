/*
 * Dagger Factory that hands out the NetworkConfig singleton, so every get call returns the same
 * INSTANCE object after a null check.
 */
package in.pellalor.pgwrapper.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.ScopeMetadata;
import dagger.internal.QualifierMetadata;

import in.pellalor.pgwrapper.network.NetworkConfig;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class NetworkModuleProvider implements Factory<NetworkConfig> {
    @Override
    public final NetworkConfig get() {
        PgDiModule.INSTANCE.getClass();
        NetworkConfig networkConfig = NetworkConfig.INSTANCE;
        // Throws if INSTANCE is null rather than passing null into the graph.
        Preconditions.checkNotNullFromProvides(networkConfig);
        return networkConfig;
    }
}
