/*
 * Footer states held by SavedPostsAdapter: hidden, loading spinner, or end-of-list message.
 */
package com.evleno.explore.view.adapter;

public enum FooterState { None, Loading, NoItems }
