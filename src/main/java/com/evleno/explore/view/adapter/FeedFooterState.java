/*
 * Footer states for FeedAdapter: hidden, loading spinner, or end-of-list message.
 */
package com.evleno.explore.view.adapter;

public enum FeedFooterState { None, Loading, NoItems }
