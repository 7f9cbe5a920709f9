/*
 * Chooses endpoint URLs from one fixed environment constant, Release, which is looked up by name
 * when the class loads. Most getters compare that constant with Release and otherwise fall back to
 * preprod or staging hosts. getBaseUrl and isAnalyticsEnabled instead read the fields stored on
 * the enum constant itself.
 */
package com.fsn.nds.infrastructure.api;

public final class ApiConfig {

  public static String getApiUrl() {
    // This is a three-way choice: Qa gets its own host, and every environment other than Release
    // and Qa, including Mock and Custom, gets the preprod host.
    return environment == Environment2.Release ? "https://prod-api.shop.example/"
        : environment == Environment2.Qa ? "https://qa-api.shop.example/"
            : "https://preprod-api.shop.example/";
  }

  public static String getInventoryUrl() {
    return (environment == Environment2.Release) ? "https://widgets.shop.example/inventory/data/json/"
        : "https://widgets-staging.shop.example/inventory/data/json/";
  }

  public static String getBaseUrl() {
    return environment.getBaseUrl();
  }

  public static String getExploreFeedUrl() {
    return (environment == Environment2.Release) ? "https://prod-explore-feedservice.shop.example/"
        : "https://preprod-explore-feed.shop.example/";
  }

  public static String getLegacyApiUrl() {
    return (environment == Environment2.Release) ? "https://prod-api.shop.example/"
        : "https://preprod-api.shop.example/";
  }

  public static boolean isAnalyticsEnabled() {
    return environment.isAnalyticsEnabled();
  }

  /**
   * valueOf throws IllegalArgumentException when no constant has the given name, and that would
   * make class initialization fail.
   */
  public static final Environment2 environment =
      Environment2.valueOf("Release");
}
