/*
 * Binds SearchActivity's view fields by resource id. findRequiredView fails when a view is missing
 * and castView fails when it has the wrong type; the description strings name the field for that
 * error. The cancel button also gets a click listener. unbind nulls the same fields and detaches
 * the listener, so the activity holds no views afterwards.
 */
package com.fsn.nds.app.modules.search.view.activities;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fsn.nds.R;
import com.fsn.nds.app.modules.address.v3.view.fragment.FragmentClickDispatcher;
import com.fsn.nds.app.widgets.SearchBar;

public class SearchActivity_ViewBinding implements Unbinder {
  public SearchActivity target;
  /**
   * Kept separately so unbind can remove the click listener after the activity field has been
   * nulled.
   */
  public View btnCancelView;

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity searchActivity, View view) {
    this.target = searchActivity;
    searchActivity.toolbar = Utils.castView(Utils.findRequiredView(view, R.id.custom_toolbar, "field 'toolbar'"), R.id.custom_toolbar, "field 'toolbar'", Toolbar.class);
    searchActivity.searchBar = Utils.castView(Utils.findRequiredView(view, R.id.search_bar, "field 'searchBar'"), R.id.search_bar, "field 'searchBar'", SearchBar.class);
    View view2 = Utils.findRequiredView(view, R.id.btn_cancel, "field 'btnCancel' and method 'onCancelClicked'");
    searchActivity.btnCancel = view2;
    (this.btnCancelView = view2).setOnClickListener(new FragmentClickDispatcher(this, searchActivity, 8));
    searchActivity.rSuggestionList = Utils.castView(Utils.findRequiredView(view, R.id.r_suggestion_list, "field 'rSuggestionList'"), R.id.r_suggestion_list, "field 'rSuggestionList'", RecyclerView.class);
    // layoutEmptySuggestions is a plain View, so it needs no cast.
    searchActivity.layoutEmptySuggestions = Utils.findRequiredView(view, R.id.layout_empty_suggestions, "field 'layoutEmptySuggestions'");
    searchActivity.txtTitle = Utils.castView(Utils.findRequiredView(view, R.id.txt_title, "field 'txtTitle'"), R.id.txt_title, "field 'txtTitle'", TextView.class);
    searchActivity.txtSubTitle = Utils.castView(Utils.findRequiredView(view, R.id.txt_sub_title, "field 'txtSubTitle'"), R.id.txt_sub_title, "field 'txtSubTitle'", TextView.class);
    searchActivity.txtYouMayTry = Utils.castView(Utils.findRequiredView(view, R.id.txt_you_may_try, "field 'txtYouMayTry'"), R.id.txt_you_may_try, "field 'txtYouMayTry'", TextView.class);
  }

  @Override
  public final void unbind() {
    final SearchActivity searchActivity = this.target;
    if (searchActivity == null) {
      // A second unbind finds target already null and throws.
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      // target is nulled before the fields, which is what lets a repeated call be detected above.
      this.target = null;
      searchActivity.toolbar = null;
      searchActivity.searchBar = null;
      searchActivity.btnCancel = null;
      searchActivity.rSuggestionList = null;
      searchActivity.layoutEmptySuggestions = null;
      searchActivity.txtTitle = null;
      searchActivity.txtSubTitle = null;
      searchActivity.txtYouMayTry = null;
      this.btnCancelView.setOnClickListener(null);
      this.btnCancelView = null;
    }
  }
}
