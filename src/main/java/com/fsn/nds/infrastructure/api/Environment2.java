/*
 * Lists backend deployments, each with a scheme, host, path, API version, a prebuilt base URL and
 * an analytics switch. getBaseUrl returns the stored string; it is not assembled from the scheme,
 * host, path and version parts. The constants are process-wide singletons, so the two setters
 * change the state that ApiConfig and every other reader see.
 */
package com.fsn.nds.infrastructure.api;

public enum Environment2 {
  Release("https", "www.shop.example", "rest/appapi", "V1",
      "https://www.shop.example/rest/appapi/V1/", true),
  PreProd("https", "preprod.shop.example", "rest/appapi", "V1",
      "https://preprod.shop.example/rest/appapi/V1/", true),
  Qa("https", "qa-integration.shop.example", "rest/appapi", "V1",
      "https://qa-integration.shop.example/rest/appapi/V1/", false),
  Staging("http", "stage.altshop.example", "rest/appapi", "V1",
      "http://stage.altshop.example/rest/appapi/V1/", false),
  /**
   * Mock has an empty path and version, so its base URL is just the host root.
   */
  Mock("https", "mock.shop.example", "", "",
      "https://mock.shop.example/", false),
  Dev("http", "preprod.shop.example", "rest/appapi", "V1",
      "https://preprod.shop.example/rest/appapi/V1/", false),
  Debug("https", "appqa.shop.example", "rest/appapi", "V1",
      "https://appqa.shop.example/rest/appapi/V1/", false),
  /**
   * Every string of Custom starts empty and its analytics switch is off, so it has a usable base
   * URL only after setBaseUrl is called.
   */
  Custom("", "", "", "", "", false);

  public String getScheme() {
    return scheme;
  }

  public String getHost() {
    return host;
  }

  public String getPath() {
    return path;
  }

  public String getApiVersion() {
    return apiVersion;
  }

  public String getBaseUrl() {
    return baseUrl;
  }

  public boolean isAnalyticsEnabled() {
    return enableAnalytics;
  }

  /**
   * Each enum constant exists once per process, so this change is visible to every holder of the
   * constant until the process ends.
   */
  public void setEnableAnalytics(boolean enableAnalytics) {
    this.enableAnalytics = enableAnalytics;
  }

  public void setBaseUrl(String baseUrl) {
    this.baseUrl = baseUrl;
  }

  /**
   * Enum constructors are implicitly private, and the six arguments map one-to-one onto the fields
   * below.
   */
  Environment2(String scheme, String host, String path, String apiVersion,
      String baseUrl, boolean enableAnalytics) {
    this.scheme = scheme;
    this.host = host;
    this.path = path;
    this.apiVersion = apiVersion;
    this.baseUrl = baseUrl;
    this.enableAnalytics = enableAnalytics;
  }

  private String scheme;
  private String host;
  private String path;
  private String apiVersion;
  private String baseUrl;
  private boolean enableAnalytics;
}
