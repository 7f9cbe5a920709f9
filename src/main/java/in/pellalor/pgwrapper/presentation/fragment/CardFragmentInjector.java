package in.pellalor.pgwrapper.presentation.fragment;

/** The fragment component implements it; the fragment's Hilt base calls it once on attach. */
@dagger.hilt.InstallIn(dagger.hilt.android.components.FragmentComponent.class)
@dagger.hilt.internal.GeneratedEntryPoint
public interface CardFragmentInjector {
    void injectCardFragment();
}
