package com.fsn.nds.app.explore;

/**
 * To provide env url
 */
public enum ExploreEnvironment {
  Prod("https://explore-feed.store.example/", "https://explore-event.store.example/"),
  Preprod("https://qa-explore-feed.store.example/", "https://qa-explore-event.store.example/");

  /**
   * To return the instance of feed environment
   * @param value release type (qa / release)
   * @return env
   */
  public static ExploreEnvironment getInstance(String value) {
    // value must be non-null. Matching ignores case. release, qa and debug give Prod, and any
    // other string gives Preprod.
    if (value.equalsIgnoreCase("release")
      || value.equalsIgnoreCase("qa")
      || value.equalsIgnoreCase("debug")) {
      return Prod;
    } else {
      return Preprod;
    }
  }

  private String feedUrl;
  private String eventsUrl;

  /**
   * host is the feed base URL and host1 is the events base URL.
   */
  ExploreEnvironment(String host, String host1) {
    feedUrl = host;
    eventsUrl = host1;
  }

  public String getEventsUrl() {
    return eventsUrl;
  }

  public String getFeedUrl() {
    return feedUrl;
  }
}
