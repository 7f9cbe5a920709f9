/*
 * Publishes every scroll of the HorizontalProductList's RecyclerView to its scrollSubject as a
 * ScrollHost.ScrollPosition.
 */
package com.fsn.nds.app.widgets;

import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nds.app.utils.scroll.ScrollHost;

public final class HorizontalProductScrollListener extends RecyclerView.OnScrollListener {
  public final HorizontalProductList list;

  @Override
  public final void onScrolled(RecyclerView recyclerView, int x, int y) {
    super.onScrolled(recyclerView, x, y);
    // x and y are this callback's scroll deltas, not absolute offsets.
    this.list.scrollSubject.onNext(new ScrollHost.ScrollPosition(x, y));
  }

  public HorizontalProductScrollListener(HorizontalProductList list) {
    this.list = list;
  }
}
