/*
 * Handles clicks for a SearchBar in two modes. Mode 0 clears the search text and, if search is
 * enabled, brings up the soft keyboard on the search field. Any other mode passes the click on to
 * the SearchBar itself.
 */
package com.fsn.nds.app.widgets;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.fsn.nds.AppUtils;

public final class ClickHandler implements View.OnClickListener {
  public final int mode;
  public final SearchBar searchBar;

  @Override
  public final void onClick(View view) {
    int m = this.mode;
    SearchBar v = this.searchBar;
    switch (m) {
      case 0:
        {
          v.searchField.setText("");
          if (v.isSearchEnabled) {
            float density = AppUtils.density;

            // The keyboard is requested only when the root insets are unavailable or report the
            // IME as hidden, so an open keyboard is not asked for again.
            WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(v);
            if (insets == null
                || !insets.isVisible(WindowInsetsCompat.Type.ime())) AppUtils.showSoftInput(v.searchField);
          }
          return;
        }
      default:
        {
          v.performClick();
        }
    }
  }

  public ClickHandler(SearchBar v, int m) {
    this.mode = m;
    this.searchBar = v;
  }
}
