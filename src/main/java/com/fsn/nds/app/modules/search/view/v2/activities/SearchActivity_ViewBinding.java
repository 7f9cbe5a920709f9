/*
 * Binds the search activity's views by id onto its fields and attaches two click handlers; unbind
 * undoes both. The constructor fills each target field and fails if a required id is absent.
 * Clicks go through SearchClickListener: index 0 for the animation container and 1 for the search
 * icon. The two clicked views are also held here, so unbind can detach their listeners after it
 * clears the activity's fields.
 */
package com.fsn.nds.app.modules.search.view.v2.activities;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fsn.nds.R;
import com.fsn.nds.app.widgets.widget.SearchViewV2;
import com.google.android.material.tabs.TabLayout;

public class SearchActivity_ViewBinding implements Unbinder {
  public SearchActivity target;

  /**
   * Held so unbind can still reach the container after the activity's own field is cleared.
   */
  public View viewSearchAnimationContainer;

  /**
   * The search icon has no activity field, so this is the only reference unbind has for detaching
   * its listener.
   */
  public View viewSearchIcon;

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the view is missing, with the description string naming the field.
    // castView then checks that the view has the expected type.
    target.rComponentList = Utils.castView(Utils.findRequiredView(source, R.id.r_suggestion_list, "field 'rComponentList'"), R.id.r_suggestion_list, "field 'rComponentList'", RecyclerView.class);
    target.txtTitle = Utils.castView(Utils.findRequiredView(source, R.id.txt_title, "field 'txtTitle'"), R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtSubTitle = Utils.castView(Utils.findRequiredView(source, R.id.txt_sub_title, "field 'txtSubTitle'"), R.id.txt_sub_title, "field 'txtSubTitle'", TextView.class);
    target.layoutEmptySuggestions = Utils.findRequiredView(source, R.id.layout_empty_suggestions, "field 'layoutEmptySuggestions'");
    target.rStoreList = Utils.castView(Utils.findRequiredView(source, R.id.r_store_list, "field 'rStoreList'"), R.id.r_store_list, "field 'rStoreList'", RecyclerView.class);
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    target.storeTabLayout = Utils.castView(Utils.findRequiredView(source, R.id.store_tab_layout, "field 'storeTabLayout'"), R.id.store_tab_layout, "field 'storeTabLayout'", TabLayout.class);
    target.storeTabLayoutIndicator = Utils.castView(Utils.findRequiredView(source, R.id.store_tab_layout_indicator, "field 'storeTabLayoutIndicator'"), R.id.store_tab_layout_indicator, "field 'storeTabLayoutIndicator'", TabLayout.class);
    target.searchView = Utils.castView(Utils.findRequiredView(source, R.id.search_view, "field 'searchView'"), R.id.search_view, "field 'searchView'", SearchViewV2.class);
    target.newSearchUi = Utils.findRequiredView(source, R.id.layout_new_search_ui, "field 'newSearchUi'");
    target.groupStoreTab = Utils.findRequiredView(source, R.id.group_store_tab, "field 'groupStoreTab'");
    target.fcvDnContainer = Utils.castView(Utils.findRequiredView(source, R.id.fcv_search_dn, "field 'fcvDnContainer'"), R.id.fcv_search_dn, "field 'fcvDnContainer'", FragmentContainerView.class);
    target.searchCardView = Utils.castView(Utils.findRequiredView(source, R.id.cv_search_bar, "field 'searchCardView'"), R.id.cv_search_bar, "field 'searchCardView'", CardView.class);
    target.parentLayout = Utils.findRequiredView(source, R.id.layout_parent_search, "field 'parentLayout'");
    target.loader = Utils.findRequiredView(source, R.id.loader, "field 'loader'");
    // The animation container is both stored on the activity and clickable, so its description
    // names the field and the handler.
    view = Utils.findRequiredView(source, R.id.search_animation_container, "field 'searchAnimationContainer' and method 'onSearchAnimationContainerClicked'");
    target.searchAnimationContainer = view;
    viewSearchAnimationContainer = view;
    // Index 0 sends taps to onSearchAnimationContainerClicked and index 1 to onCancelClicked.
    view.setOnClickListener(new SearchClickListener(target, 0));
    view = Utils.findRequiredView(source, R.id.img_search_icon, "method 'onCancelClicked'");
    viewSearchIcon = view;
    view.setOnClickListener(new SearchClickListener(target, 1));
  }

  @Override
  public final void unbind() {
    SearchActivity target = this.target;
    // The first unbind sets target to null, so a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rComponentList = null;
    target.txtTitle = null;
    target.txtSubTitle = null;
    target.layoutEmptySuggestions = null;
    target.rStoreList = null;
    target.divider = null;
    target.storeTabLayout = null;
    target.storeTabLayoutIndicator = null;
    target.searchView = null;
    target.newSearchUi = null;
    target.groupStoreTab = null;
    target.fcvDnContainer = null;
    target.searchCardView = null;
    target.parentLayout = null;
    target.loader = null;
    target.searchAnimationContainer = null;

    // Listeners are detached through the views held here, so those views stop pointing back at the
    // activity.
    viewSearchAnimationContainer.setOnClickListener(null);
    viewSearchAnimationContainer = null;
    viewSearchIcon.setOnClickListener(null);
    viewSearchIcon = null;
  }
}
