/*
 * Maps PairItUpWidget.Orientation ordinals to case numbers, Horizontal to 1 and Vertical to 2. A
 * constant missing at runtime is skipped and its slot stays 0.
 */
package com.fsn.nds.app.widgets;

public abstract class PairItUpWidgetSwitchMap {
  public static final int[] $SwitchMap$com$fsn$nds$app$widgets$PairItUpWidget$Orientation = new int[PairItUpWidget.Orientation.values().length];

  static {
    try {
      $SwitchMap$com$fsn$nds$app$widgets$PairItUpWidget$Orientation[PairItUpWidget.Orientation.Horizontal.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$fsn$nds$app$widgets$PairItUpWidget$Orientation[PairItUpWidget.Orientation.Vertical.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
  }
}
