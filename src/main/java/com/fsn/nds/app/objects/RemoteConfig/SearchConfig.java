/*
 * Holds the search settings read from remote config JSON, with each field bound to its JSON key
 * through Gson's SerializedName. Callers read it through the accessors, several of which replace a
 * missing or empty value with a fallback so callers need no null checks. The nested
 * ImageSearchConfig carries the image-search settings the same way. Field initializers such as
 * false or 10 are the values kept when a key is absent, since Gson creates the object through the
 * no-argument constructor before filling the keys it finds.
 */
package com.fsn.nds.app.objects.RemoteConfig;

import android.text.TextUtils;

import com.fsn.nds.app.objects.Store;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SearchConfig {
  @SerializedName("stores")
  private ArrayList<Store> stores;

  @SerializedName("UIVersion")
  private String uiVersion;

  @SerializedName("defaultSelectedStore")
  private String defaultSelectedStore;

  @SerializedName("hideSearchKeyBoard")
  private boolean isHideSearchKeyBoard;

  @SerializedName("emptyResultMessage")
  private String emptySearchResultMessage;

  @SerializedName("cacheDuration")
  private int cacheDuration;

  @SerializedName("storeBasedVersion")
  private int storeBasedSearchVersion;

  @SerializedName("enableStoreBasedSearch")
  private boolean enableStoreBasedSearch;

  @SerializedName("enableCustomSuggestions")
  private boolean enableCustomSuggestions;

  @SerializedName("enableHighlights")
  private boolean enableHighlights;

  @SerializedName("highlightMatchings")
  private boolean highlightMatchings;


  /**
   * A boxed Boolean, unlike the other flags; isSearchDNenabled unboxes it when returning.
   */
  @SerializedName("enabledSearchAdsPlatformPage")
  private Boolean searchDnConfig = false;

  @SerializedName("enabledUserPersona")
  private boolean enabledUserPersona;

  @SerializedName("enableKeyboardPersistent")
  private boolean enableKeyboardPersistent = false;

  @SerializedName("enableSuggestionsCount")
  private boolean enableSuggestionsCount = false;

  @SerializedName("imageSearch")
  private ImageSearchConfig imageSearchConfig;

  public static class ImageSearchConfig {

    @SerializedName("enabled")
    boolean enabled = false;

    @SerializedName("enableCompression")
    boolean enableCompression = false;

    /**
     * Read through getMaxImageSizeAllowed; the JSON key names the unit as megabytes, and 10 is
     * kept when the key is absent.
     */
    @SerializedName("maxSizeInMb")
    int maxSize = 10;

    @SerializedName("downscaleThreshold")
    int downscaleThreshold = 500;

    /**
     * Route of the image search results; null when the config has none.
     */
    @SerializedName("imageSearchDeepLink")
    String imageSearchDeepLink;

    public boolean isImageSearchEnabled() {
      return this.enabled;
    }

    public boolean isCompressionEnabled() {
      return this.enableCompression;
    }

    public int getMaxImageSizeAllowed() {
      return this.maxSize;
    }

    public int getDownscaleThreshold() {
      return this.downscaleThreshold;
    }

    public String getImageSearchDeepLink() {
      return this.imageSearchDeepLink;
    }

  }

  public boolean isV1() {
    // The literal is the receiver, so a null or absent uiVersion yields false instead of throwing;
    // "V1" and "v1" both match.
    return "v1".equalsIgnoreCase(this.uiVersion);
  }

  public boolean enableCustomSuggestions() {
    return this.enableCustomSuggestions;
  }

  public boolean enableHighlights() {
    return this.enableHighlights;
  }

  public boolean enableSuggestionsCount() {
    return this.enableSuggestionsCount;
  }

  public int getCacheDuration() {
    return this.cacheDuration;
  }

  public String getDefaultSelectedStore() {
    // Null and empty both map to "", so callers can compare the result without a null check.
    return TextUtils.isEmpty(this.defaultSelectedStore) ? "" : this.defaultSelectedStore;
  }

  public String getEmptySearchResultMessage() {
    return TextUtils.isEmpty(this.emptySearchResultMessage) ? "" : this.emptySearchResultMessage;
  }

  public ImageSearchConfig getImageSearchConfig() {
    // Null when the imageSearch key is absent, because no default object is assigned.
    return this.imageSearchConfig;
  }

  public int getStoreBasedSearchVersion() {
    // 0 is also the value when the key is absent, and it is treated as version 1; any other
    // number, such as 2, is returned as is.
    return this.storeBasedSearchVersion == 0 ? 1 : this.storeBasedSearchVersion;
  }

  public ArrayList<Store> getStores() {
    // When stores is null, a new empty list is returned on each call and is not stored, so items
    // added to it do not reach this config.
    return this.stores == null ? new ArrayList<>() : this.stores;
  }

  public String getUIVersion() {
    return this.uiVersion;
  }

  public boolean highlightMatchings() {
    return this.highlightMatchings;
  }

  public boolean isEnabledUserPersona() {
    return this.enabledUserPersona;
  }

  public boolean isHideSearchKeyBoard() {
    return isHideSearchKeyBoard;
  }

  public boolean isKeyboardPersistentEnabled() {
    return this.enableKeyboardPersistent;
  }

  public boolean isSearchDNenabled() {
    return this.searchDnConfig;
  }

  public boolean isStoreBasedSearchEnabled() {
    return this.enableStoreBasedSearch;
  }

  /**
   * Overwrites the remotely supplied value in this instance only.
   */
  public void setEnabledUserPersona(boolean enabledUserPersona) {
    this.enabledUserPersona = enabledUserPersona;
  }
}
