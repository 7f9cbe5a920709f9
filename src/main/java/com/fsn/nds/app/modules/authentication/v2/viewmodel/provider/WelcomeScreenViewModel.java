/*
 * Supplies the welcome screen's content from the remote WelcomeScreenConfig: a one-item banner
 * list holding a default banner, an optional top banner and background image, an optional offer
 * strip, button titles and skip settings, each with a fallback when the config or a field is
 * missing. The constructor fills the live values right away, posts LOADING, then requests section
 * ads whose result goes to a TaggedCallback. The IdentifierViewModelContract getters expose these
 * values under the contract's names. Requests are held in one CompositeDisposable that is disposed
 * when the view model is cleared.
 */
package com.fsn.nds.app.modules.authentication.v2.viewmodel.provider;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.fsn.nds.R;
import com.fsn.nds.app.events.Event;
import com.fsn.nds.app.explore.TaggedCallback;
import com.fsn.nds.app.modules.authentication.v2.model.CarouselItem;
import com.fsn.nds.app.modules.authentication.v2.viewmodel.IdentifierViewModelContract;
import com.fsn.nds.app.objects.RemoteConfig.AppConfig;
import com.fsn.nds.app.objects.RemoteConfig.OnBoardingConfig;
import com.fsn.nds.app.objects.RemoteConfig.OnBoardingConfig.WelcomeScreenConfig;
import com.fsn.nds.app.objects.ViewModels.LifeCycleOwnerViewModel;
import com.fsn.nds.app.objects.ViewModels.LoadingState;
import com.fsn.nds.infrastructure.api.provider.retrofit.RetrofitApiProvider;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public final class WelcomeScreenViewModel extends LifeCycleOwnerViewModel implements IdentifierViewModelContract {
    public final CompositeDisposable disposables;
    public final MutableLiveData<List<CarouselItem>> banners;
    public final CarouselItem defaultBanner;
    public final MutableLiveData<CarouselItem> offerStrip;
    public final MutableLiveData<Event<LoadingState>> loadingState;
    public final MutableLiveData<CarouselItem> topBanner;
    public final MutableLiveData<String> backgroundImage;

    public WelcomeScreenViewModel(@NonNull Application application) {
        super(application);
        RetrofitApiProvider apiProvider = new RetrofitApiProvider(application);
        disposables = new CompositeDisposable();
        banners = new MutableLiveData<>();
        offerStrip = new MutableLiveData<>();
        loadingState = new MutableLiveData<>();
        topBanner = new MutableLiveData<>();
        backgroundImage = new MutableLiveData<>();

        WelcomeScreenConfig welcomeScreenConfig = getWelcomeScreenConfig();
        // A missing config or an empty URL yields an empty string, so the default banner never
        // carries a null URL.
        String defaultBannerUrl = (welcomeScreenConfig == null || TextUtils.isEmpty(welcomeScreenConfig.getDefaultBannerUrl())) ? "" : welcomeScreenConfig.getDefaultBannerUrl();
        // Must be assigned before populateBanners, which puts this item into the list. The 0.74
        // here and the top banner's 1.018 take the argument slot where the offer strip passes its
        // aspect ratio.
        defaultBanner = new CarouselItem("", defaultBannerUrl, 0.74);
        populateBanners();
        AppConfig appConfig = AppConfig.get();
        // Treated as enabled when no app config is available
        boolean isOnBoardingV2Enabled = appConfig == null || appConfig.isRevampOnBoardingScreenEnabled();
        if (isOnBoardingV2Enabled) {
            // Unlike the default banner, these URLs are used exactly as the config gives them,
            // with no empty check.
            String topBannerUrl = welcomeScreenConfig != null ? welcomeScreenConfig.getTopBannerUrl() : "";
            topBanner.setValue(new CarouselItem("", topBannerUrl, 1.018));
            String backgroundImageUrl = welcomeScreenConfig != null ? welcomeScreenConfig.getBackgroundImageUrl() : "";
            backgroundImage.setValue(backgroundImageUrl);
        }
        if (welcomeScreenConfig != null) {
            OnBoardingConfig.OfferStrip offerStripData = welcomeScreenConfig.getOfferStrip();
            // The strip is set only when it is enabled and its data is valid; otherwise offerStrip
            // stays unset and observers receive no value.
            if (offerStripData != null && offerStripData.isEnabled() && offerStripData.hasValidData()) {
                offerStrip.setValue(new CarouselItem(null, offerStripData.getImageUrl(), offerStripData.getAspectRatio()));
            }
        }

        // LOADING is posted before the section ads request is issued.
        loadingState.setValue(new Event<>(LoadingState.LOADING));
        WelcomeScreenConfig welcomeConfig = getWelcomeScreenConfig();
        String pageType = welcomeConfig != null ? welcomeConfig.getPageType() : null;
        String pageSection = welcomeConfig != null ? welcomeConfig.getPageSection() : null;
        // Missing config values fall back to a fixed page type and section for the ads request.
        if (pageType == null) pageType = "nf-welcome-screen";
        if (pageSection == null) pageSection = "carousel";
        Disposable disposable = apiProvider.getSectionAds(new TaggedCallback(this, 6), pageType, pageSection);
        disposables.add(disposable);
    }

    /**
     * Read fresh on each call, so the getters reflect the current OnBoardingConfig rather than the
     * one seen at construction.
     */
    public static WelcomeScreenConfig getWelcomeScreenConfig() {
        OnBoardingConfig onBoardingConfig = OnBoardingConfig.get();
        return onBoardingConfig == null ? null : onBoardingConfig.getWelcomeScreenConfig();
    }

    @Override
    public MutableLiveData<List<CarouselItem>> getEmailLiveData() {
        return banners;
    }

    @Override
    public MutableLiveData<CarouselItem> getIdentifierLiveData() {
        return offerStrip;
    }

    @Override
    public MutableLiveData<Event<LoadingState>> getLoadingLiveData() {
        return loadingState;
    }

    @Override
    public MutableLiveData<CarouselItem> getErrorLiveData() {
        return topBanner;
    }

    @Override
    public MutableLiveData<String> getStateLiveData() {
        return backgroundImage;
    }

    @Override
    public String getCountryCode() {
        // Uses the config's title when it is non-empty; otherwise it falls back to the bundled
        // welcome_screen_primary_action_title string.
        WelcomeScreenConfig config = getWelcomeScreenConfig();
        return config != null && !TextUtils.isEmpty(config.getPrimaryActionTitle()) ? config.getPrimaryActionTitle()
                : getApplication().getString(R.string.welcome_screen_primary_action_title);    }

    @Override
    public boolean isEmailMode() {
        WelcomeScreenConfig welcomeScreenConfig = getWelcomeScreenConfig();
        // False when there is no config; otherwise the config's device-back skip flag.
        return welcomeScreenConfig != null && welcomeScreenConfig.isDeviceBackSkipButton();
    }

    @Override
    public String getIdentifierText() {
        WelcomeScreenConfig config = getWelcomeScreenConfig();
        return config != null && !TextUtils.isEmpty(config.getSkipButtonTitle()) ? config.getSkipButtonTitle()
                : getApplication().getString(R.string.welcome_screen_skip_action_title);

    }

    @Override
    public boolean isVerified() {
        WelcomeScreenConfig welcomeScreenConfig = getWelcomeScreenConfig();
        // Unlike isEmailMode, a missing config makes this true.
        return welcomeScreenConfig == null || welcomeScreenConfig.showSkipButton();
    }

    public void populateBanners() {
        // Each call replaces the list with a new one that holds only the default banner.
        List<CarouselItem> covers = new ArrayList<>();
        covers.add(defaultBanner);
        banners.setValue(covers);
    }

    @Override
    public void onCleared() {
        // Unlike clear, dispose also makes the set immediately dispose any disposable added later,
        // so requests started after clearing do not outlive the view model.
        disposables.dispose();
        super.onCleared();
    }

    @Override
    public int getIdType() {
        WelcomeScreenConfig welcomeScreenConfig = getWelcomeScreenConfig();
        // Worked values: a config variant of 5 gives 3, 2 stays 2, 0 or -4 gives 1, and no config
        // gives 1.
        int variant = welcomeScreenConfig == null ? 1 : welcomeScreenConfig.getSkipActionVariant();
        // Keep the skip action variant within 1..3
        if (variant > 3) {
            variant = 3;
        }
        return variant >= 1 ? variant : 1;
    }
}
