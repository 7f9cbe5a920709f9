/*
 * Serves the explore library three kinds of data: the owner's view-model store, one setting picked
 * by the index fixed at construction, and a text style resource for a numeric style code. One
 * instance answers for one setting, so callers needing several settings create several instances
 * sharing the same owner.
 */
package com.fsn.nds.app.explore;

import android.app.Application;

import androidx.lifecycle.ViewModelStore;

import com.fsn.nds.infrastructure.RemoteConfigManager;
import com.fsn.nds.infrastructure.api.ApiConfig;
import com.fsn.nds.infrastructure.swatch.SwatchStyle.TextStyle2;
import com.fsn.nds.infrastructure.swatch.provider.TextStyleProvider;
import com.evleno.explore.infrastructure.model.TabConfig;
import com.evleno.explore.ConfigLiveData;
import com.evleno.explore.provider.TypographyProvider;
import com.evleno.explore.provider.ViewModelStoreProvider;

/**
 * To provide the settings detail
 */
public final class ExploreSettingsProvider implements ConfigLiveData,
        ViewModelStoreProvider, TypographyProvider {

    /**
     * Read on every getViewModelStore call, so the store returned is whatever the owner holds at
     * that moment.
     */
    public final ExploreImpl owner;
    /**
     * Picks the getValue branch: 0, 3, 4 and 5 have their own cases, and every other value goes to
     * the default.
     */
    public final int valueIndex;

    public ExploreSettingsProvider(ExploreImpl provider, int valueIndex) {
        this.valueIndex = valueIndex;
        this.owner = provider;
    }

    @Override
    public ViewModelStore getViewModelStore() {
        return this.owner.viewModelStore;
    }

    @Override
    public Object getValue() {
        // Indexes 1, 2, 6 and any other value, including negatives, reach the default, so
        // valueIndex 2 returns ".path_provider".
        switch (valueIndex) {
            case 0:
                // Fetched from remote config on each call and not cached here.
                return RemoteConfigManager.fetchObject(TabConfig.class, "explore_headerTabs");
            case 3:
                return "2.8.9";
            case 4:
                return "fashion";
            case 5:
                // Only the host of the API environment is returned, without scheme, port or path.
                return ApiConfig.environment.getHost();
            default:
                return ".path_provider";
        }
    }

    @Override
    public Integer getTypographySwatch(int styleType, Application app) {
        Integer swatch;
        // Codes are grouped by hundreds: 1xx body, 2xx subtitle, 3xx button, 4xx label, 5xx title,
        // and within a group the last digit steps up in size. For example, 202 gives SubtitleLarge
        // and 500 gives TitleXSmall.
        switch (styleType) {

            case 100:
                swatch = TextStyleProvider.INSTANCE.resourceFor(app,
                        TextStyle2.BodyXSmall);
                break;
            case 101:
                swatch = TextStyleProvider.INSTANCE.resourceFor(app,
                        TextStyle2.BodySmall);
                break;
            case 102:
                swatch = TextStyleProvider.INSTANCE.resourceFor(app,
                        TextStyle2.BodyMedium);
                break;
            case 103:
                swatch = TextStyleProvider.INSTANCE.resourceFor(app,
                        TextStyle2.BodyLarge);
                break;
            case 200:
                swatch = TextStyleProvider.INSTANCE.resourceFor(app,
                        TextStyle2.SubtitleSmall);
                break;
            case 201:
                swatch = TextStyleProvider.INSTANCE.resourceFor(app,
                        TextStyle2.SubtitleMedium);
                break;
            case 202:
                swatch = TextStyleProvider.INSTANCE.resourceFor(app,
                        TextStyle2.SubtitleLarge);
                break;
            case 300:
                swatch = TextStyleProvider.INSTANCE.resourceFor(app,
                        TextStyle2.ButtonSmall);
                break;
            case 301:
                swatch = TextStyleProvider.INSTANCE.resourceFor(app,
                        TextStyle2.ButtonMedium);
                break;
            case 302:
                swatch = TextStyleProvider.INSTANCE.resourceFor(app,
                        TextStyle2.ButtonLarge);
                break;
            case 400:
                swatch = TextStyleProvider.INSTANCE.resourceFor(app,
                        TextStyle2.LabelSmall);
                break;
            case 401:
                swatch = TextStyleProvider.INSTANCE.resourceFor(app,
                        TextStyle2.LabelMedium);
                break;
            case 500:
                swatch = TextStyleProvider.INSTANCE.resourceFor(app,
                        TextStyle2.TitleXSmall);
                break;
            case 501:
                swatch = TextStyleProvider.INSTANCE.resourceFor(app,
                        TextStyle2.TitleSmall);
                break;
            case 502:
                swatch = TextStyleProvider.INSTANCE.resourceFor(app,
                        TextStyle2.TitleMedium);
                break;
            case 503:
                swatch = TextStyleProvider.INSTANCE.resourceFor(app,
                        TextStyle2.TitleLarge);
                break;
            case 504:
                swatch = TextStyleProvider.INSTANCE.resourceFor(app,
                        TextStyle2.TitleXLarge);
                break;
            // Any unlisted code, such as 104 or 0, falls back to BodyMedium, the same style as
            // 102.
            default:
                swatch = TextStyleProvider.INSTANCE.resourceFor(app,
                        TextStyle2.BodyMedium);
        }
        return swatch;
    }
}
