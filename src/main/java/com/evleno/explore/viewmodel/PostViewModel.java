/*
 * ContentViewModel under its own name, adding no members.
 */
package com.evleno.explore.viewmodel;

public interface PostViewModel extends ContentViewModel {
}
