/*
 * Lookup table from LoaderImageView.LoaderType ordinals to the case numbers 1, 2 and 3, used when
 * switching on a loader type. Types without an entry map to 0.
 */
package com.fsn.nds.app.widgets;

public abstract class LoaderImageViewSwitchMap {
  public static final int[] $SwitchMap$com$fsn$nds$app$widgets$LoaderImageView$LoaderType = new int[LoaderImageView.LoaderType.values().length];

  static {
    // A NoSuchFieldError for a missing constant is caught, so the remaining entries are still
    // filled.
    try {
      $SwitchMap$com$fsn$nds$app$widgets$LoaderImageView$LoaderType[LoaderImageView.LoaderType.SPIN_PRIMARY.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$fsn$nds$app$widgets$LoaderImageView$LoaderType[LoaderImageView.LoaderType.SPIN_SECONDARY.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$fsn$nds$app$widgets$LoaderImageView$LoaderType[LoaderImageView.LoaderType.REGULAR_DARK.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
  }
}
